/*
 * Backs the store with one Android SharedPreferences file. Reads go through the preferences, and
 * writes go through a single editor kept for the object's life. Each write calls commit(), which
 * writes synchronously on the calling thread, so the value is stored when the call returns.
 */
package com.priletor.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStore implements PreferenceStore {

    private final SharedPreferences.Editor editor;
    private final SharedPreferences preferences;

    public SharedPreferenceStore(Context context) {
        // The default file name is the app's package name followed by _preferences.
        this(context, context.getPackageName() + "_preferences");
    }

    public SharedPreferenceStore(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(name, 0);
        // This one editor is reused for every write, so each commit() also flushes any other edits
        // still pending on it.
        this.editor = this.preferences.edit();
    }

    @Override
    public void putInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // Reads see committed values; the default is returned when the key is absent.
        return this.preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value).commit();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        this.editor.putString(key, value).commit();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    @Override
    public void put(String key, float value) {
        this.editor.putFloat(key, value).commit();
    }
}
