/*
 * Popup opened for a push notification. On create it cancels the notification whose id came in the
 * "id" extra (Bundle.getInt gives 0 if that extra is absent). It then styles the window, the title
 * and the "message" text, and wires OK. OK launches the "action" extra when it has one, and always
 * closes the popup.
 */
package com.zalralor.app_1242;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalralor.constants.IntentExtras;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.LaunchActionHelper;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.views.MoroButton;

/**
 * Opened from a push notification: its title and message; OK opens its action, if any.
 */
public class NotificationServicePopup extends AbstractActivityII {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_popup);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(extras.getInt(IntentExtras.get("id")));
		ViewBuilder.windowBackground(findViewById(R.id.window_container));
		ViewBuilder.titleTextLarge((TextView) findViewById(R.id.title), title);
		ViewBuilder.subTitleText((TextView) findViewById(R.id.message), extras.getString(IntentExtras.get("message")));
		final String action = extras.getString(IntentExtras.get("action"));
		ViewBuilder.button((MoroButton) findViewById(R.id.ok_button), getString(R.string.ok), new Runnable() {
			@Override
			public void run() {
				// When Utils.isEmpty reports the action empty, nothing is launched but the popup
				// still closes.
				if (!Utils.isEmpty(action)) {
					new LaunchActionHelper(NotificationServicePopup.this, action, "NotificationServicePopup").run();
				}
				finish();
			}
		});
	}
}
