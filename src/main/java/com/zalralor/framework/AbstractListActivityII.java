package com.zalralor.framework;

import android.content.Intent;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.zalralor.app_1242.R;
import com.zalralor.events.OnDataListener;

/**
 * A screen around the layout's list, whose rows can have a context menu.
 */
public abstract class AbstractListActivityII extends AbstractActivityII implements OnDataListener {
	public static final String TAG = AbstractListActivityII.class.getName();
	private static final int SHARE = 1;

	protected boolean contextMenuEnabled = false;
	protected String detailController, commentType;

	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (contextMenuEnabled) {
			menu.add(0, SHARE, 0, R.string.share);
		}
	}

	/**
	 * Runs the context menu's action on the row with that id and title.
	 */
	protected void contextItemAction(MenuItem item, String id, String title) {
		if (item.getItemId() == SHARE) {
			Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title);
			startActivity(Intent.createChooser(share, getString(R.string.share)));
		}
	}

	/**
	 * Stand-in: no ad network is built into this app; the calls are only logged.
	 */
	protected void initAdNetwork() {
		Log.i(TAG, "ad network stand-in");
	}

	protected void requestAd() {
		Log.i(TAG, "ad requested (stand-in, none shown)");
	}
}
