package com.zalralor.app_1242.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * To handle the intents GCM Services send to Broadcast Receiver.
 */
public class MoroGCMBroadcastReceiver extends GCMBroadcastReceiver 
{
	public static final String TAG = MoroGCMBroadcastReceiver.class.getName();
	
	
	/**
	 * Gets the class name of the intent service that will handle GCM messages.
	 */
	@Override
    public String getGCMIntentServiceClassName(Context context) 
    {
      // The receiver hands GCM intents to this service class; renaming or moving the service must
      // be matched here.
      return GCMIntentService.class.getName();
    }
}
