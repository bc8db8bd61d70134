/*
 * A Gallery with 10 dp between items whose unselected items are drawn at 60 percent opacity.
 */
package com.zalralor.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.zalralor.helpers.Utils;

public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSpacing(Utils.pix(10));
		setUnselectedAlpha(0.6f);
	}
}
