/*
 * Downloads the property list at url and parses its root dictionary. The "tabs" entry becomes the
 * rows through parseSimpleList. Every top-level value that is a dictionary becomes a section: a
 * DataRow keyed by the entry's name. Any failure, from download, parse or cast, comes out as an
 * AppInitException. equals and hashCode use the raw downloaded bytes, so two models built from
 * identical bytes are equal.
 */
package com.zalralor.config;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.zalralor.exceptions.AppInitException;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.HttpClient;
import com.zalralor.models.DataRow;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The dynamic config: its tabs are the rows, each other dictionary a section.
 */
public class ConfigModel extends AbstractDataRowModel {
	private static final long serialVersionUID = 1L;

	private final byte[] source;
	private final HashMap<String, DataRow> sections = new HashMap<String, DataRow>();

	public ConfigModel(String url) throws AppInitException {
		try {
			source = HttpClient.get().getBinary(url);
			// The cast assumes the root is a dictionary; any other root throws, and the catch
			// wraps that throw.
			NSDictionary root = (NSDictionary) PropertyListParser.parse(source);
			parseSimpleList(root, "tabs", Collections.<String>emptyList());
			for (Map.Entry<String, NSObject> entry : root.entrySet()) {
				if (entry.getValue() instanceof NSDictionary) {
					DataRow section = new DataRow();
					for (Map.Entry<String, NSObject> value : ((NSDictionary) entry.getValue()).entrySet()) {
						// Each value is stored as its toString text, so a nested array or
						// dictionary is kept only in that string form.
						section.addValue(value.getKey(), value.getValue().toString());
					}
					sections.put(entry.getKey(), section);
				}
			}
		} catch (Exception e) {
			throw new AppInitException(e);
		}
	}

	public DataRow getSection(String key) {
		return sections.get(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ConfigModel && Arrays.equals(source, ((ConfigModel) o).source);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(source);
	}
}
