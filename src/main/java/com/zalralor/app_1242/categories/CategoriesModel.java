package com.zalralor.app_1242.categories;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "categories" list of the plist at url.
 */
public class CategoriesModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public CategoriesModel(String url) throws Exception {
		super(url, "categories");
	}
}
