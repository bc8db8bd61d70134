/*
 * Activity around the layout's android list. It can give rows a context menu with comments and
 * detail entries. The detail entry replays a tap on the row. The comments entry loads the row's
 * comments through DataAccess and shows them in a dialog titled with the row's title.
 */
package com.zalralor.framework;

import android.app.AlertDialog;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalralor.app_1242.R;
import com.zalralor.app_1242.fanwall.CommentsModel;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.events.OnDataListener;
import com.zalralor.models.DataRow;

/**
 * A screen around the layout's list, whose rows can have a context menu.
 */
public abstract class AbstractListActivityII extends AbstractActivityII implements OnDataListener {
	public static final String TAG = AbstractListActivityII.class.getName();
	/**
	 * Menu item ids that contextItemAction uses to tell the two entries apart.
	 */
	private static final int COMMENTS = 1, DETAIL = 2;

	protected boolean contextMenuEnabled = false;
	protected String detailController, commentType;

	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// An entry appears only when menus are enabled and its target is set: a comment type for
		// comments, a detail controller for detail.
		if (contextMenuEnabled && commentType != null) {
			menu.add(0, COMMENTS, 0, R.string.comments);
		}
		if (contextMenuEnabled && detailController != null) {
			menu.add(0, DETAIL, 0, R.string.info);
		}
	}

	/**
	 * Runs the context menu's action on the row with that id and title.
	 */
	protected void contextItemAction(MenuItem item, String id, final String title) {
		if (item.getItemId() == DETAIL) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// Replays the long-pressed row as an item click, so detail opens exactly as on a tap.
			getListView().performItemClick(info.targetView, info.position, info.id);
		} else if (item.getItemId() == COMMENTS) {
			// The comment type and row id select the comments URL.
			DataAccess.newInstance().getData(confMan.getCommentsUrl(commentType, id), "Comments", new OnDataListener() {
				@Override
				public void onDataReady(Object data) {
					final StringBuilder lines = new StringBuilder();
					// The result must be a CommentsModel, or the cast throws.
					for (DataRow comment : ((CommentsModel) data).getData()) {
						lines.append(comment.getValue(R.string.K_NICKNAME) + ": " + comment.getValue(R.string.K_BODY) + "\n");
					}
					// The dialog is posted to the UI handler because this callback may run on a
					// loader thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Trimming drops the newline after the last comment.
							new AlertDialog.Builder(context).setTitle(title).setMessage(lines.toString().trim()).show();
						}
					});
				}

				@Override
				public void onDataError(Exception e) {
					Log.e(TAG, "comments not loaded", e);
				}
			});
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
