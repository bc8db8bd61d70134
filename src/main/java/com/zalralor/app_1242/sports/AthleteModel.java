package com.zalralor.app_1242.sports;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "athletes" list of the plist at url.
 */
public class AthleteModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public AthleteModel(String url) throws Exception {
		super(url, "athletes");
	}
}
