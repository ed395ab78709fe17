/*
 * Hands a NetworkException to MonitorBuffer.offer; ConsumerManager uploads it only if its tag
 * equals this object's class name.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.network.NetworkException

/**
 * Puts NetworkException records in the MonitorBuffer; its class name tags them.
 */
object NetworkExceptionProducer {
    fun produce(item: NetworkException) {
        MonitorBuffer.offer(item)
    }
}
