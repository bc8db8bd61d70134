package com.zalralor.app_1242.home;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "items" list of the plist at url.
 */
public class HomeModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public HomeModel(String url) throws Exception {
		super(url, "items");
	}
}
