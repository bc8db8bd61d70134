/*
 * Reads the theme section of the stored config through ConfigManager on every lookup. A missing
 * background URL becomes "" and a missing colour becomes white. FACTORY hands out plain colour
 * drawables.
 */
package com.zalralor.config;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.zalralor.app_1242.R;
import com.zalralor.helpers.Utils;
import com.zalralor.models.DataRow;

/**
 * The colours and background images of the config's theme section.
 */
public class ThemeManager {
	public static final DrawableFactory FACTORY = new DrawableFactory();
	private static final ThemeManager instance = new ThemeManager();

	public static ThemeManager get() {
		return instance;
	}

	private String getValue(int key) {
		DataRow theme = ConfigManager.get().getData(R.string.K_THEME);
		// This is null when the config has no theme section, which getBackgroundUrl and getColor
		// then treat as an absent value.
		return theme == null ? null : theme.getValue(key);
	}

	public String getBackgroundUrl(int key) {
		String url = getValue(key);
		return url == null ? "" : url;
	}

	public int getColor(int key) {
		String color = getValue(key);
		// Color.parseColor throws IllegalArgumentException for text it cannot parse; only an empty
		// value falls back to white.
		return Utils.isEmpty(color) ? Color.WHITE : Color.parseColor(color);
	}

	public static class DrawableFactory {
		public Drawable newSemiTransparentDrawable() {
			return new ColorDrawable(0x99000000);
		}

		public Drawable newTransparentDrawable() {
			return new ColorDrawable(Color.TRANSPARENT);
		}
	}
}
