package com.zalralor.exceptions;

/**
 * The app's configuration could not be loaded.
 */
public class AppInitException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the cause, so the cause's message and stack trace carry through.
	 */
	public AppInitException(Throwable cause) {
		super(cause);
	}
}
