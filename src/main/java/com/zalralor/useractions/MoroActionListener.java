package com.zalralor.useractions;

import android.app.Activity;

/**
 * What a menu item does when clicked.
 */
public abstract class MoroActionListener {
	protected final Activity activity;

	public MoroActionListener(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Implementations act on the activity given at construction.
	 */
	public abstract void execute();
}
