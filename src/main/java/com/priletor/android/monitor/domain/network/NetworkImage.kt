/*
 * Records an image response, using NetworkOverview.OriginEvent as the raw input. The caller sets
 * originEvent and then calls assembleData, which copies the URL, content type and body size into
 * the serialized fields and stamps the time.
 */
package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import com.priletor.android.monitor.producer.network.NetworkImageProducer
import com.priletor.android.monitor.util.ClockUtil
import com.priletor.android.monitor.domain.BufferPackageType

data class NetworkImage(
    @JSONField(name = "url")
    var url: String,

    @JSONField(name = "content_type")
    var contentType: String,

    @JSONField(name = "size")
    var size: Long,

    @JSONField(name = "exception")
    var exception: String,

    @JSONField(name = "timestamp")
    var timestamp: Long
): BufferPackageType {


    /**
     * 以本类中没有具体字段名字的字段，都是临时原始数据
     */
    @JSONField(serialize = false)
    var originEvent: NetworkOverview.OriginEvent = NetworkOverview.OriginEvent()

    fun assembleData() {
        // If headerRequest is null, the safe call yields null and toString() turns it into the
        // text "null".
        url = originEvent.headerRequest?.url().toString()
        // Becomes "" when there is no response or it has no Content-Type header.
        contentType = originEvent.headerResponse?.header("Content-Type") ?: ""
        size = originEvent.responseBodySize
        timestamp = ClockUtil.Timer.now()
    }

    @JSONField(serialize = false)
    override fun getBufferPackageType(): String = NetworkImageProducer::class.java.name
}
