package com.priletor.android.monitor.domain

/**
 * How far the current section is, in percent (0..100).
 */
data class SectionProgress(var progress: Double)
