/*
 * Wraps a remote settings reply as a status code, an optional message and a SettingsData payload.
 */
package com.priletor.android.monitor.domain.settings

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class SettingResponse(
        @JSONField(name = "status")
        var status: Int,
        @JSONField(name = "message")
        var message: String?,
        @JSONField(name = "data")
        var data: SettingsData
) : Serializable {

    fun isSuccess(): Boolean {
        // Any nonzero status counts as failure.
        return status == 0
    }

    fun hasData(): Boolean {
        return data != null
    }
}
