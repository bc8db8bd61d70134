/*
 * Base detail activity whose subclasses build sections inside a parallax scroll view. Each section
 * is a vertical block with a title, added to the scroll view's single child container. The
 * comments section is created first, then filled when DataAccess delivers a CommentsModel to
 * onDataReady, which posts commentsReady to add one line per comment. Errors post a runnable that
 * hides the progress view. A share action in the options menu sends shareTitle as plain text
 * through a chooser.
 */
package com.zalralor.framework;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.zalralor.app_1242.R;
import com.zalralor.app_1242.fanwall.CommentsModel;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.events.OnDataListener;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.DataRow;
import com.zalralor.models.MoroMenuItem;
import com.zalralor.useractions.MoroActionListener;
import com.zalralor.views.ParallaxScrollView;
import com.zalralor.views.ProgressView;

import java.util.List;

/**
 * A detail screen over a parallax header, with sections for comments and text, and a share action.
 */
public abstract class AbstractParallaxActivity extends AbstractActivityII implements OnDataListener {
	protected String controller, commentType;
	protected boolean initCommentsEnabled = false;
	protected ProgressView progress;
	protected MediaPlayerLayout mediaPlayer;
	protected ShareClickListener shareClickListener = new ShareClickListener();

	private LinearLayout commentsSection;
	private List<DataRow> comments;

	/**
	 * Runs on the UI thread through the handler. The subclass must have set progress by then, or
	 * this throws.
	 */
	protected Runnable error = new Runnable() {
		@Override
		public void run() {
			progress.setVisibility(View.GONE);
		}
	};

	/**
	 * This reads the comments field that onDataReady wrote just before posting it. Each comment
	 * becomes a "nickname: body" line.
	 */
	private final Runnable commentsReady = new Runnable() {
		@Override
		public void run() {
			for (DataRow comment : comments) {
				TextView text = new TextView(context);
				ViewBuilder.subTitleText(text, comment.getValue(R.string.K_NICKNAME) + ": " + comment.getValue(R.string.K_BODY));
				commentsSection.addView(text);
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share item is always added before the superclass menu. A click runs
		// shareClickListener.execute.
		menuHelper.addMenuOption(menu, new MoroMenuItem(getString(R.string.share), android.R.drawable.ic_menu_share, shareClickListener));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Takes the comments; other models are the subclass's.
	 */
	@Override
	public void onDataReady(Object data) {
		if (data instanceof CommentsModel) {
			comments = ((CommentsModel) data).getData();
			// The rows are stored before the post, so the runnable sees them on the UI thread.
			handler.post(commentsReady);
		}
	}

	@Override
	public void onDataError(Exception e) {
		// Any load error, including comments, hides the progress view.
		handler.post(error);
	}

	private LinearLayout addSection(ParallaxScrollView scrollView, String sectionTitle) {
		LinearLayout section = new LinearLayout(context);
		section.setOrientation(LinearLayout.VERTICAL);
		TextView header = new TextView(context);
		ViewBuilder.titleText(header, sectionTitle);
		section.addView(header);
		((ViewGroup) scrollView.getChildAt(0)).addView(section);
		return section;
	}

	/**
	 * Adds the comments section and, when comments are on, loads this item's comments.
	 */
	protected void constructCommentsSection(ParallaxScrollView scrollView) {
		// The section is created before the load starts, so commentsSection exists when the rows
		// arrive.
		commentsSection = addSection(scrollView, getString(R.string.comments));
		if (initCommentsEnabled) {
			// The comment type and itemId pick which comments are loaded. This activity is the
			// listener.
			DataAccess.newInstance().getData(confMan.getCommentsUrl(commentType, itemId), "Comments", this);
		}
	}

	protected void constructDetailSection(ParallaxScrollView scrollView, String sectionTitle, String body) {
		TextView text = new TextView(context);
		ViewBuilder.subTitleText(text, body);
		addSection(scrollView, sectionTitle).addView(text);
	}

	protected class ShareClickListener extends MoroActionListener {
		private String shareTitle;

		public ShareClickListener() {
			super(AbstractParallaxActivity.this);
		}

		/**
		 * Set this before the user can share, or the shared text is null.
		 */
		public void setShareTitle(String shareTitle) {
			this.shareTitle = shareTitle;
		}

		@Override
		public void execute() {
			Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareTitle);
			activity.startActivity(Intent.createChooser(share, getString(R.string.share)));
		}
	}
}
