/*
 * Queues a NetworkDiagnose record in MonitorBuffer under that record's getBufferPackageType tag,
 * where ConsumerManager drains it.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.network.NetworkDiagnose

/**
 * Puts NetworkDiagnose records in the MonitorBuffer; its class name tags them.
 */
object NetworkDiagnoseProducer {
    fun produce(item: NetworkDiagnose) {
        MonitorBuffer.offer(item)
    }
}
