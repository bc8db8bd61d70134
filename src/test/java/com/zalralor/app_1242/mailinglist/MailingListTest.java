/*
 * Robolectric tests of the mailing-list form against the local Backend server: a valid form is
 * posted and the screen closes with a toast, a bad email toasts without posting, an under-age
 * entry hides the form for this and later screens, and offline the screen shows a delayed notice.
 * setUp loads the config model before each test.
 */
package com.zalralor.app_1242.mailinglist;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MailingListTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

	@Before
	public void setUp() throws Exception {
		ConfigHelper.get().initConfigModel();
	}

	/**
	 * Builds a fresh screen, fills both fields and taps submit; the checks run within the click,
	 * so callers can look at toasts and posts at once.
	 */
	private static MailingList submit(String email, String age) {
		MailingList screen = Robolectric.setupActivity(MailingList.class);
		((EditText) screen.findViewById(R.id.email)).setText(email);
		((EditText) screen.findViewById(R.id.age)).setText(age);
		screen.findViewById(R.id.submit_button).performClick();
		return screen;
	}

	@Test
	public void aValidFormIsPostedAndTheScreenCloses() throws Exception {
		final MailingList screen = submit("fan@example.com", "30");
		assertEquals("Join the mailing list for news and tour dates.", ((TextView) screen.findViewById(R.id.instructions)).getText().toString());
		// The screen finishes only after its background post, so posts are read once it is
		// finishing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals("/mailinglist/signup", Backend.posts.get(0).path);
		assertEquals("fan@example.com", Backend.posts.get(0).fields.get("email"));
		assertEquals(screen.getString(R.string.feedback_submitted), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBadEmailIsToldInAToast() {
		MailingList screen = submit("fan@", "30");
		assertEquals(screen.getString(R.string.mailing_list_email_error), ShadowToast.getTextOfLatestToast());
		assertTrue(Backend.posts.isEmpty());
	}

	@Test
	public void theAgeCheckLocksTheForm() {
		// Age 12 triggers the age block: the error shows and the form hides.
		MailingList screen = submit("kid@example.com", "12");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.error_msg).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.scrollview).getVisibility());

		// A new screen starts blocked as well, so the lock outlives the screen that set it.
		MailingList reopened = Robolectric.setupActivity(MailingList.class);
		assertEquals(reopened.getString(R.string.mailing_list_copa_error_message),
				((TextView) reopened.findViewById(R.id.error_msg)).getText().toString());
		assertEquals(View.GONE, reopened.findViewById(R.id.scrollview).getVisibility());
		assertTrue(Backend.posts.isEmpty());
	}

	@Test
	public void offlineTheScreenSaysSoAfterHalfASecond() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MailingList screen = Robolectric.setupActivity(MailingList.class);
		// No toast while the screen is being created; the notice is delayed.
		assertEquals(0, ShadowToast.shownToastCount());
		// Advances the looper clock by 500 ms, running the delayed notice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(screen.getString(R.string.not_available_offline), ShadowToast.getTextOfLatestToast());
	}
}
