/*
 * Callback GeoFencingHelper invokes with a fence the user has just entered.
 */
package com.zalralor.app_1242.geofencing;

public abstract class GeoFenceListener
{
	public abstract void showDialog(GeoFence geoFence);
}
