package com.zalralor.app_1242.fanwall;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "comments" list of the plist at url.
 */
public class CommentsModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public CommentsModel(String url) throws Exception {
		super(url, "comments");
	}
}
