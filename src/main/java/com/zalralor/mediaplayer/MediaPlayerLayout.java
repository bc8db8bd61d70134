/*
 * Frame hosting player views: cleanup empties and hides it, and reattach shows it again only when
 * children have been added back.
 */
package com.zalralor.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MediaPlayerLayout extends FrameLayout {

	public MediaPlayerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void cleanup() {
		removeAllViews();
		setVisibility(View.GONE);
	}

	public void reattach() {
		setVisibility(getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}
}
