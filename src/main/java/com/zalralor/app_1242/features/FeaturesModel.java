package com.zalralor.app_1242.features;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "features" list of the plist at url.
 */
public class FeaturesModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public FeaturesModel(String url) throws Exception {
		super(url, "features");
	}
}
