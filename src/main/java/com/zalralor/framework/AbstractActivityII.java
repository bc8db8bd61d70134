/*
 * Base activity that reads the title, category and item id from the launching intent's extras. It
 * offers action bar and background setup for subclasses to call after they set their layout. It
 * reports every resume and stop to ConfigHelper.
 */
package com.zalralor.framework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigHelper;
import com.zalralor.config.ConfigManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.helpers.MenuHelper;
import com.zalralor.helpers.PreferenceManager;
import com.zalralor.helpers.Utils;

/**
 * Base of the app's screens: reads the extras, sets up the action bar and background, and tells
 * ConfigHelper when the app leaves and comes back.
 */
public abstract class AbstractActivityII extends SherlockFragmentActivity {
	protected ConfigManager confMan = ConfigManager.get();
	protected PreferenceManager prefMan = PreferenceManager.get();
	/**
	 * This handler is built with the activity, on the main thread, so runnables posted from loader
	 * threads run on the UI thread.
	 */
	protected Handler handler = new Handler();
	/**
	 * Inner listeners use this to reach the activity as a Context.
	 */
	protected Context context;
	protected Bundle extras;
	protected String title, categoryId, itemId, serviceUrl;
	protected boolean initialized = false;
	protected MenuHelper menuHelper = new MenuHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Without extras, the title and ids stay null. Subclasses must allow for that.
		extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString(IntentExtras.get("title"));
			categoryId = extras.getString(IntentExtras.get("categoryId"));
			itemId = extras.getString(IntentExtras.get("guid"));
		}
	}

	protected void configActionBar() {
		// A null title leaves the action bar's default title in place.
		if (title != null) {
			getSupportActionBar().setTitle(title);
		}
	}

	/**
	 * Loads the theme's background image, when there is one, into the layout's background view.
	 */
	protected void initBackground() {
		// This must run after setContentView, or the lookup finds no view. Layouts without
		// background_image are skipped.
		ImageView background = (ImageView) findViewById(R.id.background_image);
		if (hasBackgroundImage() && background != null) {
			background.setVisibility(View.VISIBLE);
			BitmapManager.Parameters params = new BitmapManager.Parameters(getBackgroundImageUrl(), background);
			params.scaleType = ImageView.ScaleType.CENTER_CROP;
			// The load runs off the UI thread, and the image appears once it arrives.
			new BitmapManager(getClass().getSimpleName()).loadBitmap(params);
		}
	}

	public boolean hasBackgroundImage() {
		return !Utils.isEmpty(getBackgroundImageUrl());
	}

	/**
	 * The empty string means no background image. Subclasses override this to return a URL.
	 */
	protected String getBackgroundImageUrl() {
		return "";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate.
		ConfigHelper.get().isApplicationSentToForeground(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ConfigHelper.get().isApplicationSentToBackground();
	}
}
