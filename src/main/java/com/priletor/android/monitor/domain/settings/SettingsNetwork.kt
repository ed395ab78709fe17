package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述：网络监控配置
 */
data class SettingsNetwork(
        @JSONField(name = "overview")
        var overview: BaseSetting,
        @JSONField(name = "image")
        var image: BaseSetting,
        @JSONField(name = "exception")
        var exception: BaseSetting,
        @JSONField(name = "hijack")
        var hijack: BaseSetting,
        @JSONField(name = "diagnose")
        var diagnose: BaseSetting
) : Serializable
