package com.zalralor.app_1242.news;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "news" list of the plist at url.
 */
public class NewsModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public NewsModel(String url) throws Exception {
		super(url, "news");
	}
}
