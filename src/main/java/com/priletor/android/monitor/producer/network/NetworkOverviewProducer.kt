/*
 * Measures one OkHttp call as it runs. The Factory gives every call a fresh instance, so overview,
 * event and startNanos belong to that call alone. Each event callback stores elapsed milliseconds,
 * addresses, request and response objects or byte counts in event, which is overview's
 * originEvent. callEnd assembles overview and queues it, adding a NetworkImage for image content,
 * while callFailed queues only a NetworkException.
 */
package com.priletor.android.monitor.producer.network

import com.priletor.android.monitor.domain.network.NetworkException
import com.priletor.android.monitor.domain.network.NetworkImage
import com.priletor.android.monitor.domain.network.NetworkOverview
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Listens to one OkHttp call and records its timings (milliseconds since the call started), sizes and
 * headers; at its end the call becomes a NetworkOverview (plus a NetworkImage for image bodies), a failed
 * call a NetworkException, all put in the MonitorBuffer.
 */
class NetworkOverviewProducer : EventListener() {

    /**
     * The same object the callbacks write into is what callEnd queues.
     */
    private val overview = NetworkOverview("", 0, "", "", "", "", "",
        NetworkOverview.Timing(0, 0, 0, 0, 0, 0, 0, 0),
        NetworkOverview.Size(NetworkOverview.Size.Request(0), NetworkOverview.Size.Response(0), 0),
        false, false, 0)
    /**
     * Read once at construction; all timing writes below go into this object.
     */
    private val event = overview.originEvent
    private var startNanos = 0L

    /**
     * Integer division truncates: 12,345,678 ns after callStart gives 12 ms.
     */
    private fun elapsed(): Long = (System.nanoTime() - startNanos) / 1000000

    override fun callStart(call: Call) {
        // Every other timing is measured from this moment.
        startNanos = System.nanoTime()
        overview.printEvent("callStart")
    }

    override fun dnsStart(call: Call, domainName: String) {
        event.dnsStart = elapsed()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        event.dnsEnd = elapsed()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        event.connectStart = elapsed()
        event.remoteAddress = inetSocketAddress.address?.hostAddress
    }

    override fun secureConnectStart(call: Call) {
        event.sslStart = elapsed()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        event.sslEnd = elapsed()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        event.connectEnd = elapsed()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // When OkHttp reuses a pooled connection, connectStart does not run, so the address is
        // taken from the socket instead.
        if (event.remoteAddress.isNullOrEmpty()) {
            event.remoteAddress = connection.socket().inetAddress?.hostAddress
        }
    }

    override fun requestHeadersStart(call: Call) {
        event.requestHeadersStart = elapsed()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        event.requestHeadersEnd = elapsed()
        // Keeps the whole Request object, and below the whole Response, not only their headers.
        event.headerRequest = request
    }

    override fun requestBodyStart(call: Call) {
        event.requestBodyStart = elapsed()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        event.requestBodyEnd = elapsed()
        event.requestBodySize = byteCount
    }

    override fun responseHeadersStart(call: Call) {
        event.responseHeadersStart = elapsed()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        event.responseHeadersEnd = elapsed()
        event.headerResponse = response
    }

    override fun responseBodyStart(call: Call) {
        event.responseBodyStart = elapsed()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        event.responseBodyEnd = elapsed()
        event.responseBodySize = byteCount
    }

    override fun callEnd(call: Call) {
        overview.assembleData()
        MonitorBuffer.offer(overview)
        // contentType is read after assembleData has run; a value starting with image/ adds a
        // NetworkImage, so such a call yields two records.
        if (overview.contentType.startsWith("image/")) {
            MonitorBuffer.offer(NetworkImage("", "", 0, "", 0).apply {
                // Gives the image record this call's event before assembleData runs on it.
                originEvent = event
                assembleData()
            })
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        MonitorBuffer.offer(NetworkException("", "", "", "", 0).apply {
            // Only the URL and the IOException go into the record; timings gathered so far are not
            // passed on.
            originEvent = NetworkException.OriginEvent(call.request().url().toString(), throwable = ioe)
            assembleData()
        })
    }

    /** One producer per call. */
    class Factory : EventListener.Factory {
        /**
         * A fresh listener per call keeps concurrent calls from writing into one shared record.
         */
        override fun create(call: Call): EventListener = NetworkOverviewProducer()
    }
}
