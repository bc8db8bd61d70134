package com.zalralor.events;

/**
 * What a screen gets back from DataAccess.getData.
 */
public interface OnDataListener {
	/**
	 * data is the model the request produced; callers cast it to the model they asked for.
	 */
	void onDataReady(Object data);

	void onDataError(Exception e);
}
