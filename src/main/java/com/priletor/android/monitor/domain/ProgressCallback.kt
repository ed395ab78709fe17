/*
 * The events LogUploadConsumer posts on the main thread: per-file percent and completion, then
 * onAllComplete or one onError.
 */
package com.priletor.android.monitor.domain

/**
 * Progress of an upload made of sections (one file = one section, counted from 1).
 */
interface ProgressCallback<T> {
    fun onSectionProgressChanged(progress: T, section: Int)
    fun onSectionComplete(section: Int)
    fun onAllComplete()
    fun onError(throwable: Throwable)
}
