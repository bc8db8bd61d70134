package com.zalralor.app_1242.goldenticket;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "tickets" list of the plist at url.
 */
public class GoldenTicketModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public GoldenTicketModel(String url) throws Exception {
		super(url, "tickets");
	}
}
