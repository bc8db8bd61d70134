package com.zalralor.app_1242.badges;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "badges" list of the plist at url.
 */
public class BadgesModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public BadgesModel(String url) throws Exception {
		super(url, "badges");
	}
}
