/*
 * Handles GCM callbacks for the app. When a push message arrives, it reads the message, title,
 * action and queue id extras and posts a status-bar notification; tapping it opens
 * NotificationServicePopup with those same values. Registration and unregistration ids are passed
 * on to ServerUtilities, which syncs them with the backend. Registration errors are logged and
 * shown as a toast through the Handler held by the service.
 */
package com.zalralor.app_1242.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;
import com.zalralor.app_1242.NotificationServicePopup;
import com.zalralor.app_1242.R;
import com.zalralor.constants.IntentExtras;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.Strings;

public class GCMIntentService extends GCMBaseIntentService
{
	public static final String TAG = GCMIntentService.class.getName();
	private Handler handler = new Handler();
	
	
	public GCMIntentService() 
	{
		// The base class receives the sender id it registers with.
		super(Config.SENDER_ID);
	}

	
	/**
	 * Called when your server sends a message to GCM, and GCM delivers it
	 * to the device. 
	 */
	@Override
	protected void onMessage(Context context, Intent intent) 
	{
		// Any exception, including one from a message with no extras bundle, is logged and the
		// message is dropped without a notification.
		try
		{
    		String message 	= intent.getExtras().getString(Config.C2DM_MESSAGE_EXTRA);
    		String title 	= intent.getExtras().getString(Config.C2DM_TITLE_EXTRA);
    		String action 	= intent.getExtras().getString(Config.C2DM_ACTION_EXTRA);
    		String queueId 	= intent.getExtras().getString(Config.C2DM_QUEUE_ID);
    		String appName = getString(R.string.app_name);
    		
			CharSequence 
				from 	= String.format(getString(R.string.push_notification_from), appName);
			
    		// Launching pop-up
            Intent notificationIntent = new Intent(context, NotificationServicePopup.class);
            // If the popup is already on top it is reused rather than stacked, and activities
            // above it are cleared.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra(IntentExtras.get("message"), message);
            notificationIntent.putExtra(IntentExtras.get("title"), title);
            notificationIntent.putExtra(IntentExtras.get("action"), action);
            notificationIntent.putExtra(IntentExtras.get("queueId"), queueId);
            // This extra carries the same id the notification is posted under below.
            notificationIntent.putExtra(IntentExtras.get("id"), TAG.hashCode());
            
            // Request code 0 with FLAG_UPDATE_CURRENT means every message reuses one
            // PendingIntent, and its extras are replaced by the newest message's.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    		
	        // Prepare Notification for posting to Notification Bar
    		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setTicker(from)
    				.setWhen(System.currentTimeMillis()).setContentTitle(message).setContentText(from)
    				.setContentIntent(pendingIntent).build();
    		
    		// Post notification
    		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    		// The id is fixed, so each new message replaces the notification already shown instead
    		// of adding another.
    		notificationManager.notify(TAG.hashCode(), notification);
		}
		catch(Exception e)
		{
			Log.e(TAG, "", e);
		}
	}
	
	
	@Override
	public void onRegistered(Context context, String registrationId)
	{
		ServerUtilities.register(context, registrationId);
	}
	
	
	@Override
	public void onUnregistered(Context context, String registrationId)
	{
		ServerUtilities.unregister(context, registrationId);
	}
	
	
	/**
	 * Called when a registration error occurs.
	 */
	@Override
	public void onError(Context context, final String errorId) 
	{
		// The log and toast run in a Runnable posted through the service's Handler, not directly
		// inside this callback.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Log.i(TAG, "Received error: " + errorId);
				MoroToast.makeText(Strings.build(getString(R.string.push_error),"\n\n", errorId), Toast.LENGTH_LONG);
			}

		});
	}
	
	
	/**
	 * Called on a registration error that could be retried.
	 * By default, it does nothing and returns {@literal true}, but could be
	 * overridden to change that behavior and/or display the error.
	 */
	@Override
	protected boolean onRecoverableError(Context context, final String errorId) 
	{
		Log.i(TAG, "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}
	
}
