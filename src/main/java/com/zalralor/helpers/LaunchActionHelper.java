/*
 * A Runnable that logs which screen asked and then opens a URL with an ACTION_VIEW intent, letting
 * the system pick the app.
 */
package com.zalralor.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens an action's url; source tells which screen asked.
 */
public class LaunchActionHelper implements Runnable {
	public static final String TAG = LaunchActionHelper.class.getName();
	private final Activity activity;
	private final String url, source;

	public LaunchActionHelper(Activity activity, String url, String source) {
		this.activity = activity;
		this.url = url;
		this.source = source;
	}

	@Override
	public void run() {
		Log.i(TAG, Strings.build(source, " opens ", url));
		// Runs on whatever thread calls run. Posting it to a handler runs it on the UI thread.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
