package com.zalralor.app_1242.user;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "users" list of the plist at url.
 */
public class UserProfileModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public UserProfileModel(String url) throws Exception {
		super(url, "users");
	}
}
