package com.zalralor.helpers;

public final class UrlUtils {
	public static final int DEFAULT_SIZE_LIMIT = 640;

	/**
	 * The url asking the image server for at most width x height.
	 */
	public static String capSize(String url, int width, int height) {
		if (Utils.isEmpty(url)) return url;
		// For example, a?x=1 capped at 640 by 640 becomes a?x=1&w=640&h=640.
		return Strings.build(url, url.contains("?") ? "&" : "?", "w=", String.valueOf(width), "&h=", String.valueOf(height));
	}
}
