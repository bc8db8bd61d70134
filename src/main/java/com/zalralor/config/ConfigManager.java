/*
 * Gives app-wide access to ids and service URLs, and to the config read from disk. The ids come
 * from ConfigHelper. Each URL getter passes base_url, its own path resource and any ids to
 * Strings.build. getTabs and getData read the stored "dynamic_config" object anew on every call
 * and fall back to an empty list or null when it is absent.
 */
package com.zalralor.config;

import com.zalralor.app_1242.R;
import com.zalralor.helpers.App;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.Strings;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids and service URLs, and the config that ConfigHelper stored on disk.
 */
public class ConfigManager {
	/**
	 * Created eagerly when the class loads; get always returns this one instance.
	 */
	private static final ConfigManager instance = new ConfigManager();

	public static ConfigManager get() {
		return instance;
	}

	public String getDeviceId() {
		return ConfigHelper.get().getDeviceId();
	}

	public String getAppId() {
		return ConfigHelper.get().getAppId();
	}

	public String getPushServiceSaveUrl() {
		return Strings.build(R.string.base_url, R.string.push_service_save_url);
	}

	public String getPushServiceDeleteUrl() {
		return Strings.build(R.string.base_url, R.string.push_service_delete_url);
	}

	public String getDiscographyUrl(String categoryId) {
		return Strings.build(R.string.base_url, R.string.discography_url, categoryId);
	}

	public String getDiscographyDetailUrl(String itemId) {
		return Strings.build(R.string.base_url, R.string.discography_detail_url, itemId);
	}

	public String getCommentsUrl(String commentType, String itemId) {
		// For comment URLs, commentType and itemId are passed with a "/" between them.
		return Strings.build(R.string.base_url, R.string.comments_url, commentType, "/", itemId);
	}

	public String getGeoFencingUrl() {
		return Strings.build(R.string.base_url, R.string.geofencing_url);
	}

	public String getMailingListUrl() {
		return Strings.build(R.string.base_url, R.string.mailing_list_url);
	}

	/**
	 * This is a fresh file read per call with no caching, so callers see whatever was last
	 * written; a null result is treated as no config.
	 */
	private ConfigModel getConfig() {
		return (ConfigModel) FileSystemAccessor.get().getReadFileToObject("dynamic_config");
	}

	public List<DataRow> getTabs() {
		ConfigModel config = getConfig();
		return config == null ? new ArrayList<DataRow>() : config.getData();
	}

	/**
	 * The config's section named by the key string, or null.
	 */
	public DataRow getData(int keyResId) {
		ConfigModel config = getConfig();
		// The int key is turned into a string through App, and that string names the section, for
		// example the theme section ThemeManager uses.
		return config == null ? null : config.getSection(App.get().getString(keyResId));
	}
}
