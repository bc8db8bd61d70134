package com.zalralor.helpers;

/**
 * Two static switches, both off unless set at runtime.
 */
public final class Debug {
	public static boolean RANDOM_DEVICE_ID = false;
	public static boolean PARALLAX_ENABLED = false;
}
