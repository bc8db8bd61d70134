/*
 * Downloads an image on its own named thread and decodes it there, shrinking it to fit a requested
 * box when one is given. It then posts the result to the main looper, where the target view is
 * updated. A Parameters object carries the request in and the outcome out. Both threads touch the
 * same Parameters, so callers should not change it while a load runs.
 */
package com.zalralor.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.zalralor.helpers.HttpClient;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.ThreadFactory;

/**
 * Loads images off the UI thread into image views.
 */
public class BitmapManager {
	public static final String TAG = BitmapManager.class.getName();
	private final String name;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BitmapManager(String name) {
		this.name = name;
	}

	/**
	 * Holds one load's request (url, view, optional size, scale type and finish callback) and its
	 * outcome (bitmap, success). The outcome fields are written by the loader.
	 */
	public static class Parameters {
		public final String url;
		public final ImageView view;
		public Point size;
		public ImageView.ScaleType scaleType;
		public Runnable imageFinished;
		public boolean success;
		public Bitmap bitmap;

		public Parameters(String url, ImageView view) {
			this.url = url;
			this.view = view;
		}
	}

	public void loadBitmap(final Parameters params) {
		ThreadFactory.newThread(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] bytes = HttpClient.get().getBinary(params.url);
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					// A null bitmap means the bytes could not be decoded, so no scaling is done.
					// Without a size the image keeps its own dimensions.
					if (bitmap != null && params.size != null) {
						// within the size asked, keeping the image's proportions
						float scale = Math.min((float) params.size.x / bitmap.getWidth(), (float) params.size.y / bitmap.getHeight());
						// Scaling by the smaller ratio keeps the aspect ratio. For a 200 by 200
						// box and a 400 by 100 image, the scale is min(0.5, 2) = 0.5, giving 200
						// by 50.
						bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
					}
					params.bitmap = bitmap;
				} catch (Exception e) {
					Log.e(TAG, Strings.build(name, " ", params.url), e);
				}
				// The post runs even after a failure, so the view is still made visible and
				// imageFinished still runs, with success set to false.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Success is decided on the main thread from whether a bitmap was stored,
						// so any exception counts as failure.
						params.success = params.bitmap != null;
						params.view.setVisibility(View.VISIBLE);
						if (params.success) {
							params.view.setImageBitmap(params.bitmap);
							if (params.scaleType != null) params.view.setScaleType(params.scaleType);
						}
						if (params.imageFinished != null) params.imageFinished.run();
					}
				});
			}
		}, Strings.build(name, "->", params.url)).start();
	}
}
