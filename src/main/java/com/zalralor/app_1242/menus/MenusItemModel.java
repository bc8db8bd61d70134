package com.zalralor.app_1242.menus;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "items" list of the plist at url.
 */
public class MenusItemModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public MenusItemModel(String url) throws Exception {
		super(url, "items");
	}
}
