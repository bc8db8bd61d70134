package com.zalralor.app_1242.menus;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "menus" list of the plist at url.
 */
public class MenusModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public MenusModel(String url) throws Exception {
		super(url, "menus");
	}
}
