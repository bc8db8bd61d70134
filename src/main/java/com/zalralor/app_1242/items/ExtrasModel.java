package com.zalralor.app_1242.items;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "extras" list of the plist at url.
 */
public class ExtrasModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public ExtrasModel(String url) throws Exception {
		super(url, "extras");
	}
}
