/*
 * Sends log files to the monitor server on one background thread named log_upload, in list order,
 * each file in its own multipart request. Each file gets up to retryCount + 1 attempts; when all
 * fail, its last error ends the whole run and later files are not sent. Every callback goes
 * through mainHandler, and stop only takes effect between files.
 */
package com.priletor.android.monitor.consumer.upload

import android.os.Handler
import android.os.Looper
import com.priletor.android.monitor.MonitorSdk
import com.priletor.android.monitor.domain.ProgressCallback
import com.priletor.android.monitor.domain.SectionProgress
import com.priletor.android.monitor.domain.settings.BaseSetting
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import java.io.File

/**
 * Uploads log files one after the other (multipart POST log/upload), telling the callback, on the main
 * thread, each file's progress in percent, each file done, all done or the error that stopped it.
 */
class LogUploadConsumer(private val logFilePaths: List<String>, private val setting: BaseSetting) {

    private var callback: ProgressCallback<SectionProgress>? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Written by stop on the caller's thread and read by the upload thread, hence volatile.
     */
    @Volatile
    private var stopped = false

    fun setCallback(callback: ProgressCallback<SectionProgress>) {
        this.callback = callback
    }

    fun start() {
        val api = MonitorSdk.getInstance().createApi()
        Thread({
            try {
                for ((index, path) in logFilePaths.withIndex()) {
                    // Checked only before each file, so a file already being sent finishes.
                    if (stopped) return@Thread
                    // Sections count from 1: the third path is section 3.
                    val section = index + 1
                    val file = File(path)
                    var lastError: Throwable? = null
                    for (attempt in 0..Math.max(0, setting.retryCount)) {
                        try {
                            // A new ProgressBody per attempt, so a retry reports progress again
                            // from its first bytes.
                            val part = MultipartBody.Part.createFormData("file", file.name, ProgressBody(file) { percent ->
                                mainHandler.post { callback?.onSectionProgressChanged(SectionProgress(percent), section) }
                            })
                            val response = api.upload(MonitorSdk.commonQuery(), mapOf("file_name" to file.name), part).blockingFirst()
                            // A reply that is not isSuccess counts as a failed attempt, like a
                            // thrown exception.
                            if (!response.isSuccess()) throw IllegalStateException("upload failed: " + response.message)
                            lastError = null
                            break
                        } catch (e: Exception) {
                            lastError = e
                        }
                    }
                    // Rethrowing jumps to the outer catch, so onError is sent once and
                    // onAllComplete never.
                    lastError?.let { throw it }
                    mainHandler.post { callback?.onSectionComplete(section) }
                }
                mainHandler.post { callback?.onAllComplete() }
            } catch (e: Throwable) {
                mainHandler.post { callback?.onError(e) }
            }
        }, "log_upload").start()
    }

    fun stop() {
        stopped = true
        // Posted messages read callback when they run, so after stop those already queued reach no
        // one.
        callback = null
    }

    /** A file body that reports how much of it was written. */
    private class ProgressBody(private val file: File, private val onProgress: (Double) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = MediaType.parse("application/octet-stream")

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            // At least 1 so an empty file cannot divide by zero; such a file reads nothing and
            // reports no progress.
            val total = Math.max(1L, file.length())
            Okio.source(file).use { source ->
                var written = 0L
                while (true) {
                    // Reads at most 8192 bytes straight into the sink's buffer. A 20000-byte file
                    // read in full chunks reports 40.96, 81.92 and 100.0; onProgress runs on the
                    // writing thread, and the lambda passed in start posts it to the main thread.
                    val read = source.read(sink.buffer(), 8192)
                    if (read == -1L) break
                    written += read
                    // Flushing each chunk makes written count bytes handed on to the connection,
                    // not bytes still buffered.
                    sink.flush()
                    onProgress(written * 100.0 / total)
                }
            }
        }
    }
}
