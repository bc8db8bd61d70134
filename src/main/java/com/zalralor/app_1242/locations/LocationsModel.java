package com.zalralor.app_1242.locations;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "locations" list of the plist at url.
 */
public class LocationsModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public LocationsModel(String url) throws Exception {
		super(url, "locations");
	}
}
