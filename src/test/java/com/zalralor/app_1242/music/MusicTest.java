package com.zalralor.app_1242.music;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.ImageDetail;
import com.zalralor.app_1242.R;
import com.zalralor.constants.IntentExtras;
import com.zalralor.models.DataRow;
import com.zalralor.views.ThreadedImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

	private static <T extends Activity> T open(Class<T> screen, String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra(IntentExtras.get("categoryId"), "1").putExtra(IntentExtras.get("title"), "Albums")
				.putExtra(IntentExtras.get(extra), value);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void waitForRows(final AdapterView<?> view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null && view.getAdapter().getCount() > 0;
			}
		});
	}

	private static ImageView loaded(final ThreadedImageView view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getChildAt(1).getVisibility() != View.VISIBLE;
			}
		});
		return view.getImageView();
	}

	private static void toggle(Activity screen) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		((RoboMenuItem) menu.getItem(0)).click();
	}

	private static void assertOpened(Activity from, Class<?> screen, String extra, String value) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(IntentExtras.get(extra)));
	}

	@Test
	public void theCoverFlowShowsTheAlbums() throws Exception {
		Discography screen = open(Discography.class, "initiator", null);
		AdapterView<?> flow = (AdapterView<?>) screen.findViewById(R.id.coverflow);
		waitForRows(flow);
		assertEquals(3, flow.getAdapter().getCount());
		ThreadedImageView cover = (ThreadedImageView) flow.getAdapter().getView(0, null, flow);
		ImageView image = loaded(cover);
		assertEquals("the cover and its reflection whole", image.getDrawable().getIntrinsicHeight(), image.getLayoutParams().height);
		assertTrue(cover.getLayoutParams().height >= image.getLayoutParams().height);
		flow.setSelection(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Second Wind".equals(((TextView) screen.findViewById(R.id.title)).getText().toString());
			}
		});

		flow.performItemClick(null, 2, 2);
		assertOpened(screen, DiscographyDetail.class, "guid", "103");
		screen.onCreateContextMenu(null, flow, null);
		assertOpened(screen, ImageDetail.class, "thumbnail", "http://localhost:18242/images/cover2.png");
		toggle(screen);
		assertOpened(screen, DiscographyList.class, "initiator", "coverflow");
	}

	@Test
	public void theListShowsTheAlbumsAndTogglesBack() throws Exception {
		DiscographyList screen = open(DiscographyList.class, "initiator", "coverflow");
		ListView list = screen.getListView();
		waitForRows(list);
		shadowOf(list).populateItems();
		assertEquals("Second Wind", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		shadowOf(list).performItemClick(0);
		assertOpened(screen, DiscographyDetail.class, "guid", "101");
		toggle(screen);
		assertTrue("back to the cover flow that opened it", screen.isFinishing());

		DiscographyList fromLauncher = open(DiscographyList.class, "initiator", null);
		toggle(fromLauncher);
		assertOpened(fromLauncher, Discography.class, "initiator", "DiscographyList");
	}

	@Test
	public void aReusedRowShowsItsCoverOrTheDefaultImage() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		DiscographyListAdapter adapter = new DiscographyListAdapter(activity);
		DataRow found = new DataRow(), missing = new DataRow();
		found.addValue("cfimage", "http://localhost:18242/images/cover1.png");
		missing.addValue("cfimage", "http://localhost:18242/images/none.png");
		adapter.setItems(Arrays.asList(found, missing));
		View row = adapter.getView(0, null, new ListView(activity));
		loaded((ThreadedImageView) row.findViewById(R.id.avatar));
		adapter.getView(1, row, new ListView(activity));
		ImageView image = loaded((ThreadedImageView) row.findViewById(R.id.avatar));
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(R.drawable.default_image, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aLongPressShowsTheCommentsOrOpensTheDetail() throws Exception {
		DiscographyList screen = open(DiscographyList.class, "initiator", null);
		ListView list = screen.getListView();
		waitForRows(list);
		shadowOf(list).populateItems();
		list.showContextMenuForChild(list.getChildAt(1));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Second Wind".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			}
		});
		assertEquals("jenny: Great show last night!\nmarco: Can't wait for the new album.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		list.showContextMenuForChild(list.getChildAt(1));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertOpened(screen, DiscographyDetail.class, "guid", "102");
	}

	@Test
	public void theFullSizeImageKeepsItsProportions() throws Exception {
		ImageDetail screen = open(ImageDetail.class, "thumbnail", "http://localhost:18242/images/wide.png");
		Drawable image = loaded((ThreadedImageView) screen.findViewById(R.id.image)).getDrawable();
		assertEquals(2 * image.getIntrinsicHeight(), image.getIntrinsicWidth());
	}

	private static DiscographyDetail detail(String guid) throws Exception {
		final DiscographyDetail screen = open(DiscographyDetail.class, "guid", guid);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(R.id.progress_component_large).getVisibility() == View.GONE;
			}
		});
		return screen;
	}

	private static String label(Activity screen) {
		TextView label = (TextView) screen.findViewById(R.id.album_label);
		return label.getVisibility() == View.VISIBLE ? label.getText().toString() : null;
	}

	@Test
	public void theDetailShowsTheLabelLineAndTheBuyButton() throws Exception {
		DiscographyDetail full = detail("101");
		assertEquals("First Light", ((TextView) full.findViewById(R.id.album_name)).getText().toString());
		assertEquals("2010 North Records", label(full));
		full.findViewById(R.id.album_image).performClick();
		assertOpened(full, ImageDetail.class, "thumbnail", "http://localhost:18242/images/cover1.png");
		full.findViewById(R.id.album_buy_button).performClick();
		assertEquals("http://localhost:18242/buy/101", shadowOf(full).getNextStartedActivity().getDataString());

		DiscographyDetail yearOnly = detail("102");
		assertEquals(null, label(yearOnly));
		assertEquals(View.GONE, yearOnly.findViewById(R.id.album_buy_button).getVisibility());

		DiscographyDetail labelOnly = detail("103");
		assertEquals("Coast Music", label(labelOnly));
		ConnectivityManager cm = (ConnectivityManager) labelOnly.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		labelOnly.findViewById(R.id.album_buy_button).performClick();
		assertEquals(labelOnly.getString(R.string.not_available_offline), ShadowToast.getTextOfLatestToast());
	}
}
