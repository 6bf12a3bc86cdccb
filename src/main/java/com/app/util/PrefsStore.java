/*
 * Typed get and put access to the private preferences file named "yf". Each write is committed at
 * once, and each read falls back to null, 0 or false when the key is absent.
 */
package com.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.UserManager;

/**
 * SharedPreferences调用
 * 
 * 
 */
public class PrefsStore {

	private static Context context;
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;

	/**
	 * Each instance reassigns the shared static context, prefs and editor, so getInstance re-reads
	 * the context from UserManager on every call. That context must be non-null before first use.
	 */
	@SuppressLint("CommitPrefEdits")
	private PrefsStore() {
		context = UserManager.getInstance().getContext();
		prefs = context.getSharedPreferences("yf", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public static PrefsStore getInstance() {
		return new PrefsStore();
	}

	public void putString(String key, String value) {
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		if (editor != null) {
			editor.putString(key, value);
			editor.commit();
		}
	}

	public void putInt(String key, int value) {
		if (editor != null) {
			editor.putInt(key, value);
			editor.commit();
		}
	}

	public void putLong(String key, long value) {
		if (editor != null) {
			editor.putLong(key, value);
			editor.commit();
		}
	}

	public void putBoolean(String key, boolean value) {
		if (editor != null) {
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public String getString(String key) {
		return prefs != null ? prefs.getString(key, null) : null;
	}

	public int getInt(String key) {
		return prefs != null ? prefs.getInt(key, 0) : 0;
	}

	public long getLong(String key) {
		return prefs != null ? prefs.getLong(key, 0) : 0;
	}

	public boolean getBoolean(String key) {
		return prefs != null ? prefs.getBoolean(key, false) : false;
	}

}
