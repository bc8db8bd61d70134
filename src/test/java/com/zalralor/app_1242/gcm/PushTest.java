/*
 * Robolectric tests of push messaging against the local Backend server: the token posted on
 * registration and again on unregistration, notifications with their popup, and how registration
 * errors end. Robolectric only records started services, so runStartedServices hands each queued
 * intent to GCMIntentService by hand, idling the main looper before and after so delivered
 * broadcasts and posted work run. Backend.posts holds the posts the server received, cleared
 * before each test by the rule.
 */
package com.zalralor.app_1242.gcm;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.zalralor.TestSupport;
import com.zalralor.app_1242.Launcher;
import com.zalralor.app_1242.NotificationServicePopup;
import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.helpers.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the GCM service on the intents that were started, as Android would.
	 */
	private void runStartedServices() {
		// Delivers pending broadcasts first, since their receivers may queue service starts.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitForPost(final String path) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest post is checked, so an earlier post to the same path does not
				// end the wait.
				return !Backend.posts.isEmpty() && Backend.posts.get(Backend.posts.size() - 1).path.equals(path);
			}
		});
	}

	@Test
	public void theLauncherRegistersAndTheTokenIsPosted() throws Exception {
		Robolectric.buildActivity(Launcher.class).setup();
		runStartedServices();
		waitForPost("/push/register");
		Map<String, String> fields = Backend.posts.get(0).fields;
		assertEquals(ConfigManager.get().getDeviceId(), fields.get("device_id"));
		assertEquals("1242", fields.get("band_id"));
		assertTrue(fields.get("token").startsWith(Config.SENDER_ID));
		// The registered flag may be saved after the post arrives, so it is polled rather than
		// read once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PreferenceManager.get().getBoolean("registered_gcm");
			}
		});

		// An unregistration broadcast with the same token must post exactly the same fields, to
		// the delete path.
		app.sendBroadcast(new Intent(GCMRegistrar.ACTION_REGISTRATION).setPackage(app.getPackageName())
				.putExtra(GCMRegistrar.EXTRA_UNREGISTERED, fields.get("token")));
		runStartedServices();
		waitForPost("/push/delete");
		assertEquals(fields, Backend.posts.get(1).fields);
	}

	/**
	 * Builds a receive broadcast for this package with a fixed title and queue id; a null action
	 * is passed through as a null extra.
	 */
	private Intent push(String message, String action) {
		return new Intent(GCMRegistrar.ACTION_RECEIVE).setPackage(app.getPackageName()).putExtra("message", message)
				.putExtra("title", "News").putExtra("action", action).putExtra("queue_id", "7");
	}

	@Test
	public void aMessageIsNotifiedAndItsPopupOpensTheAction() {
		app.sendBroadcast(push("first", null));
		app.sendBroadcast(push("Tour dates are out", "http://localhost:18242/tour"));
		runStartedServices();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("a second push replaces the first", 1, shadowOf(nm).getAllNotifications().size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		// The push's message becomes the notification's title, while text and ticker are the same
		// fixed line.
		assertEquals("Tour dates are out", shadowOf(notification).getContentTitle());
		assertEquals("From App 1242", shadowOf(notification).getContentText());
		assertEquals("From App 1242", notification.tickerText);

		// The content intent is a pending intent; its saved intent names the activity a tap would
		// open.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationServicePopup.class.getName(), opened.getComponent().getClassName());
		NotificationServicePopup popup = Robolectric.buildActivity(NotificationServicePopup.class, opened).setup().get();
		assertEquals("News", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		assertEquals("Tour dates are out", ((TextView) popup.findViewById(R.id.message)).getText().toString());
		assertTrue("the popup cancels its notification", shadowOf(nm).getAllNotifications().isEmpty());
		popup.findViewById(R.id.ok_button).performClick();
		// OK opens the push's action URL as the data of a new activity intent, then the popup
		// finishes.
		assertEquals("http://localhost:18242/tour", shadowOf(popup).getNextStartedActivity().getDataString());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void aRegistrationErrorIsRetriedOrToldInAToast() throws Exception {
		app.sendBroadcast(new Intent(GCMRegistrar.ACTION_REGISTRATION).setPackage(app.getPackageName())
				.putExtra(GCMRegistrar.EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
		// The second pass idles and drains again, so a retry the first pass only scheduled also
		// runs and posts a registration.
		runStartedServices();
		runStartedServices();
		waitForPost("/push/register");
		// SERVICE_NOT_AVAILABLE ends in a retry without a toast; ACCOUNT_MISSING below is
		// reported.
		assertNull(ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent(GCMRegistrar.ACTION_REGISTRATION).setPackage(app.getPackageName())
				.putExtra(GCMRegistrar.EXTRA_ERROR, "ACCOUNT_MISSING"));
		runStartedServices();
		// Toast text is the error string, a blank line, then the error code.
		assertEquals(app.getString(R.string.push_error) + "\n\nACCOUNT_MISSING", ShadowToast.getTextOfLatestToast());
	}
}
