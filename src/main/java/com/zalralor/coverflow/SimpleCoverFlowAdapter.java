/*
 * Binds each row's cover image URL to a ThreadedImageViewReflection sized for the cover flow. Each
 * item's id is its position.
 */
package com.zalralor.coverflow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.Utils;
import com.zalralor.views.ThreadedImageViewReflection;

/**
 * The covers of the rows, each with its reflection; an item's id is its position.
 */
public class SimpleCoverFlowAdapter extends AbstractListAdapter {
	private final Activity activity;
	private final String imageKey;

	public SimpleCoverFlowAdapter(Activity activity, String imageKey) {
		super(activity);
		this.activity = activity;
		this.imageKey = imageKey;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreadedImageViewReflection view;
		// A recycled view is reused as it is, and only its image URL changes.
		if (convertView instanceof ThreadedImageViewReflection) {
			view = (ThreadedImageViewReflection) convertView;
		} else {
			view = new ThreadedImageViewReflection(activity);
			// A new view is set up once here. Its gallery cell is 180 by 270 dp, converted to
			// pixels so it is the same size on every screen density.
			view.init(null, null, Utils.pix(180), Utils.pix(180), false);
			view.setLayoutParams(new Gallery.LayoutParams(Utils.pix(180), Utils.pix(270)));
		}
		// The row's value under imageKey is the URL shown.
		view.setImageUrl(items.get(position).getValue(imageKey));
		return view;
	}
}
