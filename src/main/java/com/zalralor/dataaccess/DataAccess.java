/*
 * Gives a screen one model for a URL through OnDataListener. When no network is connected, it
 * returns the object read from a file named by the URL's hash, or an error if there is none.
 * Otherwise it starts a DataThreadNetwork and forwards its ready and error callbacks.
 */
package com.zalralor.dataaccess;

import com.zalralor.events.OnDataListener;
import com.zalralor.events.OnNetworkDataListener;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.Utils;

/**
 * Loads a model for a screen: from the network when it is up, else from the disk cache.
 */
public class DataAccess {

	public static DataAccess newInstance() {
		return new DataAccess();
	}

	public void getData(String url, String type, final OnDataListener listener) {
		// The key names the offline file by its decimal text. A hash of -12345 reads the file
		// "-12345".
		Integer key = url.hashCode();
		if (!Utils.isNetworkUp()) {
			Object cached = FileSystemAccessor.get().getReadFileToObject(String.valueOf(key));
			if (cached != null) {
				// The offline answer arrives synchronously on the caller's thread, before getData
				// returns.
				listener.onDataReady(cached);
			} else {
				listener.onDataError(new Exception("Not available offline"));
			}
			return;
		}
		new DataThreadNetwork(url, type, new OnNetworkDataListener() {
			@Override
			public void onCacheReady(AbstractDataRowModel model, Integer key, String url, String type, Object arg) {
				listener.onDataReady(model);
			}

			@Override
			public void onCacheError(Exception e, Integer key, String url, String type, Object arg) {
				listener.onDataError(e);
			}
		}, key, null).start();
	}
}
