/*
 * Outcome of a network load: a model or an error, plus the load's key, url, type and extra
 * argument.
 */
package com.zalralor.events;

import com.zalralor.framework.AbstractDataRowModel;

public interface OnNetworkDataListener {
	void onCacheReady(AbstractDataRowModel model, Integer key, String url, String type, Object arg);

	void onCacheError(Exception e, Integer key, String url, String type, Object arg);
}
