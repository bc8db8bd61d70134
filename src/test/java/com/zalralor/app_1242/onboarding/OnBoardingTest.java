package com.zalralor.app_1242.onboarding;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigHelper;
import com.zalralor.models.DataRow;
import com.zalralor.views.ThreadedImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

	@Before
	public void setUp() throws Exception {
		ConfigHelper.get().initConfigModel();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void thePointsStepThenTheMailingListStep() throws Exception {
		final OnBoarding screen = Robolectric.setupActivity(OnBoarding.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView points = ((OnBoardingPoints) screen.getSupportFragmentManager().findFragmentById(R.id.onboarding_content)).lv;
		shadowOf(points).populateItems();
		assertEquals(screen.getString(R.string.onboard_points_title), text(points.getChildAt(0), R.id.title));
		assertEquals(screen.getString(R.string.earn_points_desc), text(points.getChildAt(1), R.id.title));
		assertEquals(screen.getString(R.string.earn_badges_desc), text(points.getChildAt(2), R.id.title));

		screen.findViewById(R.id.next_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView form = ((OnBoardingMailingList) screen.getSupportFragmentManager().findFragmentById(R.id.onboarding_content)).lv;
		shadowOf(form).populateItems();
		assertEquals(screen.getString(R.string.mailing_list_header), text(form, R.id.body));
		((EditText) form.findViewById(R.id.email)).setText("fan@example.com");
		((EditText) form.findViewById(R.id.age)).setText("20");
		screen.findViewById(R.id.next_button).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals("fan@example.com", Backend.posts.get(0).fields.get("email"));
	}

	@Test
	public void aRecreatedOnBoardingStartsAgainAtThePoints() {
		ActivityController<OnBoarding> screen = Robolectric.buildActivity(OnBoarding.class).setup();
		screen.get().findViewById(R.id.next_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.onboarding_content) instanceof OnBoardingPoints);
	}

	private static DataRow friend(String nickname, String sent, String network) {
		DataRow row = new DataRow();
		row.addValue("nickname", nickname);
		row.addValue("inviteSent", sent);
		if (network != null) row.addValue(network, "1");
		return row;
	}

	private static int icon(View row) {
		Drawable drawable = ((ThreadedImageView) row.findViewById(R.id.avatar)).getImageView().getDrawable();
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void theInviteListTogglesOpenRowsOnly() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		FrameLayout parent = new FrameLayout(activity);
		OnBoardingInviteListAdapter adapter = new OnBoardingInviteListAdapter(activity);
		DataRow open = friend("Ann", "false", "facebook_id"), sent = friend("Bob", "true", "weibo_id"), plain = friend("Cy", "false", null);
		adapter.setItems(Arrays.asList(open, sent, plain));
		View openRow = adapter.getView(0, null, parent), sentRow = adapter.getView(1, null, parent);
		assertEquals("Ann", text(openRow, R.id.title));
		assertEquals(R.drawable.facebook_banner, icon(openRow));
		assertEquals(R.drawable.weibo_banner, icon(sentRow));
		assertEquals(R.drawable.ab_profile_icon_light, icon(adapter.getView(2, null, parent)));
		assertEquals("Sent", text(sentRow, R.id.notification));
		CheckBox sentBox = (CheckBox) sentRow.findViewById(R.id.friend_checkbox);
		assertTrue(sentBox.isChecked());
		assertFalse(sentBox.isEnabled());

		openRow.performClick();
		assertEquals(Arrays.asList(open), adapter.getInvites());
		openRow.findViewById(R.id.friend_checkbox).performClick();
		assertTrue(adapter.getInvites().isEmpty());
		sentRow.performClick();
		assertTrue(adapter.getInvites().isEmpty());

		adapter.setSelectAllMode(true);
		assertTrue(((CheckBox) adapter.getView(2, null, parent).findViewById(R.id.friend_checkbox)).isChecked());
		adapter.getView(1, null, parent);
		assertEquals(Arrays.asList(open, plain), adapter.getInvites());
		adapter.setSelectAllMode(false);
		assertTrue(adapter.getInvites().isEmpty());
	}
}
