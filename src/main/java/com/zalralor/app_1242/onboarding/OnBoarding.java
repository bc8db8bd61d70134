package com.zalralor.app_1242.onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalralor.app_1242.R;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.views.MoroButton;

/**
 * The onboarding steps: points, then the mailing list; message 401 says the form was posted.
 */
public class OnBoarding extends AbstractActivityII {
	/**
	 * Only this message finishes the activity. Any other what value is ignored.
	 */
	static final int MAILING_LIST_SUBMITTED = 401;

	/**
	 * A single instance is kept, so submit reaches the fragment that is on screen.
	 */
	private final OnBoardingMailingList mailingList = new OnBoardingMailingList();
	/**
	 * It is false on the points step. The first Next press sets it and swaps in the mailing list,
	 * and later presses submit.
	 */
	private boolean onMailingList = false;
	private MoroButton next;

	private final Handler stepHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MAILING_LIST_SUBMITTED) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The steps are package-private and made with new, so the FragmentManager can't rebuild
		// them: a recreated OnBoarding starts again from the first step.
		super.onCreate(null);
		setContentView(R.layout.onboarding);
		configActionBar();
		ViewBuilder.windowBackground(findViewById(R.id.window_container));
		next = (MoroButton) findViewById(R.id.next_button);
		ViewBuilder.button(next, getString(R.string.next), new Runnable() {
			@Override
			public void run() {
				if (onMailingList) {
					mailingList.submit();
				} else {
					onMailingList = true;
					next.setText(R.string.submit);
					getSupportFragmentManager().beginTransaction().replace(R.id.onboarding_content, mailingList).commit();
				}
			}
		});
		// The step is added, not replaced, because onCreate(null) leaves the container empty.
		getSupportFragmentManager().beginTransaction().add(R.id.onboarding_content, new OnBoardingPoints()).commit();
	}

	public Handler getHandler() {
		return stepHandler;
	}
}
