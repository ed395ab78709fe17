/*
 * Reads and writes values in the app's default SharedPreferences, caching the preferences object
 * and a single editor in static fields on first use. The context passed on that first call decides
 * which preferences are used; later contexts are ignored.
 */
package com.calravo.core.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences util
 */
public class PrefsUtil {

	private static SharedPreferences preferences = null;
	private static SharedPreferences.Editor preferencesEditor = null;
	/**
	 * getPreferences
	 *
	 * @param context
	 * @return preferences
	 */
	public static SharedPreferences getPreferences(Context context) {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return preferences;
	}

	/**
	 * getEditor
	 *
	 * @param context
	 * @return preferencesEditor
	 *
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		if (preferencesEditor == null) {
			// One editor serves every put; since each put commits at once, no edits stay pending
			// between calls.
			preferencesEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		}
		return preferencesEditor;
	}

	/**
	 * getString
	 *
	 * @param context
	 * @param key
	 * @param defaultValue
	 */
	public static String getString(Context context, String key, String defaultValue) {
		return getPreferences(context).getString(key, defaultValue);
	}
	
	/**
	 *  putString
	 *  
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, and its success result is discarded.
		getEditor(context).putString(key, value).commit();
	}

	public static long getLong(Context context, String key, long defaultValue) {
		return getPreferences(context).getLong(key, defaultValue);
	}

	public static void putLong(Context context, String key, long value) {
		getEditor(context).putLong(key, value).commit();
	}

}
