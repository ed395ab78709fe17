/*
 * Records a hostname and message for a hijack event, buffered under the type named by
 * NetworkHijackProducer. create builds an empty record and fills it through assembleData.
 */
package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import com.priletor.android.monitor.producer.network.NetworkHijackProducer
import com.priletor.android.monitor.util.ClockUtil
import com.priletor.android.monitor.domain.BufferPackageType

data class NetworkHijack(
    @JSONField(name = "hostname")
    var hostname: String,

    @JSONField(name = "message")
    var message: String,

    @JSONField(name = "timestamp")
    var timestamp: Long
): BufferPackageType {

    fun assembleData(hostname: String, message: String) {
        this.hostname = hostname
        this.message = message
        // Each call to assembleData overwrites the timestamp with the current time.
        timestamp = ClockUtil.Timer.now()
    }

    companion object {
        fun create(hostname: String, message: String): NetworkHijack {
            return NetworkHijack("", "", 0).apply {
                assembleData(hostname, message)
            }
        }
    }
    @JSONField(serialize = false)
    override fun getBufferPackageType(): String = NetworkHijackProducer::class.java.name
}
