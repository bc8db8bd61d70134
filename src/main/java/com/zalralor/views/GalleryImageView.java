/*
 * Gallery cell with an image view that fills the frame and fits the whole image, and a centered
 * indeterminate spinner over it that setProgressVisibility toggles.
 */
package com.zalralor.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class GalleryImageView extends FrameLayout {
	private ImageView imageView;
	private ProgressBar progressBar;

	public GalleryImageView(Context context) {
		super(context);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Added first, so the spinner added next draws on top of it.
		addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// Gallery.LayoutParams rather than FrameLayout's, because a Gallery parent casts its
		// children's params to its own type.
		setLayoutParams(new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setProgressVisibility(int visibility) {
		progressBar.setVisibility(visibility);
	}
}
