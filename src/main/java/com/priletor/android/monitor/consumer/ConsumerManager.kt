/*
 * Turns recording of the app's HTTP traffic on and off and ships the records to the monitor
 * server. startMonitor swaps the shared client in HttpClientHolder for a copy whose listener
 * factory makes a NetworkOverviewProducer per call, and the producers fill the global
 * MonitorBuffer. A Timer thread then runs upload every interval, draining each enabled kind in a
 * fixed order with blocking calls. Call start before startMonitor so the upload API keeps the
 * unmonitored client; stop cancels the timer and restores the saved client.
 */
package com.priletor.android.monitor.consumer

import com.priletor.android.monitor.MonitorSdk
import com.priletor.android.monitor.domain.NetworkDiagnosePackage
import com.priletor.android.monitor.domain.NetworkExceptionPackage
import com.priletor.android.monitor.domain.NetworkHijackPackage
import com.priletor.android.monitor.domain.NetworkImagePackage
import com.priletor.android.monitor.domain.NetworkOverviewPackage
import com.priletor.android.monitor.domain.settings.BaseSetting
import com.priletor.android.monitor.domain.settings.SettingsData
import com.priletor.android.monitor.network.MonitorApiService
import com.priletor.android.monitor.producer.network.MonitorBuffer
import com.priletor.android.monitor.producer.network.NetworkDiagnoseProducer
import com.priletor.android.monitor.producer.network.NetworkExceptionProducer
import com.priletor.android.monitor.producer.network.NetworkHijackProducer
import com.priletor.android.monitor.producer.network.NetworkImageProducer
import com.priletor.android.monitor.producer.network.NetworkOverviewProducer
import com.priletor.android.monitor.domain.network.NetworkDiagnose
import com.priletor.android.monitor.domain.network.NetworkException
import com.priletor.android.monitor.domain.network.NetworkHijack
import com.priletor.android.monitor.domain.network.NetworkImage
import com.priletor.android.monitor.domain.network.NetworkOverview
import com.priletor.core.network.http.client.HttpClientHolder
import com.calravo.core.utils.log.Logger
import okhttp3.OkHttpClient
import java.util.Timer
import java.util.TimerTask

/**
 * Runs the network monitor for one SettingsData: hooks the producer into the app's OkHttp client and
 * uploads what was buffered every overview interval, each kind through its MonitorApiService call.
 */
class ConsumerManager(private val settings: SettingsData) {

    /**
     * Null until start runs; upload does nothing while it is null.
     */
    private var api: MonitorApiService? = null
    private var timer: Timer? = null
    /**
     * The client HttpClientHolder held before startMonitor; non-null means monitoring is on, and
     * stop puts it back.
     */
    private var originalClient: OkHttpClient? = null

    /** Builds the upload API on the app's client as it is now (so the uploads themselves are not monitored). */
    fun start() {
        api = MonitorSdk.getInstance().createApi(HttpClientHolder.getInstance().client, settings.uploadHost)
    }

    /** Every call of the app's OkHttp client from now on is recorded. */
    fun startMonitor() {
        // Returning when originalClient is already set keeps a second call from wrapping the
        // wrapped client and losing the real one.
        if (!settings.enable || originalClient != null) {
            return
        }
        val holder = HttpClientHolder.getInstance()
        originalClient = holder.client
        // newBuilder copies the client's settings, so only the event listener factory differs;
        // code that already holds the old client object keeps making unrecorded calls.
        holder.setClient(holder.client.newBuilder().eventListenerFactory(NetworkOverviewProducer.Factory()).build())
    }

    fun startTimer() {
        // Milliseconds, as Timer expects; 0 or a negative setting falls back to
        // BaseSetting.DEFAULT_TIME_INTERVAL. The first run comes one interval after scheduling,
        // then again one interval after each run ends, all on the single monitor_upload thread, so
        // a slow upload pushes back the next.
        val interval = settings.network.overview.timeInterval.takeIf { it > 0 } ?: BaseSetting.DEFAULT_TIME_INTERVAL
        timer = Timer("monitor_upload").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    upload()
                }
            }, interval, interval)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun upload() {
        val api = api ?: return
        val network = settings.network
        // Each kind is handled on its own, so an empty, disabled or failed kind does not stop the
        // next. The unchecked casts rely on drain returning only records filed under that
        // producer's class name.
        upload(network.overview, NetworkOverviewProducer::class.java) {
            api.uploadNetworkOverview(NetworkOverviewPackage(it as MutableList<NetworkOverview>), MonitorSdk.commonQuery())
        }
        upload(network.image, NetworkImageProducer::class.java) {
            api.uploadNetworImage(NetworkImagePackage(it as MutableList<NetworkImage>), MonitorSdk.commonQuery())
        }
        upload(network.exception, NetworkExceptionProducer::class.java) {
            api.uploadNetworkException(NetworkExceptionPackage(it as MutableList<NetworkException>), MonitorSdk.commonQuery())
        }
        upload(network.hijack, NetworkHijackProducer::class.java) {
            api.uploadNetworkHijack(NetworkHijackPackage(it as MutableList<NetworkHijack>), MonitorSdk.commonQuery())
        }
        upload(network.diagnose, NetworkDiagnoseProducer::class.java) {
            api.uploadNetworkDiagnose(NetworkDiagnosePackage(it as MutableList<NetworkDiagnose>), MonitorSdk.commonQuery())
        }
    }

    /** One kind: up to limitUploadCount records, retried retryCount times; a failed batch is dropped. */
    private fun upload(setting: BaseSetting, producer: Class<*>,
                       call: (MutableList<*>) -> io.reactivex.Observable<com.priletor.android.monitor.domain.CommonResponse>) {
        // A disabled kind is not drained, so its records stay in MonitorBuffer.
        if (!setting.enable) {
            return
        }
        // A limitUploadCount of 0 or less takes every queued record.
        val items = MonitorBuffer.drain(producer, setting.limitUploadCount)
        if (items.isEmpty()) {
            return
        }
        // retryCount 2 gives attempts 0, 1 and 2, so up to three calls with the same batch; a
        // negative count still gives one call. A non-success response and a thrown exception both
        // lead to the pause and the next attempt.
        for (attempt in 0..Math.max(0, setting.retryCount)) {
            try {
                // blockingFirst holds the timer thread until the call answers; the first
                // successful response ends this kind.
                if (call(items).blockingFirst().isSuccess()) {
                    return
                }
            } catch (e: Exception) {
                Logger.d("monitor upload of " + producer.simpleName + " failed: " + e)
            }
            Thread.sleep(setting.retryDelayTime.toLong())
        }
    }

    fun stop() {
        // Timer.cancel lets an upload that is already running finish but schedules no more.
        timer?.cancel()
        timer = null
        // Only a client saved by startMonitor is put back; clearing the field lets startMonitor
        // wrap again later.
        originalClient?.let { HttpClientHolder.getInstance().setClient(it) }
        originalClient = null
    }
}
