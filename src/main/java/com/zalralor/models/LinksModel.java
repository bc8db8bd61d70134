package com.zalralor.models;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "links" list of the plist at url.
 */
public class LinksModel extends AbstractDataRowModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Load failures of the base model reach the caller as exceptions.
	 */
	public LinksModel(String url) throws Exception {
		super(url, "links");
	}
}
