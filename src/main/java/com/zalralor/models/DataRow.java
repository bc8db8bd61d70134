package com.zalralor.models;

import com.zalralor.helpers.App;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One row of string values keyed by plist key.
 */
public class DataRow implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Keyed by plist key; adding a key twice keeps the last value.
	 */
	private final HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * The key is the text of the string resource.
	 */
	public String getValue(int keyResId) {
		return getValue(App.get().getString(keyResId));
	}

	/**
	 * Returns null for a key this row never received.
	 */
	public String getValue(String key) {
		return values.get(key);
	}

	public void addValue(String key, String value) {
		values.put(key, value);
	}
}
