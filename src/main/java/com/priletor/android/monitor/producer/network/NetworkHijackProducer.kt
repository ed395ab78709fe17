/*
 * Hands a NetworkHijack record to MonitorBuffer.offer, queued under the tag the record itself
 * reports.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.network.NetworkHijack

/**
 * Puts NetworkHijack records in the MonitorBuffer; its class name tags them.
 */
object NetworkHijackProducer {
    fun produce(item: NetworkHijack) {
        MonitorBuffer.offer(item)
    }
}
