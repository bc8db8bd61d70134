/*
 * Frame holding an image view and a small centered spinner, loading images by URL through one
 * BitmapManager shared by every instance. init sizes and positions the image's box, picks the
 * scale mode and records the size; setImageUrl shows the spinner and hands URL, target view, size
 * and scale mode to the manager, whose finished callback hides the spinner and then calls
 * onImageFinished, a hook for subclasses. Without a prior init no size is sent and the scale type
 * passed is null.
 */
package com.zalralor.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalralor.dataaccess.BitmapManager;

public class ThreadedImageView extends FrameLayout {
	private static final BitmapManager bitmapManager = new BitmapManager("ThreadedImageView");

	private ImageView imageView;
	private ProgressBar progressBar;
	private ImageView.ScaleType scaleType;
	private int width;
	private int height;

	public ThreadedImageView(Context context) {
		super(context);
		setup(context);
	}

	public ThreadedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	private void setup(Context context) {
		imageView = new ImageView(context);
		addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminate(true);
		addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void init(Integer left, Integer top, int width, int height) {
		init(left, top, width, height, true);
	}

	public void init(Integer left, Integer top, int width, int height, boolean fit) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left == null ? 0 : left;
		lp.topMargin = top == null ? 0 : top;
		imageView.setLayoutParams(lp);
		// FIT_CENTER shows the whole image inside the box; CENTER_CROP fills the box and cuts off
		// what overflows.
		scaleType = fit ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP;
		imageView.setScaleType(scaleType);
		this.width = width;
		this.height = height;
	}

	public void setImageUrl(String url) {
		progressBar.setVisibility(View.VISIBLE);
		final BitmapManager.Parameters params = new BitmapManager.Parameters(url, imageView);
		// A size of 0 by 100, say, is not sent at all, rather than sent with a zero side.
		if (width > 0 && height > 0) {
			params.size = new Point(width, height);
		}
		params.scaleType = scaleType;
		// params is final so this callback can hand that same object on to onImageFinished.
		params.imageFinished = new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(View.INVISIBLE);
				onImageFinished(params);
			}
		};
		bitmapManager.loadBitmap(params);
	}

	protected void onImageFinished(BitmapManager.Parameters p) {
	}

	public void setImageVisible(int visibility) {
		imageView.setVisibility(visibility);
	}

	public void setProgressVisibility(int visibility) {
		progressBar.setVisibility(visibility);
	}

	public ImageView getImageView() {
		return imageView;
	}
}
