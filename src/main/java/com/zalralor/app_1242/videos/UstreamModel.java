package com.zalralor.app_1242.videos;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "streams" list of the plist at url.
 */
public class UstreamModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public UstreamModel(String url) throws Exception {
		super(url, "streams");
	}
}
