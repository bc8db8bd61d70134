/*
 * Null-safe string and collection checks, extra and network queries, and conversion from dp to
 * pixels.
 */
package com.zalralor.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.zalralor.constants.IntentExtras;

import java.util.Collection;

public final class Utils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isTrue(String s) {
		// Case-insensitive, and null gives false. isFalse works the same way.
		return "true".equalsIgnoreCase(s);
	}

	public static boolean isFalse(String s) {
		return "false".equalsIgnoreCase(s);
	}

	public static boolean hasExtraValue(Bundle extras, String name, String value) {
		// The value must not be null. Missing extras give false.
		return extras != null && value.equals(extras.getString(IntentExtras.get(name)));
	}

	public static boolean isNetworkUp() {
		ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, info is null, so the result is false.
		return info != null && info.isConnected();
	}

	public static int getDeviceWidth() {
		return App.get().getResources().getDisplayMetrics().widthPixels;
	}

	public static int pix(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 180 dp gives
		// 270.5, which becomes 270.
		return (int) (dp * App.get().getResources().getDisplayMetrics().density + 0.5f);
	}
}
