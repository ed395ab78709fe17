/*
 * Key-value settings storage with typed getters that return a caller-supplied default when the key
 * is missing. Floats can only be written, and longs only read.
 */
package com.priletor.core.prefs;

public interface PreferenceStore {

    void putInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    void put(String key, float value);
}
