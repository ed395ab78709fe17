/*
 * Wall-clock milliseconds; they jump if the device clock is changed, unlike nanoTime.
 */
package com.priletor.android.monitor.util

/**
 * The clock the monitor stamps its records with (milliseconds since the epoch).
 */
object ClockUtil {
    object Timer {
        fun now(): Long = System.currentTimeMillis()
    }
}
