package com.zalralor.app_1242.photos;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalralor.TestSupport;
import com.zalralor.models.DataRow;
import com.zalralor.views.GalleryImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class InfiniteGalleryAdapterTest {
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

	private static DataRow photo(String url) {
		DataRow row = new DataRow();
		row.addValue("url", url);
		return row;
	}

	private static void waitForSpinnerGone(final GalleryImageView view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) view).getChildAt(1).getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void thePhotosRepeatWithoutEnd() throws Exception {
		InfiniteGalleryAdapter adapter = new InfiniteGalleryAdapter(Robolectric.setupActivity(Activity.class));
		adapter.setItems(Arrays.asList(photo("http://localhost:18242/images/cover1.png"), photo("http://localhost:18242/images/none.png")), "url");
		GalleryImageView found = (GalleryImageView) adapter.getView(4, null, null);
		GalleryImageView missing = (GalleryImageView) adapter.getView(5, null, null);
		waitForSpinnerGone(found);
		waitForSpinnerGone(missing);
		assertNotNull(found.getImageView().getDrawable());
		assertNull(missing.getImageView().getDrawable());
	}
}
