package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 描述：用户自定义日志配置
 */
data class SettingsLog(
        @JSONField(name = "upload")
        var upload: BaseSetting
) : Serializable
