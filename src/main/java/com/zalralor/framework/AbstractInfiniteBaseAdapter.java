/*
 * Adapter that shows its rows as if they repeated without end. It reports a huge count and maps
 * each position back onto the rows by remainder. Subclasses build each image view from the wrapped
 * index.
 */
package com.zalralor.framework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeats its items without end.
 */
public abstract class AbstractInfiniteBaseAdapter extends BaseAdapter {
	protected Activity mActivity;
	protected List<DataRow> items = new ArrayList<DataRow>();
	protected String urlKey;
	protected BitmapManager bitmapMgr;

	public AbstractInfiniteBaseAdapter(Activity activity) {
		mActivity = activity;
		// The manager is named after the concrete subclass, so its thread names tell which adapter
		// is loading.
		bitmapMgr = new BitmapManager(getClass().getSimpleName());
	}

	/**
	 * The rows, and the key of each row's image URL.
	 */
	public void setItems(List<DataRow> items, String urlKey) {
		// The list is held, not copied, so the caller's later changes show up in the adapter.
		this.items = items;
		this.urlKey = urlKey;
		notifyDataSetChanged();
	}

	protected abstract View makeImageView(int position);

	@Override
	public int getCount() {
		// With no rows, the count is 0, so no position is requested and the remainders below never
		// divide by zero.
		return items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 rows, position 7 maps to 7 % 3 = 1, the second row.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		// The raw position is the id, so repeats of the same row get different ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return makeImageView(position % items.size());
	}
}
