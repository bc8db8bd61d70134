/*
 * Shows the image whose URL arrives in the "thumbnail" extra, in a ThreadedImageView that is given
 * the device width for both of the last two arguments of init.
 */
package com.zalralor.app_1242;

import android.os.Bundle;

import com.zalralor.constants.IntentExtras;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.Utils;
import com.zalralor.views.ThreadedImageView;

/**
 * The full-size image of extra "thumbnail".
 */
public class ImageDetail extends AbstractActivityII {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail);
		configActionBar();
		ThreadedImageView image = (ThreadedImageView) findViewById(R.id.image);
		image.init(null, null, Utils.getDeviceWidth(), Utils.getDeviceWidth());
		// Bundle.getString returns null for an absent key, and that null is what setImageUrl
		// receives.
		image.setImageUrl(extras.getString(IntentExtras.get("thumbnail")));
	}
}
