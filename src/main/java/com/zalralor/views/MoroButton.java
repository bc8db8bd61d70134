/*
 * Button subclass that adds nothing, with only the context-and-attributes constructor that layout
 * inflation calls.
 */
package com.zalralor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MoroButton extends Button {

	public MoroButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
