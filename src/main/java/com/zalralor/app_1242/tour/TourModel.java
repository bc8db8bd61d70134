package com.zalralor.app_1242.tour;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "dates" list of the plist at url.
 */
public class TourModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public TourModel(String url) throws Exception {
		super(url, "dates");
	}
}
