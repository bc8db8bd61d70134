/*
 * Serializable value holding one fence polygon's vertices, its message and URL, plus a mutable
 * flag recording whether its dialog is currently shown.
 */
package com.zalralor.app_1242.geofencing;

import java.io.Serializable;
import java.util.ArrayList;

public class GeoFence implements Serializable
{
	private ArrayList<Coordinate> bounds;
	private String message, url;
	public boolean dialogShown = false;
	
	public GeoFence(String message, String url, ArrayList<Coordinate> bounds)
	{
		this.bounds = bounds;
		this.message = message;
		this.url = url;
	}


	public ArrayList<Coordinate> getBounds()
	{
		return bounds;
	}


	public String getUrl()
	{
		return url;
	}


	public String getMessage()
	{
		return message;
	}
	
	
	
}
