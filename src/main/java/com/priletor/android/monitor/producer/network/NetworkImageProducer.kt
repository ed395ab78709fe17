/*
 * Queues a NetworkImage in MonitorBuffer; the record's own getBufferPackageType picks the queue.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.network.NetworkImage

/**
 * Puts NetworkImage records in the MonitorBuffer; its class name tags them.
 */
object NetworkImageProducer {
    fun produce(item: NetworkImage) {
        MonitorBuffer.offer(item)
    }
}
