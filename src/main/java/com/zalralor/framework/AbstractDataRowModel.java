package com.zalralor.framework;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.zalralor.helpers.App;
import com.zalralor.helpers.HttpClient;
import com.zalralor.helpers.UrlUtils;
import com.zalralor.helpers.Utils;
import com.zalralor.models.DataRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A model made of the rows of one list of a plist.
 */
public abstract class AbstractDataRowModel implements Serializable {
	/**
	 * Fixed, so serialised copies of the model stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	protected List<DataRow> data = new ArrayList<DataRow>();
	/**
	 * Set by models that are ready even with no rows.
	 */
	protected boolean forceIsDataReady = false;

	protected AbstractDataRowModel() {
	}

	/**
	 * Fetches the plist at url and keeps the rows of the list under listKey.
	 */
	protected AbstractDataRowModel(String url, String listKey) throws Exception {
		// The parsed root must be a dictionary or the cast throws. Any failure in the fetch or the
		// parse leaves the constructor by exception.
		parseSimpleList((NSDictionary) PropertyListParser.parse(HttpClient.get().getBinary(url)), listKey,
				Collections.<String>emptyList());
	}

	public List<DataRow> getData() {
		return data;
	}

	public DataRow getFirst() {
		// Returns null when there are no rows.
		return data.isEmpty() ? null : data.get(0);
	}

	public boolean isDataReadyForced() {
		return forceIsDataReady;
	}

	/**
	 * Each dictionary of the array under key becomes a row, without the omitted keys.
	 */
	protected void parseSimpleList(NSDictionary root, String key, List<String> omittedKeys) {
		NSObject list = root.objectForKey(key);
		// A missing key, or a value that is not an array, leaves data as it was.
		if (!(list instanceof NSArray)) return;
		for (NSObject item : ((NSArray) list).getArray()) {
			// Entries that are not dictionaries are skipped instead of failing the whole list.
			if (!(item instanceof NSDictionary)) continue;
			DataRow row = new DataRow();
			for (Map.Entry<String, NSObject> entry : ((NSDictionary) item).entrySet()) {
				if (!omittedKeys.contains(entry.getKey())) {
					// Every value is kept as its toString(), so nested arrays and dictionaries
					// become text.
					row.addValue(entry.getKey(), entry.getValue().toString());
				}
			}
			// Rows are appended, so a second parse adds to the rows already there.
			data.add(row);
		}
	}

	/**
	 * Caps each row's image URL under the key at limit x limit.
	 */
	protected void ensureMaxImageSize(int keyResId, int limit) {
		// keyResId is a string resource that holds the key's name.
		String key = App.get().getString(keyResId);
		for (DataRow row : data) {
			String url = row.getValue(key);
			// Rows with no url are left as they are. With limit 640, a url gains w=640&h=640.
			if (!Utils.isEmpty(url)) {
				row.addValue(key, UrlUtils.capSize(url, limit, limit));
			}
		}
	}
}
