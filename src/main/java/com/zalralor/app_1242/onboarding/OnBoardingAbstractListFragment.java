/*
 * Base for an onboarding step that is a list fragment. Once the activity exists, it puts a header
 * above the list, built from the subclass's icon resource, title and body instructions. Subclasses
 * supply those three values and may use lv and confMan.
 */
package com.zalralor.app_1242.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.ViewBuilder;

/**
 * An onboarding step: a list under a header of icon, title and instructions.
 */
abstract class OnBoardingAbstractListFragment extends SherlockListFragment {
	protected ListView lv;
	protected ConfigManager confMan = ConfigManager.get();

	/**
	 * The cast throws if the hosting activity is not an AbstractActivityII.
	 */
	boolean hasBackgroundImage() {
		return ((AbstractActivityII) getActivity()).hasBackgroundImage();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		lv = getListView();
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.onboarding_header, null);
		((ImageView) header.findViewById(R.id.icon)).setImageResource(getHeaderXmlResId());
		ViewBuilder.titleTextLarge((TextView) header.findViewById(R.id.title), getTitleInstructions());
		ViewBuilder.subTitleText((TextView) header.findViewById(R.id.body), getBodyInstructions());
		// The header is added with isSelectable false, so it cannot be clicked, yet it still takes
		// list position 0. Adapter rows therefore start at position 1. Before Android 4.4 a
		// ListView throws if addHeaderView follows setAdapter, so subclasses should set their
		// adapter after this super call.
		lv.addHeaderView(header, null, false);
	}

	abstract String getTitleInstructions();

	abstract String getBodyInstructions();

	abstract int getHeaderXmlResId();
}
