/*
 * Implements the four LocationListener callbacks as no-ops, so a subclass can override only the
 * one it needs, for example just onLocationChanged.
 */
package com.zalralor.app_1242.geofencing;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * A LocationListener whose callbacks do nothing until overridden.
 */
public class LocationAdapter implements LocationListener {
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
