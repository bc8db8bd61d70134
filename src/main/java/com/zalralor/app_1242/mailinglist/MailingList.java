/*
 * Screen that shows a mailing-list form and submits it. onCreate lays out and themes the screen,
 * gives the helper the config data and content layout, and wires the submit button. It then blocks
 * the form if the lock preference is set, or warns when offline. On submit the helper validates; a
 * zero result starts SubmitTask, which shows a progress dialog, calls helper.submit off the UI
 * thread, then toasts and closes the activity.
 */
package com.zalralor.app_1242.mailinglist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralor.app_1242.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.views.MoroButton;
import com.zalralor.views.ProgressDialogFragment;

public class MailingList extends AbstractActivityII {
	public static final String TAG = MailingList.class.getName();
	private MailingListHelper helper = new MailingListHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mailing_list);
		configActionBar();
		
		ViewBuilder.windowBackground(findViewById(R.id.window_container));
		super.initBackground();
		if(hasBackgroundImage()){
			ImageView view = (ImageView)findViewById(R.id.background_image_overlay);
			view.setVisibility(View.VISIBLE);
			view.setBackgroundDrawable(ThemeManager.FACTORY.newSemiTransparentDrawable());
		}
		
		helper.init(this, confMan.getData(R.string.K_MAILING_LIST), (LinearLayout)findViewById(R.id.mailing_list_content));
		createSubmitButton();
		
		// The lock preference is checked first, so a locked user sees only the copa message and
		// never the offline toast.
		if(prefMan.getBoolean("lockMailingList")){
			showCopaErrorMessage();
		}else if(!Utils.isNetworkUp()){
			showNoNetworkMessage();
		}
	}

	private void createSubmitButton(){
		MoroButton btn = (MoroButton)findViewById(R.id.submit_button);
		ViewBuilder.button(btn, getString(R.string.submit), new Runnable(){
			@Override
			public void run(){
				// Zero means the input is valid. The copa message id gets the full-screen block
				// instead of a toast, and any other id is shown as a short toast.
				int msgId = helper.validateInput();
				if (msgId == R.string.mailing_list_copa_error_message) {
					showCopaErrorMessage();
				} else if (msgId != 0) {
					MoroToast.makeText(msgId, Toast.LENGTH_SHORT, 215132);
				} else {
					new SubmitTask().execute();
				}
			}
		});	
	}

	private void showNoNetworkMessage(){
		// The toast is posted 500 ms later rather than shown inside onCreate.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				MoroToast.makeText(R.string.not_available_offline, Toast.LENGTH_SHORT, 215132);
			}
		}, 500L);
	}	
	
	private void showCopaErrorMessage(){
		TextView errorMsg = (TextView)findViewById(R.id.error_msg);
		errorMsg.setText(getString(R.string.mailing_list_copa_error_message));
		errorMsg.setTextColor(ThemeManager.get().getColor(R.string.K_ALT_TEXT_COLOR));
		errorMsg.setVisibility(View.VISIBLE);
		
		findViewById(R.id.background_image_overlay).setVisibility(View.VISIBLE);
		
		// Hiding the scroll view removes the form, so nothing can be submitted while the message
		// is shown.
		findViewById(R.id.scrollview).setVisibility(View.GONE);
	}
	
	@Override
	protected String getBackgroundImageUrl(){
		return ThemeManager.get().getBackgroundUrl(R.string.K_MAILING_LIST_BG);
	}

	private class SubmitTask extends AsyncTask<Void, Void, String>{
		private ProgressDialogFragment progressDialog;
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialogFragment(getString(R.string.submitting_form));
			progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);		
		}

		@Override
		protected String doInBackground(Void... params) {
			return helper.submit();
		}

		@Override
		protected void onPostExecute(String msg){
			// The string returned by submit is not read. The same toast shows and the activity
			// finishes whatever the result.
			progressDialog.dismiss();
			MoroToast.makeText(R.string.feedback_submitted, Toast.LENGTH_SHORT, 215132);
			finish();
		}
	}
	
}
