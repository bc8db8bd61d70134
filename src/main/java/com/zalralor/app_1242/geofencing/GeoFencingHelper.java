package com.zalralor.app_1242.geofencing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.zalralor.app_1242.R;

import java.util.ArrayList;

public class GeoFencingHelper
{
	
	/**
	 * All state is static, so only one set of fences and one listener are tracked at a time.
	 */
	private static LocationManager myLocationManager;
	private static Context context;
	private static GeoFenceListener geoFenceListener;
	private static ArrayList<GeoFence> geoFences;
	public static final String TAG = GeoFencingHelper.class.getName();
	private static Location recentLocation = null;
	
	private static final int TWO_MINUTES = 1000 * 60 * 2;
	
	private GeoFencingHelper()
	{
		
	}
	
	/**
	 * Must be called before any other method; the others use the manager, context and fence list
	 * without null checks.
	 */
	public static void initialize(Context mContext, GeoFenceListener mGeoFenceListener, ArrayList<GeoFence> mGeoFences)
	{
		myLocationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
		geoFenceListener = mGeoFenceListener;
		geoFences = mGeoFences;
		context = mContext;
	}
	
	
	/**
	 * Starts location listening using GPS and network
	 */
	public static void startLocationUpdates ()
	{
		startLocationUpdates(true);
	}
	
	
	/**
	 * Starts location listening using GPS and network
	 */
	public static void startLocationUpdates (boolean showDialog)
	{
		// Updates start only when both GPS and network providers are on; otherwise the settings
		// dialog may be shown.
		if (getGPSEnabled () && getWifiLocationEnabled ())
        {
			// Getting all its values
			Criteria criteria = new Criteria();
			criteria.setAccuracy (Criteria.ACCURACY_FINE);
			// 150 milliseconds, 3 metres
			myLocationManager.requestLocationUpdates (150, 3, criteria, onLocationChange, null);
        } else
        {
        	if(showDialog)
        	{
        		 try {
		            // The dialog needs an activity context; failures to show it are ignored.
		            showGPSDisabledAlertToUser(context, context.getString (R.string.location_gps_disabled));
        		 } catch (Exception e) {}
        	}
        }
    
	}
	
	
	/**
	 * Java listener for when the location changes
	 */
	private static LocationListener onLocationChange = new LocationAdapter ()
	{
		@Override
		public void onLocationChanged (Location loc) 
		{
			// Determine whether new location fix is better than previous or not
			if (isBetterLocation (loc, recentLocation))
			{ 
				updateGeoCoordinates (loc);
			}
		}
	};


	/**
	 * Stops location tracking.
	 */
	public static void stopLocationUpdates()
	{
		// Cleared so the first fix after a restart is always accepted.
		recentLocation = null;
		if (myLocationManager != null)
			myLocationManager.removeUpdates(onLocationChange);
	}
	
	
	public static void destroy()
	{
		stopLocationUpdates();
		// After destroy, showing the GPS dialog needs initialize again.
		context = null;	
		
	}

	
	
	/**
	 * Finds out if user has enabled GPS tracking
	 */
	private static boolean getGPSEnabled()
	{
	    boolean gpsEnabled = false;
		
		try
	    {
	        // Exceptions read as disabled.
	        gpsEnabled = myLocationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
	    } catch (Exception e) {}
		
		return gpsEnabled;
	}
	
	
	/**
	 * Finds out if user has enabled wifi tracking
	 */
	private static boolean getWifiLocationEnabled() 
	{
		// Unlike the GPS check, an exception here propagates.
		return myLocationManager.isProviderEnabled (LocationManager.NETWORK_PROVIDER);
	}
	
	
	private static void updateGeoCoordinates(Location loc)
	{		
		// Stored before the fence check, which reads recentLocation.
		recentLocation = loc;
		
		isUserInGeoFence();
	}
	
	
	/** 
	 * Determines whether one Location reading is better than the current
	 * Location fix 
	 * 
	 * @param location
	 * 		The new Location that you want to evaluate  
	 * @param currentBestLocation
	 * 		The current Location fix, to which you want to compare the new one.
	 */
	private static boolean isBetterLocation(Location location, Location currentBestLocation) 
	{
		
		boolean isBetter;
		
		if (currentBestLocation == null) 
	    {
	        // A new location is always better than no location
			isBetter = true;
	    } else
	    {
	    // Check whether the new location fix is newer or older
		    long timeDelta = location.getTime() - currentBestLocation.getTime();
		    // A fix over two minutes newer wins and one over two minutes older loses regardless of
		    // accuracy.
		    boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
		    boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
		    boolean isNewer = timeDelta > 0;
		
		    if (isSignificantlyNewer) isBetter = true;
		    else if (isSignificantlyOlder) isBetter = false;
		    else
		    {
		            
			    // Check whether the new location fix is more or less accurate
			    int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
			    
			    boolean isLessAccurate = accuracyDelta > 0;
			    boolean isMoreAccurate = accuracyDelta < 0;
			    // Newer fixes up to 200 m worse are still accepted if from the same provider.
			    boolean isSignificantlyLessAccurate = accuracyDelta > 200;
			
			    // Check if the old and new location are from the same provider
			    boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
			            
			    // Determine location quality using a combination of timeliness and accuracy
			    if (isMoreAccurate) isBetter = true;
			    else if (isNewer && !isLessAccurate) isBetter = true;
			    else isBetter =  (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
		            
		    }
	    }        
		
		return isBetter;
	}
	
	
    /** Checks whether or not two locations come from the same provider */
    private static boolean isSameProvider(String provider1, String provider2) 
    {
        // Two null providers count as the same.
        if (provider1 == null)  return provider2 == null;
        else return provider1.equals (provider2);
    }
	
	
	private static void showGPSDisabledAlertToUser (final Context mContext, String message)
	{
		AlertDialog.Builder 
			alertDialogBuilder = new AlertDialog.Builder (mContext);
		
		alertDialogBuilder.setIcon (R.drawable.icon);
		
		alertDialogBuilder
				.setTitle (R.string.notification);
		
		alertDialogBuilder				
				.setMessage (message)
				.setCancelable (false)
				.setPositiveButton (mContext.getString (R.string.location_dialog_yes),
						new DialogInterface.OnClickListener()
						{
					        public void onClick (DialogInterface dialog,
                                    int id)
					        {
					        	Intent callGPSSettingIntent = new Intent(
						        		android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);		
        				
					        	mContext.startActivity (callGPSSettingIntent);
					        }
						});
		
		alertDialogBuilder
				.setNegativeButton (mContext.getString (R.string.cancel),
						new DialogInterface.OnClickListener()
						{
					        public void onClick (DialogInterface dialog,
                                    int id)
					        {
					                dialog.cancel();
					        }
						});
		
		AlertDialog alert = alertDialogBuilder.create();
		
		alert.show();
	}
	
	
	private static void isUserInGeoFence()
	{
		for(GeoFence geoFence : geoFences){
			Coordinate coordinate = new Coordinate(recentLocation.getLatitude(), recentLocation.getLongitude());
			boolean isInFence = contains(coordinate, geoFence);
			// The dialog fires on entry only; it is re-armed after the user leaves.
			if(!geoFence.dialogShown && isInFence){
				geoFenceListener.showDialog(geoFence);
				geoFence.dialogShown = true;
			}
			else if(!isInFence){
				// Reset once the user leaves the fence so the dialog can show again on re-entry
				geoFence.dialogShown = false;
			}
		}	
	}
	
	
	// Ray casting point-in-polygon test over the fence bounds
	private static boolean contains(Coordinate coordinate, GeoFence geoFence)
	{
    	// Each edge crossed by a ray from the point toggles the result; an odd count means inside.
    	// Longitude serves as the ray axis.
    	boolean result = false;
    	ArrayList<Coordinate> boundsAL = geoFence.getBounds();
    	Coordinate[] bounds = boundsAL.toArray (new Coordinate[boundsAL.size()]);
	    // j trails i, so the last vertex pairs with the first and closes the polygon.
	    for(int i = 0, j = bounds.length-1; i < bounds.length; j = i++) {
	        // The straddle test guarantees the two longitudes differ, so the division below never
	        // divides by zero.
	        if((bounds[i].getLongitude() > coordinate.getLongitude()) != (bounds[j].getLongitude() > coordinate.getLongitude()) &&
	                coordinate.getLatitude() < (bounds[j].getLatitude() - bounds[i].getLatitude()) * (coordinate.getLongitude() - bounds[i].getLongitude()) / (bounds[j].getLongitude()-bounds[i].getLongitude()) + bounds[i].getLatitude()) {
	            result = !result;
	        }
	    }
	    return result;
	}
	
	
	
	
	

}
