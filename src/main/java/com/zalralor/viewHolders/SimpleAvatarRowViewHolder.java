/*
 * Plain holder for a row's title text view and avatar image view.
 */
package com.zalralor.viewHolders;

import android.widget.TextView;

import com.zalralor.views.ThreadedImageView;

public class SimpleAvatarRowViewHolder {
	public TextView title;
	public ThreadedImageView avatar;
}
