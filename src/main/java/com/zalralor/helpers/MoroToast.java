package com.zalralor.helpers;

import android.util.SparseArray;
import android.widget.Toast;

/**
 * Toasts; a toast shown with an id replaces the one still showing under that id.
 */
public final class MoroToast {
	/**
	 * The last toast for each id. Entries are replaced and never removed.
	 */
	private static final SparseArray<Toast> shown = new SparseArray<Toast>();

	public static void makeText(String text, int duration) {
		Toast.makeText(App.get(), text, duration).show();
	}

	public static void makeText(int resId, int duration, int id) {
		Toast last = shown.get(id);
		// Cancels the earlier toast so toasts with the same id do not queue up.
		if (last != null) last.cancel();
		Toast toast = Toast.makeText(App.get(), resId, duration);
		shown.put(id, toast);
		toast.show();
	}
}
