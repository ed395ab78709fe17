/*
 * One network-diagnosis record whose fields fastjson writes under the snake_case keys their
 * annotations name, with NSLookUp nested.
 */
package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import com.priletor.android.monitor.producer.network.NetworkDiagnoseProducer
import com.priletor.android.monitor.domain.BufferPackageType

data class NetworkDiagnose(
    @JSONField(name="hostname")var hostname:String,
    @JSONField(name="ping")var ping:String,
    @JSONField(name="traceroute")var traceRoute:String,
    @JSONField(name="dns_result")var dnsResult:MutableList<String?>,
    @JSONField(name="nslookup")var nslookup:NSLookUp,
    @JSONField(name="timestamp")var timestamp:Long) : BufferPackageType {

    /**
     * Kept out of JSON output; returns the producer's class name as the buffer type tag.
     */
    @JSONField(serialize = false)
    override fun getBufferPackageType(): String = NetworkDiagnoseProducer::class.java.name
}
