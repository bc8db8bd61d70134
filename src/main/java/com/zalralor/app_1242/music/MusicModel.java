package com.zalralor.app_1242.music;

import com.zalralor.framework.AbstractDataRowModel;

/**
 * The rows of the "tracks" list of the plist at url.
 */
public class MusicModel extends AbstractDataRowModel {
	/**
	 * Kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = 1L;

	public MusicModel(String url) throws Exception {
		super(url, "tracks");
	}
}
