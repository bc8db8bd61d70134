/*
 * Scroll view that moves an image, found by id in its parent, at half the scroll speed from a set
 * offset, and caps vertical overscroll at a set distance; setViewOffset sets the top padding of
 * the first child so content can begin below the image.
 */
package com.zalralor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.zalralor.app_1242.R;

public class ParallaxScrollView extends ScrollView {
	private int parallaxImageOffset;
	private int overscrollOffset;

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParallaxImageOffset(int offset) {
		parallaxImageOffset = offset;
		ThreadedImageView image = getParallaxImage();
		if (image != null) {
			image.setTranslationY(offset - getScrollY() / 2);
		}
	}

	public void setViewOffset(int offset) {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			child.setPadding(child.getPaddingLeft(), offset, child.getPaddingRight(), child.getPaddingBottom());
		}
	}

	public void setOverscrollOffset(int offset) {
		overscrollOffset = offset;
	}

	public ThreadedImageView getParallaxImage() {
		View parent = (View) getParent();
		if (parent == null) {
			return null;
		}
		// Searched on each call; null when detached or missing, and both callers then skip the
		// move.
		return (ThreadedImageView) parent.findViewById(R.id.static_parallax_image);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only the vertical limit is replaced; it stays 0 until setOverscrollOffset is called.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, overscrollOffset, isTouchEvent);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		ThreadedImageView image = getParallaxImage();
		if (image != null) {
			// Integer halving: t = 101 with offset 0 moves the image up by 50 pixels.
			image.setTranslationY(parallaxImageOffset - t / 2);
		}
	}
}
