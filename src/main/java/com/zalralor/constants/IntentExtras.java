/*
 * Holds shared intent action names and builds extra keys under one common prefix.
 */
package com.zalralor.constants;

import com.zalralor.helpers.Strings;

public final class IntentExtras {
	
	public static final String ACTION_SOCIAL_SHARE	  = "com.zalralor.app_1242.SOCIAL_SHARE";
	
	/**
	 * Adds the given name to the prefix, so "id" becomes "com.zalralor.application.id".
	 */
	public static String get(String extra) {
		return Strings.build("com.zalralor.application.",extra);
	}
}
