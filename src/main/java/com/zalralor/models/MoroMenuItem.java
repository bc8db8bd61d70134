/*
 * Immutable menu entry holding a title, an icon resource id and an action listener, all fixed at
 * construction.
 */
package com.zalralor.models;

import com.zalralor.useractions.MoroActionListener;

public class MoroMenuItem {
	public final String title;
	public final int iconResId;
	public final MoroActionListener listener;

	public MoroMenuItem(String title, int iconResId, MoroActionListener listener) {
		this.title = title;
		this.iconResId = iconResId;
		this.listener = listener;
	}
}
