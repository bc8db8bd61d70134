package com.zalralor.app_1242.attendees;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "attendees" list of the plist at url.
 */
public class AttendeesModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public AttendeesModel(String url) throws Exception {
		super(url, "attendees");
	}
}
