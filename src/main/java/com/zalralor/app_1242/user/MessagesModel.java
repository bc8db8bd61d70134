package com.zalralor.app_1242.user;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "messages" list of the plist at url.
 */
public class MessagesModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public MessagesModel(String url) throws Exception {
		super(url, "messages");
	}
}
