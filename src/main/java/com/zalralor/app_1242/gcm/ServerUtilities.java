/*
 * Sends a GCM registration id to the app's backend. register posts device id, app id and token to
 * the push save URL, and unregister posts the same three fields to the delete URL. Each runs the
 * request on its own named thread, then records the server-side registration state with
 * GCMRegistrar. Only register also sets the "registered_gcm" preference.
 */
package com.zalralor.app_1242.gcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.zalralor.config.ConfigManager;
import com.zalralor.helpers.HttpClient;
import com.zalralor.helpers.PreferenceManager;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.ThreadFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * Helper class used to send push registration ids to the server.
 */
public final class ServerUtilities 
{
	public static final String TAG = ServerUtilities.class.getName(); 
	
	
	public static void register(final Context context,
			final String registrationId) 
	{
		// The catch only covers building the parameters and starting the thread; anything thrown
		// inside run() happens on the new thread, outside this block.
		try
		{
			final ConfigManager confMan = ConfigManager.get();
			final String dataSource = confMan.getPushServiceSaveUrl();
			
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("device_id", confMan.getDeviceId()));
			params.add(new BasicNameValuePair("band_id", confMan.getAppId()));
			params.add(new BasicNameValuePair("token", registrationId));
			
			final HttpClient httpClient = HttpClient.get();
			
			// The POST runs off the calling thread, so this method returns before the server has
			// answered.
			ThreadFactory.newThread(new Runnable()
			{
				public void run() 
				{
					httpClient.postRequest(dataSource, params);
					// Both flags are set only after postRequest returns without throwing.
					GCMRegistrar.setRegisteredOnServer(context, true);
					PreferenceManager.get().setBoolean("registered_gcm", true);
				}
			}, Strings.build(TAG, "->onRegistered().register")).start();
		}
		catch(Exception e)
		{
			Log.e(TAG, "An error occured while sending push registrationId to server for onRegistered()", e);
		}
	}

	
	public static void unregister(final Context context,
			final String registrationId) 
	{
		try
		{
			final ConfigManager confMan = ConfigManager.get();
			final String dataSource = confMan.getPushServiceDeleteUrl();
			
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("device_id", confMan.getDeviceId()));
			params.add(new BasicNameValuePair("band_id", confMan.getAppId()));
			params.add(new BasicNameValuePair("token", registrationId));
			
			final HttpClient httpClient = HttpClient.get();
			
			ThreadFactory.newThread(new Runnable()
			{
				public void run() 
				{
					httpClient.postRequest(dataSource, params);
					// Marks the device as no longer registered on the server once the delete
					// request returns.
					GCMRegistrar.setRegisteredOnServer(context, false);
				}
			}, Strings.build(TAG, "->onUnregistered().unregister")).start();
		}
		catch(Exception e)
		{
			Log.e(TAG, "An error occured while sending push registrationId to server for unregister()", e);
		}
	}

}
