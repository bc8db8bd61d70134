// Stand-in for Google's GCM client library and the push service behind it: register() makes a
// registration id on the device and broadcasts it back to the app, as the push service would.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";
	private static final String PREFS = "com.google.android.gcm";

	public static void register(Context context, String senderId) {
		Intent intent = new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, senderId + ":" + UUID.randomUUID());
		context.sendBroadcast(intent);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("onServer", flag).commit();
	}
}
