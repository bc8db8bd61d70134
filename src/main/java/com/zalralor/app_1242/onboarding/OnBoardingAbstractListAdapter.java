/*
 * Base for the onboarding steps' list adapters. Subclasses build each row with createMediaBox,
 * which fills media_box with an icon and a title string, sizes the icon, and hands the row to
 * ViewBuilder.listViewRow with its position.
 */
package com.zalralor.app_1242.onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralor.app_1242.R;
import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;

abstract class OnBoardingAbstractListAdapter extends AbstractListAdapter {

	OnBoardingAbstractListAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * A row with the icon and the text; a large icon is 64 units high, else 40.
	 */
	protected View createMediaBox(int position, ViewGroup parent, int iconRes, int textRes, boolean largeIcon) {
		// Passing parent with attachToRoot false lets the row take its layout params from the list
		// without being added to it here.
		View box = mInflater.inflate(R.layout.media_box, parent, false);
		ImageView icon = (ImageView) box.findViewById(R.id.icon);
		icon.setImageResource(iconRes);
		// Width and height get the same Utils.pix value (64 for a large icon, 40 otherwise), so
		// the icon stays square.
		icon.getLayoutParams().width = icon.getLayoutParams().height = Utils.pix(largeIcon ? 64 : 40);
		ViewBuilder.titleText((TextView) box.findViewById(R.id.title), box.getContext().getString(textRes));
		return ViewBuilder.listViewRow(box, position);
	}
}
