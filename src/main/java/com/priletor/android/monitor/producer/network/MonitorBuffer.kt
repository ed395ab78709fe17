/*
 * Shared store between producers on OkHttp threads and ConsumerManager's timer thread, one
 * lock-free queue per tag string.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.BufferPackageType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The records the producers made and the consumers have not uploaded yet, by producer (BufferPackageType).
 */
object MonitorBuffer {
    private val queues = ConcurrentHashMap<String, ConcurrentLinkedQueue<BufferPackageType>>()

    fun offer(item: BufferPackageType) {
        // Kotlin's getOrPut on a ConcurrentMap inserts through putIfAbsent, so threads racing on a
        // new tag end up on one queue.
        queues.getOrPut(item.getBufferPackageType()) { ConcurrentLinkedQueue() }.offer(item)
    }

    /** Takes out up to [limit] records made by [producer] (all when limit <= 0). */
    fun drain(producer: Class<*>, limit: Int): MutableList<BufferPackageType> {
        val queue = queues[producer.name] ?: return mutableListOf()
        val out = mutableListOf<BufferPackageType>()
        // With limit 50 and 120 queued, 50 come out and 70 stay; limit 0 takes all 120. An unknown
        // producer gets an empty list.
        while (limit <= 0 || out.size < limit) {
            out.add(queue.poll() ?: break)
        }
        return out
    }
}
