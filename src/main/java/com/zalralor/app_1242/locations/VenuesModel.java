/*
 * Turns plist bytes into venue rows: the root dictionary's "venues" entry goes to the base class
 * with the keys to skip, then image entries are limited to the default size cap.
 */
package com.zalralor.app_1242.locations;

import com.zalralor.app_1242.R;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.UrlUtils;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.util.Arrays;
import java.util.List;

public class VenuesModel extends AbstractDataRowModel {
	private static final long serialVersionUID = 1L;
	public static final String 
		TAG = VenuesModel.class.getName();
	public static final int 
		ID = R.string.K_ID, 
		NAME = 	R.string.K_NAME,
		LAT = R.string.K_GEOLAT,
		LON = R.string.K_GEOLONG,
		IMAGE = R.string.K_IMAGE;

	private List<String> omittedKeys = Arrays.asList("address", "city", "state", "zip", "phone");
	
	public VenuesModel(byte[] bytes) throws Exception{		
		// The cast assumes the plist root is a dictionary; any other root throws
		// ClassCastException, which the constructor passes on just like a parse failure.
		NSDictionary rootDict = (NSDictionary)PropertyListParser.parse(bytes);
		parseSimpleList(rootDict, "venues", omittedKeys);
		ensureMaxImageSize(R.string.K_IMAGE, UrlUtils.DEFAULT_SIZE_LIMIT);
	}
}
