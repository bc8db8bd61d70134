/*
 * After a successful load, redraws the bitmap with a mirrored copy of its lower half below it,
 * faded from partly opaque at the join to clear, and shows that instead.
 */
package com.zalralor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.zalralor.dataaccess.BitmapManager;

public class ThreadedImageViewReflection extends ThreadedImageView {

	public ThreadedImageViewReflection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreadedImageViewReflection(Context context) {
		super(context);
	}

	@Override
	protected void onImageFinished(BitmapManager.Parameters p) {
		super.onImageFinished(p);
		if (!p.success || p.bitmap == null) {
			return;
		}
		Bitmap original = p.bitmap;
		int width = original.getWidth();
		int height = original.getHeight();
		// Example: a 200 by 301 bitmap gives half 150, a reflection of rows 151 to 300 and a 200
		// by 451 result.
		int half = height / 2;
		// A one-pixel-tall bitmap gives half 0, which createBitmap would reject, so it stays as
		// loaded.
		if (width <= 0 || half <= 0) {
			return;
		}
		Matrix matrix = new Matrix();
		// Flips vertically, so the source's bottom row becomes the reflection's top row.
		matrix.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(original, 0, height - half, width, half, matrix, false);
		Bitmap result = Bitmap.createBitmap(width, height + half, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height, null);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, height, 0, height + half, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the drawn reflection but scales its alpha by the gradient's, producing the
		// fade.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, height + half, paint);
		// the box takes the cover and its reflection whole
		getImageView().getLayoutParams().width = width;
		getImageView().getLayoutParams().height = height + half;
		getImageView().setImageBitmap(result);
	}
}
