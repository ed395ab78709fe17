/*
 * Keeps one process-wide AppContext. Through it code reaches the application context, the
 * preference store and the config cache (both fetched from AppManager on every call), the settings
 * reader and a skin-download flag. Only the SettingsProvider and the flag live here, so each
 * getter reflects whatever AppManager currently holds.
 */
package com.calravo.chuchutui;

import android.content.Context;

import com.priletor.core.BaseApplication;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.config.ConfigCache;
import com.calravo.chuchutui.main.domain.SettingsData;

/**
 * App-wide state for the background services and pages: the application context, the preference
 * store, the config cache, the stored settings and whether a skin package is downloading.
 */
public class AppContext {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppContext instance = new AppContext();

    private final SettingsProvider settingsProvider = new SettingsProvider();
    /**
     * Volatile, so a write from a download thread is seen by other threads without locking.
     */
    private volatile boolean skinDownloading;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public PreferenceStore getPreferences() {
        return AppManager.getInstance().getSharedPreferences();
    }

    public ConfigCache getConfigManager() {
        return AppManager.getInstance().getCacheManager();
    }

    public SettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSkinDownloading(boolean skinDownloading) {
        this.skinDownloading = skinDownloading;
    }

    /**
     * The settings ("我的--设置") stored as JSON under "key_settings".
     */
    public class SettingsProvider {
        public SettingsData getSettingsData() {
            // Reads and parses the stored JSON on every call, so a settings change written to the
            // store shows up at once. Nothing is cached.
            return JsonUtils.fromJson(getPreferences().getString("key_settings", ""), SettingsData.class);
        }
    }
}
