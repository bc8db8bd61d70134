package com.zalralor.models;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "products" list of the plist at url.
 */
public class InAppPurchaseListModel extends AbstractDataRowModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Reads the same "products" key as StoreModel does.
	 */
	public InAppPurchaseListModel(String url) throws Exception {
		super(url, "products");
	}
}
