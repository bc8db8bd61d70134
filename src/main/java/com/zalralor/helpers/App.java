package com.zalralor.helpers;

import android.app.Application;

/**
 * The application; App.get() gives its context to the helpers.
 */
public class App extends Application {

	private static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity is created, so helpers can call get() from then on; before this
		// it returns null.
		instance = this;
	}

	public static App get() {
		return instance;
	}
}
