/*
 * Holds one shared set of app settings: the app id, a hashed device id and the URL of the dynamic
 * config. The constructor works these out once, and the rest of the app reads them through get().
 * initConfigModel stores the first ConfigModel on disk under "dynamic_config". Background and
 * foreground checks share the appInBackground flag. On return to the foreground, a fresh model is
 * fetched and compared with that disk copy, so initConfigModel must have run before any change can
 * be saved.
 */
package com.zalralor.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.actionbarsherlock.R;
import com.zalralor.exceptions.AppInitException;
import com.zalralor.helpers.App;
import com.zalralor.helpers.Debug;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.PreferenceManager;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

public class ConfigHelper {
	
	public static final String 	TAG 	 = ConfigHelper.class.getName();
	private static final String DS = "/";
	
	/**
	 * The single instance; it stays null until get() succeeds, and nullify() sets it back to null.
	 */
	private static ConfigHelper configHelper = null;
	/**
	 * Set only by isApplicationSentToBackground and cleared only by isApplicationSentToForeground,
	 * which acts only while the flag is set.
	 */
	public boolean appInBackground = false;
	
	private String deviceId = "", appId="", configUrl="";
	
	
	private ConfigHelper() throws AppInitException {
		initConfig();
	}
	
	/**
	 * Builds the instance on first use. If the constructor throws, the error is logged and null is
	 * returned, so callers can get null and the next call tries again.
	 */
	public static ConfigHelper get() {
		if (configHelper == null) {
			try{ configHelper = new ConfigHelper(); } catch (AppInitException aie) {
				//config exception failed
				Log.e(TAG,"Application Config Initialization Exception",aie);
			}			
		}
		return configHelper;
	}	
	
	/**
	 * Drops the instance, so the next get() runs initConfig again and reads the app id and device
	 * id afresh.
	 */
	public static void nullify() {
		configHelper = null;
	}
	
	private void initConfig() {
		PreferenceManager prefMan = PreferenceManager.get();

		// The app id comes from a string resource, but for the two ids checked below it is
		// replaced by a value held in the preferences.
		appId = App.get().getString(R.string.app_id);
		
		//these app ids read the real app id from the preferences
		if(appId.equals("1219") || appId.equals("10404")) {
			appId =  prefMan.getString("moro_connect_appId");
		}
		
		TelephonyManager tm = (TelephonyManager)App.get().getSystemService( Context.TELEPHONY_SERVICE );
		String legacyDeviceId = tm.getDeviceId();
		// A non-empty telephony id is hashed on its own; otherwise ANDROID_ID joined with "_" and
		// the app id is hashed, so that fallback id differs per app id.
		if (!Utils.isEmpty(legacyDeviceId)) {
			deviceId = Strings.md5(legacyDeviceId,"ZalraLorApp");
		} else {
			String id = Settings.Secure.getString(App.get().getContentResolver(),Settings.Secure.ANDROID_ID);
			deviceId = Strings.md5(Strings.build(id,"_",appId),"ZalraLorApp");
		}
		
		if (Debug.RANDOM_DEVICE_ID) {
			// A 130-bit random number written in base 32 (up to 26 characters) replaces the hashed
			// id, giving a new id on every initConfig.
			deviceId = new BigInteger(130, new SecureRandom()).toString(32);
		}
		
		// The path ends in appId/legacyDeviceId/deviceId, joined with DS. The raw telephony id is
		// included as is, even when it was empty.
		configUrl = Strings.build(R.string.base_url,R.string.dynamic_config_url,DS,appId,DS,legacyDeviceId,DS,deviceId);
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getAppId() {
		return appId;
	}

	/**
	 * Fetches the config once and stores it under "dynamic_config". That disk copy is the baseline
	 * that isApplicationSentToForeground compares against; on failure nothing is written and only
	 * a log line is left.
	 */
	public void initConfigModel() {
		try {
			ConfigModel configModel = new ConfigModel(configUrl);
			FileSystemAccessor.get().putObjectToFile("dynamic_config", configModel);
		} catch (AppInitException aie) {
			Log.e(TAG, "error fetching fresh tabs data");
		}
	}	
	

	/**
	 * Looks only at the top running task. The flag is set when that task's top activity belongs to
	 * another package, and it is never cleared here.
	 */
	public void isApplicationSentToBackground()
	{
		final Context c = App.get();
		ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// With no running tasks the flag is left as it was.
		if (!tasks.isEmpty())
		{
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(c.getPackageName()))
			{
				appInBackground = true;
				Log.i(TAG, "app going into background");
			}
		}
	}	
	
	   
    public void isApplicationSentToForeground(final Activity activity) {
    	
		// Clearing the flag first means that later calls do nothing until the app is flagged as in
		// the background again.
		if (appInBackground) {
			appInBackground = false;
			Log.i(TAG, "app come back to foreground");
			try {
				Log.i(TAG,"retreive fresh configModel data");
				AsyncTask<String, ConfigModel, ConfigModel> refreshTabsModelTask = new AsyncTask<String, ConfigModel, ConfigModel>() {


					@Override
					protected ConfigModel doInBackground(String... params) {
						ConfigModel configModel = null;
						try {
							configModel = new ConfigModel(params[0]);
						} catch (AppInitException e) {
							Log.e(TAG, "", e);
						}

						return configModel;
					}

					@Override
					protected void onPostExecute(ConfigModel configModel) {
						if (configModel != null) {
							Object currentConfigObject = FileSystemAccessor.get().getReadFileToObject("dynamic_config");
							// When no disk copy exists yet, the fresh model is neither compared
							// nor saved.
							if (currentConfigObject != null) {
								ConfigModel currentConfigModel = (ConfigModel) currentConfigObject;
								// Saving happens only when the models differ, and it is done
								// before asking the user, so the new config stays on disk even if
								// they decline.
								if (!configModel.equals(currentConfigModel)) {
									FileSystemAccessor.get().putObjectToFile("dynamic_config", configModel);
									Log.i(TAG, "new tabs data NOT equals disk copy");
									
									Dialog exitDialog = new AlertDialog.Builder(activity)
									.setIcon(R.drawable.icon)
									.setTitle(activity.getString(R.string.reload_content_title))
									.setMessage(activity.getString(R.string.reload_content_message))
									.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface pDialog, int whichButton) {
											Intent intent = activity.getBaseContext().getPackageManager()
													.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
											// CLEAR_TOP together with the launch intent restarts
											// the app from its entry activity, so the new config
											// is loaded.
											intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											activity.startActivity(intent);
										}
									})
									.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface pDialog, int whichButton) {
											pDialog.dismiss();
										}
									})
									.create();
									exitDialog.show();
								}
							}
						}
						
					}				
					
				};
				
				// The config URL is passed as params[0] to doInBackground.
				refreshTabsModelTask.execute(configUrl);
			} catch (Exception e) {
				Log.e(TAG, "Exception retrieving configuration remotely", e);
			}
		}
	}    
	
}
