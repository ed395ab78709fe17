/*
 * Pairs two BaseSetting values, read by fastjson from the JSON keys "overview" and "hijack", in a
 * Serializable class.
 */
package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class SettingsWebview(
    @JSONField(name = "overview") var overview: BaseSetting,
    @JSONField(name = "hijack") var hijack: BaseSetting
) : Serializable {
}
