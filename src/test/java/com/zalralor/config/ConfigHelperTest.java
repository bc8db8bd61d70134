package com.zalralor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.Launcher;
import com.zalralor.app_1242.R;
import com.zalralor.app_1242.mailinglist.MailingList;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.Strings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Executor;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

	@Before
	public void setUp() throws Exception {
		ConfigHelper.nullify();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable r) {
				r.run();
			}
		});
	}

	@Test
	public void fetchesTheConfigToDiskWithTheDeviceIds() throws Exception {
		ConfigHelper helper = ConfigHelper.get();
		String androidId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals(Strings.md5(androidId + "_1242", "ZalraLorApp"), helper.getDeviceId());
		assertEquals("1242", ConfigManager.get().getAppId());

		helper.initConfigModel();
		assertEquals(4, ConfigManager.get().getTabs().size());
		assertEquals("Join the mailing list for news and tour dates.", ConfigManager.get().getData(R.string.K_MAILING_LIST).getValue(R.string.K_INSTRUCTIONS));

		backend.server.stop(0);
		helper.initConfigModel();
		assertEquals("a failed fetch keeps the disk copy", 4, ConfigManager.get().getTabs().size());
		backend.server = Backend.start(Backend.PORT);
	}

	@Test
	public void theLauncherGetsTheHelperOnTheUiThread() throws Exception {
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class);
		// the worker's helper would wait for this lock to read its ids
		synchronized (RuntimeEnvironment.getApplication().getAssets()) {
			launcher.create();
			Field instance = ConfigHelper.class.getDeclaredField("configHelper");
			instance.setAccessible(true);
			assertNotNull(instance.get(null));
		}
	}

	@Test
	public void aChangedConfigIsStoredAndOffersAReload() throws Exception {
		leaveAndComeBackWith(Strings.build(R.string.base_url, R.string.discography_url, "1"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reload_content_title), shadowOf(dialog).getTitle());
		assertEquals(4, ConfigManager.get().getTabs().size());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.zalralor.app_1242.Launcher", relaunch.getComponent().getClassName());
		assertNotEquals(0, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void anUnchangedConfigShowsNothing() throws Exception {
		leaveAndComeBackWith(null);
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	/**
	 * With otherUrl, the disk copy is replaced by the config at that url while the app is away.
	 */
	private void leaveAndComeBackWith(final String otherUrl) throws Exception {
		ConfigHelper.get().initConfigModel();
		if (otherUrl != null) {
			FileSystemAccessor.get().putObjectToFile("dynamic_config", new ConfigModel(otherUrl));
		}
		ActivityController<MailingList> screen = Robolectric.buildActivity(MailingList.class).setup();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("com.other.app", "Other");
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
		screen.pause().stop();
		assertTrue(ConfigHelper.get().appInBackground);
		screen.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
