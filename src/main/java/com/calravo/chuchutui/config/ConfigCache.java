/*
 * Holds the app's ConfigData in memory and mirrors it as JSON under "key_config" in AppManager's
 * preference store, reading it back lazily whenever the field is null.
 */
package com.calravo.chuchutui.config;

import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.domain.ConfigData;

/**
 * 配置信息统一存储
 */

public class ConfigCache {

    private ConfigData configData;

    public void setConfigData(ConfigData configsData) {
        this.configData = configsData;
        // A null argument clears only the memory copy; the stored JSON stays, so the next
        // getConfigData reloads the last saved value.
        if (this.configData == null) {
            return;
        }

        AppManager.getInstance().getSharedPreferences().putString("key_config", JsonUtils.toJson(configsData));
    }

    public ConfigData getConfigData() {
        if (configData == null) {
            String jsonStr = AppManager.getInstance().getSharedPreferences().getString("key_config", "");
            // If parsing yields null, the field stays null and the next call reads the store
            // again.
            configData = JsonUtils.fromJson(jsonStr, ConfigData.class);
        }
        return configData;
    }

    public void setDomainConfig(String domainConfig) {
        AppManager.getInstance().getSharedPreferences().putString("key_domain_config", domainConfig);
    }
}
