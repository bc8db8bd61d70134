package com.zalralor.app_1242.recentactivity;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "activities" list of the plist at url.
 */
public class RecentActivityModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public RecentActivityModel(String url) throws Exception {
		super(url, "activities");
	}
}
