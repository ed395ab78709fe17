package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述：远程配置主类
 */
data class SettingsData(
        @JSONField(name = "enable")
        var enable: Boolean,
        @JSONField(name = "upload_host")
        var uploadHost: String,
        @JSONField(name = "network")
        var network: SettingsNetwork,
        @JSONField(name = "webview")
        var webview: SettingsWebview,
        @JSONField(name = "log")
        var log: SettingsLog
) : Serializable
