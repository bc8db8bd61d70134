/*
 * Serializable latitude and longitude pair; both fields are final and are set only by the
 * constructor.
 */
package com.zalralor.app_1242.geofencing;

import java.io.Serializable;

public class Coordinate implements Serializable {
	private final double latitude, longitude;

	public Coordinate(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
