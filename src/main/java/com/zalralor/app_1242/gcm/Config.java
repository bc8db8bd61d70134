package com.zalralor.app_1242.gcm;

/**
 * 
 * Various String Constants used.
 */
public final class Config
{
	/**
	 * Keys read from the extras of incoming GCM intents; SENDER_ID is passed to the GCM base
	 * service.
	 */
	public static final String
	
		// Project ID
		SENDER_ID 				= "YOUR_GCM_SENDER_ID",
		
		// Android Constants.
		C2DM_ACCOUNT_EXTRA 	= "account_name",
		C2DM_ACTION_EXTRA 		= "action",
		C2DM_MESSAGE_EXTRA 	= "message",
		C2DM_TITLE_EXTRA 		= "title",
		C2DM_QUEUE_ID 			= "queue_id";
}
