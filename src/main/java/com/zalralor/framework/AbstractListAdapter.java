/*
 * Base list adapter over a list of rows, with each item's id equal to its position. Subclasses
 * supply getView.
 */
package com.zalralor.framework;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListAdapter extends BaseAdapter {
	protected static final int AVATAR_MEDIUM = 120;

	protected List<DataRow> items = new ArrayList<DataRow>();
	protected LayoutInflater mInflater;
	protected BitmapManager bitmapMgr;
	protected boolean listHasBackground = false;

	public AbstractListAdapter(Activity activity) {
		mInflater = activity.getLayoutInflater();
	}

	public void setItems(List<DataRow> items) {
		// The list is held, not copied.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setListHasBackground(boolean listHasBackground) {
		this.listHasBackground = listHasBackground;
	}

	public void destroy() {
		// This swaps in a fresh empty list instead of clearing the old one, so the list passed to
		// setItems keeps its rows.
		items = new ArrayList<DataRow>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
