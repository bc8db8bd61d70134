/*
 * Starting screen that builds the tab list and wires push and geofences. On create it loads the
 * config on its own thread and posts tabsReady through handler, which fills the list with tab
 * titles. A click maps the tab's "type" through SCREENS to an activity. In parallel it registers
 * with GCM unless a preference says it already has, and requests the geofence data. The
 * fencesReady and resumed flags make location updates start on whichever comes second, fence
 * arrival or resume. onPause stops the updates and onDestroy tears the helper down.
 */
package com.zalralor.app_1242;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;
import com.zalralor.app_1242.gcm.Config;
import com.zalralor.app_1242.geofencing.GeoFence;
import com.zalralor.app_1242.geofencing.GeoFenceListener;
import com.zalralor.app_1242.geofencing.GeoFencingHelper;
import com.zalralor.app_1242.geofencing.GeoFencingModel;
import com.zalralor.app_1242.mailinglist.MailingList;
import com.zalralor.app_1242.music.Discography;
import com.zalralor.app_1242.music.DiscographyList;
import com.zalralor.app_1242.onboarding.OnBoarding;
import com.zalralor.config.ConfigHelper;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.events.OnDataListener;
import com.zalralor.framework.AbstractActivityII;
import com.zalralor.helpers.LaunchActionHelper;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.ThreadFactory;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start: fetches the config, lists its tabs, registers for push and watches the geofences.
 */
public class Launcher extends AbstractActivityII implements OnDataListener {
	public static final String TAG = Launcher.class.getName();
	/**
	 * Keys are the tab "type" values from the config; openTab logs any type missing here and opens
	 * nothing.
	 */
	private static final HashMap<String, Class<?>> SCREENS = new HashMap<String, Class<?>>();
	static {
		SCREENS.put("Discography", Discography.class);
		SCREENS.put("DiscographyList", DiscographyList.class);
		SCREENS.put("MailingList", MailingList.class);
		SCREENS.put("OnBoarding", OnBoarding.class);
	}

	/**
	 * Stays null until tabsReady runs, but the list has no adapter before then, so no click can
	 * read it early. No header views are added to tabList, so a click position indexes tabs
	 * directly.
	 */
	private List<DataRow> tabs;
	private ListView tabList;
	/**
	 * fencesReady turns true once GeoFencingHelper is initialised; resumed is true only between
	 * onResume and onPause.
	 */
	private boolean fencesReady = false, resumed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		tabList = (ListView) findViewById(android.R.id.list);
		tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTab(tabs.get(position));
			}
		});
		final ConfigHelper configHelper = ConfigHelper.get();
		// tabsReady is posted only after initConfigModel returns, so confMan.getTabs reads the
		// config that call has just stored.
		ThreadFactory.newThread(new Runnable() {
			@Override
			public void run() {
				configHelper.initConfigModel();
				handler.post(tabsReady);
			}
		}, Strings.build(TAG, "->initConfigModel")).start();

		// GCM registration is skipped when the "registered_gcm" preference is already true.
		if (!prefMan.getBoolean("registered_gcm")) {
			GCMRegistrar.register(this, Config.SENDER_ID);
		}
		// This activity is the listener, so the result comes back through onDataReady or
		// onDataError.
		DataAccess.newInstance().getData(confMan.getGeoFencingUrl(), "GeoFencing", this);
	}

	private final Runnable tabsReady = new Runnable() {
		@Override
		public void run() {
			// When no config is stored, getTabs returns an empty list, so the list shows no rows
			// and the progress view is still hidden.
			tabs = confMan.getTabs();
			List<String> titles = new ArrayList<String>();
			for (DataRow tab : tabs) {
				titles.add(tab.getValue(R.string.K_TITLE));
			}
			tabList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
			findViewById(R.id.progress_component_large).setVisibility(View.GONE);
		}
	};

	private void openTab(DataRow tab) {
		Class<?> screen = SCREENS.get(tab.getValue("type"));
		if (screen == null) {
			Log.e(TAG, Strings.build("no screen for tab ", tab.getValue("type")));
			return;
		}
		Intent intent = new Intent(context, screen);
		// The category id and the title are copied from the tab row into extras named through
		// IntentExtras.get.
		intent.putExtra(IntentExtras.get("categoryId"), tab.getValue("category_id"));
		intent.putExtra(IntentExtras.get("title"), tab.getValue(R.string.K_TITLE));
		startActivity(intent);
	}

	@Override
	public void onDataReady(final Object data) {
		// data is cast to GeoFencingModel inside the posted runnable, so the "GeoFencing" request
		// must produce that type.
		handler.post(new Runnable() {
			@Override
			public void run() {
				GeoFencingHelper.initialize(Launcher.this, fenceListener, ((GeoFencingModel) data).getGeoFences());
				fencesReady = true;
				// fences that arrive while paused start at the next resume; after destroy, never
				if (resumed) {
					GeoFencingHelper.startLocationUpdates();
				}
			}
		});
	}

	@Override
	public void onDataError(Exception e) {
		// Failure only logs, so fencesReady stays false and onResume never starts location
		// updates.
		Log.e(TAG, "geofences not loaded", e);
	}

	/**
	 * The dialog's Open button runs the fence URL through LaunchActionHelper with the tag
	 * "GeoFence". Cancel has a null listener, so it only dismisses the dialog.
	 */
	private final GeoFenceListener fenceListener = new GeoFenceListener() {
		@Override
		public void showDialog(final GeoFence geoFence) {
			new AlertDialog.Builder(Launcher.this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.notification)
				.setMessage(geoFence.getMessage())
				.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new LaunchActionHelper(Launcher.this, geoFence.getUrl(), "GeoFence").run();
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// If the fences are not ready yet, onDataReady starts the updates once they arrive,
		// provided the activity is resumed by then.
		if (fencesReady) {
			GeoFencingHelper.startLocationUpdates();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		// This stops the updates even if they never started, because onPause runs whether or not
		// the fences loaded.
		GeoFencingHelper.stopLocationUpdates();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeoFencingHelper.destroy();
	}
}
