/*
 * Writes and reads single serialized objects to and from private files in the app's files folder.
 * Both methods lock the one shared instance, so a read never overlaps a write.
 */
package com.zalralor.helpers;

import android.content.Context;
import android.util.Log;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serialised objects in the app's files folder.
 */
public class FileSystemAccessor {
	public static final String TAG = FileSystemAccessor.class.getName();
	private static final FileSystemAccessor instance = new FileSystemAccessor();

	public static FileSystemAccessor get() {
		return instance;
	}

	/**
	 * Returns false and logs the file name if opening or writing fails. The stream is closed in
	 * every case.
	 */
	public synchronized boolean putObjectToFile(String name, Object object) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(App.get().openFileOutput(name, Context.MODE_PRIVATE));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, name, e);
			return false;
		}
	}

	public synchronized Object getReadFileToObject(String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(App.get().openFileInput(name));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, including a missing file, yields null, which callers read as nothing
			// stored.
			return null;
		}
	}
}
