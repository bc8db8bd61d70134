package com.zalralor.helpers;

public final class ThreadFactory {
	/**
	 * Creates a named thread but does not start it. Callers call start.
	 */
	public static Thread newThread(Runnable runnable, String name) {
		return new Thread(runnable, name);
	}
}
