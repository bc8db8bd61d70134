package com.zalralor.coverflow;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.zalralor.helpers.Utils;
import com.zalralor.models.DataRow;
import com.zalralor.views.ThreadedImageViewReflection;

public class SimpleCoverFlowAdapter extends BaseAdapter {
	private Activity activity;
	private String imageKey;
	private List<DataRow> items = new ArrayList<DataRow>();

	public SimpleCoverFlowAdapter(Activity activity, String imageKey) {
		this.activity = activity;
		this.imageKey = imageKey;
	}

	public void setItems(List<DataRow> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void destroy() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreadedImageViewReflection view;
		if (convertView instanceof ThreadedImageViewReflection) {
			view = (ThreadedImageViewReflection) convertView;
		} else {
			view = new ThreadedImageViewReflection(activity);
			view.init(null, null, Utils.pix(180), Utils.pix(180), false);
			view.setLayoutParams(new Gallery.LayoutParams(Utils.pix(180), Utils.pix(260)));
		}
		DataRow row = items.get(position);
		view.setImageUrl(row.getValue(imageKey));
		return view;
	}
}
