/*
 * Records a failed network call as a record whose fields go to JSON under fastjson names, buffered
 * under the type named by NetworkExceptionProducer. fromThrowable builds an empty record and puts
 * only raw data (the request URL and the throwable) into originEvent. assembleData must be called
 * afterwards to copy that raw data into the serialized fields and stamp the time. Until then url,
 * httpCode, httpBody and exception are empty strings and timestamp is 0.
 */
package com.priletor.android.monitor.domain.network

import com.alibaba.fastjson.annotation.JSONField
import com.priletor.android.monitor.producer.network.NetworkExceptionProducer
import com.priletor.android.monitor.util.ClockUtil
import com.priletor.android.monitor.domain.BufferPackageType
import com.priletor.core.network.retrofit.convert.StringJsonParseException
import retrofit2.Call
import retrofit2.Retrofit

data class NetworkException(
    @JSONField(name = "url")
    var url: String,

    @JSONField(name = "http_code")
    var httpCode: String,

    @JSONField(name = "http_body")
    var httpBody: String,

    @JSONField(name = "exception")
    var exception: String,

    @JSONField(name = "timestamp")
    var timestamp: Long
): BufferPackageType {

    companion object Companion {
        fun fromThrowable(throwable: Throwable, retrofit: Retrofit, call: Call<Any>): NetworkException {
            return NetworkException("", "", "", "", 0).apply {
                // The URL comes from the call's request, while httpCode and httpBody keep their
                // defaults of "".
                originEvent = OriginEvent(call.request().url().toString(), throwable = throwable)
            }
        }
    }

    /**
     * 以本类中没有具体字段名字的字段，都是临时原始数据
     */
     @JSONField(serialize = false)
     var originEvent: OriginEvent = OriginEvent()


    /**
     * Holds the raw, unserialized inputs behind private fields that are reached only through the
     * accessor functions below. httpCode and httpBody may be null.
     */
    data class OriginEvent (
        private var url: String = "",

        private var httpCode: String? = "",

        private var httpBody: String? = "",

        private var throwable: Throwable? = null
    ){
        fun getUrl2(): String {
            return url
        }

        fun setUrl2(value: String) {
            url = value
        }

        fun setThrowable(value: Throwable?) {
            throwable = value
        }

        fun getHttpCode2(): String? {
            return httpCode
        }


        fun setHttpCode2(value: String?) {
            httpCode = value
        }

        fun getHttpBody2(): String? {
            return httpBody
        }

        fun getThrowable(): Throwable? {
            return throwable
        }

    }

    fun assembleData() {
        url = originEvent.getUrl2()
        // The code is copied only if it is non-blank and not the literal text "null". Otherwise
        // httpCode keeps its current value, for example "" from fromThrowable.
        if (!originEvent.getHttpCode2().isNullOrBlank() && "null" != originEvent.getHttpCode2()) {
            httpCode = originEvent.getHttpCode2() ?: ""
        }
        // Becomes "" when there is no throwable or its message is null.
        exception = originEvent.getThrowable()?.message ?: ""
        var response = originEvent.getThrowable()
        // A StringJsonParseException carries the response body itself, and that body takes
        // precedence over any stored httpBody.
        if (response is StringJsonParseException) {
            httpBody = response.responsebody
        } else {
            httpBody = originEvent.getHttpBody2() ?: ""
        }
        // Records when the data was assembled, not when the call failed.
        timestamp = ClockUtil.Timer.now()
    }

    /**
     * Kept out of the JSON so the buffer type name is not sent as a field.
     */
    @JSONField(serialize = false)
    override fun getBufferPackageType(): String = NetworkExceptionProducer::class.java.name
}
