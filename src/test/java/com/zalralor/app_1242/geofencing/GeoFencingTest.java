/*
 * Robolectric tests of geofencing: the launcher watches location only while resumed and shows a
 * fence's dialog once per entry, fixes that are not better than the last are ignored, a disabled
 * provider brings up a settings prompt, and bad fence data fails the load. Fixes are fed straight
 * to the first registered LocationListener, so no provider produces them. GeoFencingHelper is
 * driven through static calls, and tearDown destroys it after each test.
 */
package com.zalralor.app_1242.geofencing;

import static com.zalralor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.zalralor.TestSupport;
import com.zalralor.app_1242.Launcher;
import com.zalralor.app_1242.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GeoFencingTest {
	/**
	 * Fence list on the local Backend server, built from geofences.plist in Backend.dataDir, as
	 * the parsing test relies on.
	 */
	private static final String FENCES = "http://localhost:18242/geofences";
	@Rule
	public final TestSupport.BackendRule backend = new TestSupport.BackendRule();
	private LocationManager lm;
	private int shown;

	@Before
	public void setUp() throws Exception {
		lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// On by default; withAProviderOffTheSettingsDialogShows turns it off again.
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	@After
	public void tearDown() {
		GeoFencingHelper.destroy();
	}

	/**
	 * Longitude is fixed at -75.005, so tests move fixes in and out of a fence by latitude alone;
	 * accuracy is in metres.
	 */
	private static Location fix(String provider, double lat, long time, float accuracy) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(-75.005);
		location.setTime(time);
		location.setAccuracy(accuracy);
		return location;
	}

	private int fenceDialogs() {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if ("Welcome to the venue!".equals(shadowOf((AlertDialog) dialog).getMessage().toString())) count++;
		}
		return count;
	}

	@Test
	public void theLauncherShowsAFenceOncePerEntry() throws Exception {
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
		// The listener is registered only once the fences have loaded, which happens
		// asynchronously, so this polls for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(lm).getLocationUpdateListeners().isEmpty();
			}
		});
		LocationListener listener = shadowOf(lm).getLocationUpdateListeners().get(0);
		// Same provider and accuracy with times rising a second apart, so each fix counts as
		// better than the last; the first is the entry.
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.005, 1000, 10));
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.006, 2000, 10));
		assertEquals("staying inside shows nothing more", 1, fenceDialogs());
		// Moving to latitude 41 leaves the fence and coming back is a new entry, hence a second
		// dialog.
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 41, 3000, 10));
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.005, 4000, 10));
		assertEquals(2, fenceDialogs());

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking the latest fence dialog's positive button above opens the fence URL from the
		// launcher.
		assertEquals("http://localhost:18242/venue", shadowOf(launcher.get()).getNextStartedActivity().getDataString());

		launcher.pause();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void updatesRunOnlyWhileTheLauncherIsResumed() throws Exception {
		// Fences delivered while paused must not start updates.
		ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup().pause();
		launcher.get().onDataReady(new GeoFencingModel(FENCES));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		launcher.resume();
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
		// After destroy, a late delivery of fences must register nothing.
		launcher.pause().stop().destroy();
		launcher.get().onDataReady(new GeoFencingModel(FENCES));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void anOfflineStartWatchesTheFencesLastLoaded() throws Exception {
		Robolectric.buildActivity(Launcher.class).setup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(lm).getLocationUpdateListeners().isEmpty();
			}
		});
		// Clears the helper so the second launcher starts with no listener left from the first.
		GeoFencingHelper.destroy();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Launcher.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The offline launcher still registers a listener, using fences kept from the first
		// launcher's load.
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
	}

	@Test
	public void fixesThatAreNotBetterAreIgnored() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The fence is the square from 40.0 to 40.01 latitude and -75.01 to -75.0 longitude, so
		// with the fix longitude of -75.005 a latitude of 40.005 is inside and 41 outside.
		ArrayList<Coordinate> square = new ArrayList<Coordinate>(Arrays.asList(new Coordinate(40.0, -75.01),
				new Coordinate(40.0, -75.0), new Coordinate(40.01, -75.0), new Coordinate(40.01, -75.01)));
		GeoFencingHelper.initialize(activity, new GeoFenceListener() {
			public void showDialog(GeoFence geoFence) {
				shown++;
			}
		}, new ArrayList<GeoFence>(Arrays.asList(new GeoFence("m", "u", square))));
		GeoFencingHelper.startLocationUpdates();
		LocationListener listener = shadowOf(lm).getLocationUpdateListeners().get(0);
		// Ten minutes in milliseconds, so now minus three minutes stays positive.
		long now = 10 * 60 * 1000;
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.005, now, 10));
		// Outside, but three minutes older than the last fix, so ignored.
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 41, now - 3 * 60 * 1000, 5));
		// Newer and outside, but from another provider with accuracy 50 against 10, so ignored.
		listener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 41, now + 1000, 50));
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.005, now + 2000, 10));
		assertEquals("older and less accurate fixes from another provider did not leave the fence", 1, shown);
		// Three minutes newer, so this fix wins despite accuracy 500 and another provider, and the
		// exit counts.
		listener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 41, now + 3 * 60 * 1000, 500));
		// Back inside after that exit, so shown reaches 2.
		listener.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 40.005, now + 3 * 60 * 1000 + 1000, 10));
		assertEquals("a fix over two minutes newer wins", 2, shown);
	}

	@Test
	public void withAProviderOffTheSettingsDialogShows() {
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Activity activity = Robolectric.setupActivity(Activity.class);
		GeoFencingHelper.initialize(activity, null, new ArrayList<GeoFence>());
		GeoFencingHelper.startLocationUpdates();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.location_gps_disabled), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void parsesFencesAndFailsOnBadOnes() throws Exception {
		GeoFence fence = new GeoFencingModel(FENCES).getGeoFences().get(0);
		assertEquals("Welcome to the venue!", fence.getMessage());
		assertEquals("http://localhost:18242/venue", fence.getUrl());
		assertEquals(4, fence.getBounds().size());
		assertEquals(-75.01, fence.getBounds().get(0).getLongitude(), 1e-9);

		// Copies the fence plist into a temporary directory with every 40.0 string value replaced
		// by non-numeric text.
		File bad = Files.createTempDirectory("fences").toFile();
		String plist = new String(Files.readAllBytes(new File(Backend.dataDir, "geofences.plist").toPath()), "UTF-8");
		Files.write(new File(bad, "geofences.plist").toPath(), plist.replace("<string>40.0</string>", "<string>north</string>").getBytes("UTF-8"));
		File data = Backend.dataDir;
		// Points the server at the copy; finally restores the real directory whatever happens, so
		// later tests read the real data.
		Backend.dataDir = bad;
		try {
			new GeoFencingModel(FENCES);
			// Thrown outside the catch's type, so a load that succeeds fails the test.
			throw new AssertionError("a non-numeric coordinate fails the load");
		} catch (NumberFormatException expected) {
		} finally {
			Backend.dataDir = data;
		}
		try {
			// This URL serves a plist without the fences key, so parsing it throws
			// NullPointerException.
			new GeoFencingModel("http://localhost:18242/venues");
			throw new AssertionError("a missing fences key fails the load");
		} catch (NullPointerException expected) {
		}
	}
}
