package com.zalralor.dataaccess;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.R;
import com.zalralor.app_1242.locations.VenuesModel;
import com.zalralor.app_1242.music.DiscographyModel;
import com.zalralor.events.OnDataListener;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.HttpClient;
import com.zalralor.models.DataRow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DataAccessTest {
	private static final String ALBUMS = "http://localhost:18242/discography/1";
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();
	private Object ready;
	private Exception error;

	private final OnDataListener listener = new OnDataListener() {
		public void onDataReady(Object data) {
			ready = data;
		}

		public void onDataError(Exception e) {
			error = e;
		}
	};

	private void load(String url, String type) throws Exception {
		ready = null;
		error = null;
		DataAccess.newInstance().getData(url, type, listener);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ready != null || error != null;
			}
		});
	}

	@Test
	public void loadsTheModelAndCachesIt() throws Exception {
		load(ALBUMS, "Discography");
		DiscographyModel model = (DiscographyModel) ready;
		assertEquals(3, model.getData().size());
		assertEquals("101", model.getFirst().getValue(R.string.K_GUID));
		DiscographyModel cached = (DiscographyModel) FileSystemAccessor.get().getReadFileToObject(String.valueOf(ALBUMS.hashCode()));
		assertEquals("First Light", cached.getFirst().getValue(R.string.K_TITLE));
	}

	@Test
	public void errorPaths() throws Exception {
		load(ALBUMS, "NoSuchType");
		assertEquals("DataModel is Null", error.getMessage());
		load(ALBUMS, "News");
		assertEquals("Zero Records", error.getMessage());
		load("http://localhost:18242/nothing", "Discography");
		assertTrue(error instanceof java.io.IOException);
	}

	@Test
	public void offlineHandsOnTheCachedCopy() throws Exception {
		load(ALBUMS, "Discography");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		backend.server.stop(0);
		load(ALBUMS, "Discography");
		assertEquals(3, ((DiscographyModel) ready).getData().size());
		load(ALBUMS + "/other", "Discography");
		assertNull(ready);
		assertEquals("Not available offline", error.getMessage());
		backend.server = Backend.start(Backend.PORT);
	}

	@Test
	public void venuesDropTheAddressAndCapTheImage() throws Exception {
		VenuesModel venues = new VenuesModel(HttpClient.get().getBinary("http://localhost:18242/venues"));
		assertEquals(2, venues.getData().size());
		DataRow venue = venues.getFirst();
		assertNull(venue.getValue("address"));
		assertNull(venue.getValue("phone"));
		assertEquals("http://localhost:18242/images/cover1.png?w=640&h=640", venue.getValue(VenuesModel.IMAGE));
		try {
			new VenuesModel("<plist version=\"1.0\"><array/></plist>".getBytes());
			throw new AssertionError("a non-dictionary root must throw");
		} catch (ClassCastException expected) {
		}
	}
}
