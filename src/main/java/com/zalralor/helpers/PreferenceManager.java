/*
 * One shared accessor for the app's default shared preferences, which are fetched on every call.
 */
package com.zalralor.helpers;

import android.content.SharedPreferences;

public class PreferenceManager {
	private static final PreferenceManager instance = new PreferenceManager();

	public static PreferenceManager get() {
		return instance;
	}

	private SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(App.get());
	}

	public String getString(String key) {
		// A missing key reads as the empty string, and a missing boolean reads as false.
		return prefs().getString(key, "");
	}

	public boolean getBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		// commit writes synchronously before returning.
		prefs().edit().putBoolean(key, value).commit();
	}
}
