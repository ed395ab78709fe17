/*
 * Singleton holding the monitor's context, log folder and upload host. init must come first, or
 * start silently does nothing. start copies the host from enabled settings and starts
 * MonitorService with them, and createApi then targets that host by default. getLogFilePaths lists
 * the log folder for upload.
 */
package com.priletor.android.monitor

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.priletor.android.monitor.domain.settings.SettingsData
import com.priletor.android.monitor.network.MonitorApiService
import com.priletor.android.monitor.service.MonitorService
import com.priletor.core.network.http.client.HttpClientHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File

/**
 * Entry of the monitor: starts MonitorService with the server's settings, knows the log folder and the
 * upload host, and builds the monitor backend's API.
 */
class MonitorSdk private constructor() {

    var context: Context? = null
    var uploadHost: String = DEFAULT_UPLOAD_HOST
    var logDir: File? = null

    @JvmOverloads
    fun init(context: Context, logDir: File = File(context.filesDir, "xlog")) {
        // Keeps the application context, so the singleton never holds on to an Activity.
        this.context = context.applicationContext
        this.logDir = logDir
    }

    /** Starts (or restarts) monitoring with [settings]; nothing when the settings disable it. */
    fun start(settings: SettingsData) {
        val ctx = context ?: return
        // Disabled settings leave uploadHost unchanged, and no service is started.
        if (!settings.enable) {
            return
        }
        uploadHost = settings.uploadHost
        // The settings travel to MonitorService as the extra named data, so SettingsData must be
        // Serializable or Parcelable for putExtra to accept it.
        ctx.startService(Intent(ctx, MonitorService::class.java).putExtra("data", settings))
    }

    fun getLogFilePaths(): ArrayList<String> {
        // Returns an empty list when logDir is unset or when listFiles gives null, e.g. for a
        // missing folder.
        val files = logDir?.listFiles() ?: return arrayListOf()
        // Sorted by file name so the paths come in a stable order across calls.
        return ArrayList(files.filter { it.isFile }.sortedBy { it.name }.map { it.absolutePath })
    }

    fun createApi(client: OkHttpClient = HttpClientHolder.getInstance().client, host: String = uploadHost): MonitorApiService {
        // Retrofit needs a base URL that ends in a slash, so a host without one gets the slash
        // appended.
        val baseUrl = if (host.endsWith("/")) host else "$host/"
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(Retrofit2ConverterFactory())
            .build().create(MonitorApiService::class.java)
    }

    companion object {
        const val DEFAULT_UPLOAD_HOST = "https://api.shop.example/"
        private val INSTANCE = MonitorSdk()

        @JvmStatic
        fun getInstance(): MonitorSdk = INSTANCE

        /** The query parameters every monitor upload carries. */
        fun commonQuery(): Map<String, String> =
            mapOf("platform" to "android", "timestamp" to System.currentTimeMillis().toString())
    }
}
