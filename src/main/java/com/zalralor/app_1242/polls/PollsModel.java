package com.zalralor.app_1242.polls;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "polls" list of the plist at url.
 */
public class PollsModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public PollsModel(String url) throws Exception {
		super(url, "polls");
	}
}
