/*
 * Builds the list of geofences from a property list downloaded synchronously during construction.
 * The root must be a dictionary with a "fences" array. Each fence supplies body, url and a
 * coordinates array of lat/lon string pairs, which become a GeoFence with its vertex list. A root
 * that isn't a dictionary leaves the list empty. A missing key or wrong type makes the constructor
 * throw.
 */
package com.zalralor.app_1242.geofencing;

import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.HttpClient;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;

import java.util.ArrayList;

public class GeoFencingModel extends AbstractDataRowModel
{
	private static final long serialVersionUID = 1L;
	
	public static final String
	TAG = GeoFencingModel.class.getName(),
	
	FENCES = "fences",
	BODY = "body",
	URL = "url",
	COORDINATES = "coordinates",
	LAT = "lat",
	LON = "lon";
	
	private ArrayList<GeoFence> geoFences = new ArrayList<GeoFence>();
	
	public static boolean dataReady = false;

	public GeoFencingModel(String url) throws Exception
	{
		forceIsDataReady = true;
		 
		HttpClient client = HttpClient.get();
		// The fetch happens in the constructor itself, so callers must construct this model off
		// the UI thread.
		byte[] binaryData = client.getBinary(url);
		NSObject geoObj = PropertyListParser.parse(binaryData);
		 
		if (geoObj instanceof NSDictionary)
		{
			
			NSDictionary parentDict = (NSDictionary) geoObj;
			// If "fences" is absent this is null and the next line throws, aborting construction.
			NSArray fenceArray = (NSArray)parentDict.objectForKey(FENCES);
			
			NSObject[] parentArray = fenceArray.getArray();
			
			for (NSObject fenceObject : parentArray) 
			{
				NSDictionary fence = (NSDictionary)fenceObject;
				String body = ((NSString)fence.objectForKey(BODY)).toString();
				String fenceUrl = ((NSString)fence.objectForKey(URL)).toString();
				ArrayList<Coordinate> bounds = new ArrayList<Coordinate>();
				NSArray coordinates = (NSArray)fence.objectForKey(COORDINATES);
				for(NSObject coordinateObject : coordinates.getArray()) 
				{
					NSDictionary coordinate = (NSDictionary)coordinateObject;
					// Coordinates arrive as strings and are parsed here; "52.37" becomes 52.37,
					// while a non-numeric value throws NumberFormatException out of the
					// constructor.
					Double latitude = Double.valueOf(((NSString)coordinate.objectForKey(LAT)).toString());
					Double longitude = Double.valueOf(((NSString)coordinate.objectForKey(LON)).toString());
					bounds.add(new Coordinate(latitude, longitude));
				}
				// The fence body becomes the GeoFence message, in the order its constructor
				// expects: message, url, bounds.
				GeoFence geoFence = new GeoFence(body, fenceUrl, bounds);
				geoFences.add(geoFence);
			}
			
		}
		 
	}

	public ArrayList<GeoFence> getGeoFences()
	{
		return geoFences;
	}

}
