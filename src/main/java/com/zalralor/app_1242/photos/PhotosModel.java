package com.zalralor.app_1242.photos;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "photos" list of the plist at url.
 */
public class PhotosModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public PhotosModel(String url) throws Exception {
		super(url, "photos");
	}
}
