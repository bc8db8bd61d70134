package com.zalralor.app_1242.videos;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "videos" list of the plist at url.
 */
public class PlaylistModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public PlaylistModel(String url) throws Exception {
		super(url, "videos");
	}
}
