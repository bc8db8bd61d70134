package com.zalralor.coverflow;

import android.view.View;
import android.widget.TextView;

import com.zalralor.events.OnDataListener;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.DataRow;
import com.zalralor.views.ProgressView;

import java.util.List;

/**
 * A screen that shows rows as covers in a cover flow, with the centred row's caption.
 */
public abstract class AbstractSimpleCoverflowActivity extends AbstractActivityII implements OnDataListener {
	protected ProgressView progress;
	protected MediaPlayerLayout mediaPlayer;
	protected CoverFlow coverFlow;
	protected SimpleCoverFlowAdapter coverflowAdapter;
	protected TextView coverflowTitle;
	protected List<DataRow> items;

	/**
	 * The row key of each cover's image URL.
	 */
	protected abstract String getImageKey();

	@Override
	public void onDataError(Exception e) {
		// The error may arrive off the main thread, so hiding the progress view is posted to the
		// handler. No message is shown to the user.
		handler.post(new Runnable() {
			@Override
			public void run() {
				progress.setVisibility(View.GONE);
			}
		});
	}
}
