/*
 * Builds a monitoring record for one OkHttp call, serialized under fastjson field names. A caller
 * first fills originEvent with raw stage timestamps, body sizes, the OkHttp Request/Response and
 * the remote address. assembleData() then copies header details into the record, derives a Timing
 * and a Size from those raw values, and stamps the current time. printEvent separately stores
 * nanoseconds elapsed since the "callStart" event in a private map that is excluded from JSON.
 * equals and hashCode use only the twelve serialized constructor properties.
 */
package com.priletor.android.monitor.domain.network

import android.support.v4.util.ArrayMap
import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.priletor.android.monitor.producer.network.NetworkOverviewProducer
import com.priletor.android.monitor.util.ClientAddressProvider
import com.priletor.android.monitor.util.ClockUtil
import com.priletor.android.monitor.domain.BufferPackageType
import java.io.Serializable
import java.util.regex.Pattern
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * assembleData replaces url, method and protocol only when originEvent.headerRequest is non-null.
 * It replaces responseCode, contentType, gzipEnable and cacheEnable only when headerResponse is
 * non-null. Otherwise those properties keep their constructor values, while the remaining
 * properties are always overwritten.
 */
data class NetworkOverview(
  @JSONField(name = "url")
  var url: String,

  @JSONField(name = "response_code")
  var responseCode: Int,

  @JSONField(name = "method")
  var method: String,

  @JSONField(name = "protocol")
  var protocol: String,

  @JSONField(name = "content_type")
  var contentType: String,

  @JSONField(name = "client_address")
  var clientAddress: String,

  @JSONField(name = "remote_address")
  var remoteAddress: String,

  @JSONField(name = "timing")
  var timing: Timing,

  @JSONField(name = "size")
  var size: Size,

  @JSONField(name = "gzip_enable")
  var gzipEnable: Boolean,

  @JSONField(name = "cache_enable")
  var cacheEnable: Boolean,

  @JSONField(name = "timestamp")
  var timestamp: Long


) : BufferPackageType {


  /**
   * Baseline for printEvent, set only by the "callStart" event; it stays 0 until then, so an
   * earlier event stores a raw System.nanoTime value.
   */
  @JSONField(serialize = false)
  private var callStartNanos: Long = 0


  /**
   * Maps an event name to nanoseconds since callStart; a repeated name overwrites the earlier
   * entry.
   */
  @JSONField(serialize = false)
  private val timeDataMap = ArrayMap<String, Long>()


  /**
   * Raw input for assembleData; it must be populated before that call, because zeros and nulls are
   * read as "stage not seen".
   */
  @JSONField(serialize = false)
  var originEvent = OriginEvent()


  /**
   * Excluded from serialization so the type tag never appears as a JSON field; the tag is the
   * producer class's fully qualified name.
   */
  @JSONField(serialize = false)
  override fun getBufferPackageType(): String {
    return NetworkOverviewProducer::class.java.name
  }


  /**
   * Every event is timed against the latest callStart. Example: callStart at nanoTime 1,000 stores
   * 0, and dnsStart at 1,250 stores 250.
   */
  fun printEvent(name: String) {
    val nowMills = System.nanoTime()
    if ("callStart" == name) {
      callStartNanos = nowMills
    }
    val diff = nowMills - callStartNanos
    timeDataMap[name] = diff
  }


  /**
   * 组装数据
   **/
  fun assembleData() {
    val responseHeaders = originEvent.headerResponse
    val requestHeaders = originEvent.headerRequest

    // Protocol comes from the URL scheme, not from the connection: https gives "HTTP_2" and
    // anything else gives "HTTP_1_1".
    requestHeaders?.let { headers ->
      url = headers.url().toString()
      method = headers.method()
      protocol = if (headers.isHttps) {
        Protocol.HTTP_2.name
      } else {
        Protocol.HTTP_1_1.name
      }
    }

    responseHeaders?.let { headers ->
      responseCode = headers.code()
      // A missing header becomes "" so the non-null String property stays valid.
      contentType = headers.header("Content-Type") ?: ""
      val contentEncoding = headers.header("Content-Encoding")
      // gzipEnable is true only when the header value equals "gzip" exactly; a missing header
      // gives false.
      gzipEnable = "gzip" == contentEncoding

      val cacheControl = headers.header("Cache-Control")

      // The rules are checked in order. An empty or missing header gives false. Any "no-cache" in
      // any letter case gives false. Otherwise the first max-age must be above 0. Example:
      // "public, max-age=600" gives true, while "max-age=0" gives false.
      cacheEnable = if (TextUtils.isEmpty(cacheControl)) {
        false
      } else if (cacheControl!!.contains("no-cache", true)) {
        false
      } else {
        try {
          // Because \d* can match no digits, "max-age=" splits into an empty string and toLong
          // throws. An over-long number also throws. Both cases are caught and yield false.
          val pattern = Pattern.compile("max-age=\\d*")
          val matcher = pattern.matcher(cacheControl)
          if (matcher.find()) {
            val maxAge = matcher.group()
            maxAge.split("=")[1].toLong() > 0
          } else {
            false
          }
        } catch (exception: Exception) {
          false
        }
      }
    }

    // A null remote address from originEvent is stored as "".
    clientAddress = ClientAddressProvider.instance.address()
    remoteAddress = originEvent.remoteAddress ?: ""

    //开始填充服务端的时间数据

    val timing = Timing(0, 0,
      0, 0,
      0, 0,
      0, 0)

    //requestStartTime
    timing.requestStartTime = originEvent.requestHeadersStart

    //requestEndTime
    if (originEvent.requestBodyEnd == 0L) {
      // A requestBodyEnd of 0 means no body was recorded, so the request phase ends when the
      // headers end.
      timing.requestEndTime = originEvent.requestHeadersEnd
    } else {
      timing.requestEndTime = originEvent.requestBodyEnd
    }

    //responseStartTime
    timing.responseStartTime = originEvent.responseHeadersStart

    //responseEndTime
    timing.responseEndTime = originEvent.responseBodyEnd

    //dnsTime
    timing.dnsTime = originEvent.dnsEnd - originEvent.dnsStart

    //tcpTime
    val tcpStart = originEvent.connectStart.takeIf { it != 0L } ?: originEvent.dnsEnd.takeIf { it != 0L }
    ?: originEvent.callStart
    // tcpStart is the first non-zero value of connectStart, dnsEnd and callStart. tcpEnd is
    // sslStart when non-zero, else connectEnd, so the TLS handshake is kept out of tcpTime.
    // Example: connectStart 300 and sslStart 420 give 120.
    val tcpEnd = originEvent.sslStart.takeIf { it != 0L } ?: originEvent.connectEnd
    // When no later end is recorded, as with a reused connection where both ends are 0, tcpTime
    // stays 0 instead of going negative.
    if (tcpEnd > tcpStart) {
      timing.tcpTime = tcpEnd - tcpStart
    }

    //sslTime
    timing.sslTime = originEvent.sslEnd - originEvent.sslStart

    //firstPackageTime
    timing.firstPackageTime = originEvent.responseBodyStart

    // A fresh Timing replaces the old one, so a Timing object held from an earlier call is not
    // changed.
    this.timing = timing

    //开始填充服务端的数据大小数据

    val size = Size(Size.Request(0), Size.Response(0), 0)

    // Only the body sizes from originEvent are counted; header bytes are not included.
    size.request.total = originEvent.requestBodySize

    size.response.total = originEvent.responseBodySize

    // Example: a 200-byte request body and a 1,500-byte response body give a total of 1,700.
    size.total = size.request.total + size.response.total

    this.size = size

    //增加一下当前的时间
    timestamp = ClockUtil.Timer.now()
  }

  //region override


  override fun equals(other: Any?): Boolean {
    // callStartNanos, timeDataMap and originEvent are ignored, so two records with equal
    // serialized fields are equal even if their raw events differ.
    if (this === other) return true
    if (other !is NetworkOverview) return false

    if (url != other.url) return false
    if (responseCode != other.responseCode) return false
    if (method != other.method) return false
    if (protocol != other.protocol) return false
    if (contentType != other.contentType) return false
    if (clientAddress != other.clientAddress) return false
    if (remoteAddress != other.remoteAddress) return false
    if (timing != other.timing) return false
    if (size != other.size) return false
    if (gzipEnable != other.gzipEnable) return false
    if (cacheEnable != other.cacheEnable) return false
    if (timestamp != other.timestamp) return false

    return true
  }

  /**
   * Hashes the same twelve properties as equals, in the same order, so equal records hash alike.
   */
  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + responseCode
    result = 31 * result + method.hashCode()
    result = 31 * result + protocol.hashCode()
    result = 31 * result + contentType.hashCode()
    result = 31 * result + clientAddress.hashCode()
    result = 31 * result + remoteAddress.hashCode()
    result = 31 * result + timing.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + (if (gzipEnable) 1 else 0)
    result = 31 * result + (if (cacheEnable) 1 else 0)
    result = 31 * result + timestamp.hashCode()
    return result
  }

  /**
   * 计时阶段
   **/
  data class Timing(
    /**
     * 请求开始的时间戳
     **/
    @JSONField(name = "request_start_time")
    var requestStartTime: Long,

    /**
     * 请求阶段结束的时间
     **/
    @JSONField(name = "request_end_time")
    var requestEndTime: Long,

    /**
     * 响应的开始时间
     **/
    @JSONField(name = "response_start_time")
    var responseStartTime: Long,

    /**
     * 响应结束的时间
     **/
    @JSONField(name = "response_end_time")
    var responseEndTime: Long,

    /**
     * dns阶段的时长
     **/
    @JSONField(name = "dns_time")
    var dnsTime: Long,

    /**
     * TCP阶段时长
     **/
    @JSONField(name = "tcp_time")
    var tcpTime: Long,

    /**
     * SSL阶段时长
     **/
    @JSONField(name = "ssl_time")
    var sslTime: Long,

    /**
     * 获取到服务器第一个包的时长
     **/
    @JSONField(name = "first_package_time")
    var firstPackageTime: Long
  ) : Serializable {
    /**
     * Compares all eight timing values; a change to any stage makes the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Timing) return false

      if (requestStartTime != other.requestStartTime) return false
      if (requestEndTime != other.requestEndTime) return false
      if (responseStartTime != other.responseStartTime) return false
      if (responseEndTime != other.responseEndTime) return false
      if (dnsTime != other.dnsTime) return false
      if (tcpTime != other.tcpTime) return false
      if (sslTime != other.sslTime) return false
      if (firstPackageTime != other.firstPackageTime) return false

      return true
    }

    override fun hashCode(): Int {
      var result = requestStartTime.hashCode()
      result = 31 * result + requestEndTime.hashCode()
      result = 31 * result + responseStartTime.hashCode()
      result = 31 * result + responseEndTime.hashCode()
      result = 31 * result + dnsTime.hashCode()
      result = 31 * result + tcpTime.hashCode()
      result = 31 * result + sslTime.hashCode()
      result = 31 * result + firstPackageTime.hashCode()
      return result
    }

  }

  /**
   * 原始的时间类
   **/
  data class OriginEvent(
    var callStart: Long = 0,

    var dnsStart: Long = 0,

    var dnsEnd: Long = 0,

    var connectStart: Long = 0,

    var connectEnd: Long = 0,

    var sslStart: Long = 0,

    var sslEnd: Long = 0,

    var requestHeadersStart: Long = 0,

    var requestHeadersEnd: Long = 0,

    var requestBodyStart: Long = 0,

    var requestBodyEnd: Long = 0,

    var responseHeadersStart: Long = 0,

    var responseHeadersEnd: Long = 0,

    var responseBodyStart: Long = 0,

    var responseBodyEnd: Long = 0,

    var requestBodySize: Long = 0,

    var responseBodySize: Long = 0,

    var headerRequest: Request? = null,

    var headerResponse: Response? = null,

    var remoteAddress: String? = ""
  ) {
    //region override
    override fun equals(other: Any?): Boolean {
      // Compares all twenty properties, including the stored OkHttp Request and Response objects
      // and the nullable remote address.
      if (this === other) return true
      if (other !is OriginEvent) return false

      if (callStart != other.callStart) return false
      if (dnsStart != other.dnsStart) return false
      if (dnsEnd != other.dnsEnd) return false
      if (connectStart != other.connectStart) return false
      if (connectEnd != other.connectEnd) return false
      if (sslStart != other.sslStart) return false
      if (sslEnd != other.sslEnd) return false
      if (requestHeadersStart != other.requestHeadersStart) return false
      if (requestHeadersEnd != other.requestHeadersEnd) return false
      if (requestBodyStart != other.requestBodyStart) return false
      if (requestBodyEnd != other.requestBodyEnd) return false
      if (responseHeadersStart != other.responseHeadersStart) return false
      if (responseHeadersEnd != other.responseHeadersEnd) return false
      if (responseBodyStart != other.responseBodyStart) return false
      if (responseBodyEnd != other.responseBodyEnd) return false
      if (requestBodySize != other.requestBodySize) return false
      if (responseBodySize != other.responseBodySize) return false
      if (headerRequest != other.headerRequest) return false
      if (headerResponse != other.headerResponse) return false
      if (remoteAddress != other.remoteAddress) return false

      return true
    }

    override fun hashCode(): Int {
      var result = callStart.hashCode()
      result = 31 * result + dnsStart.hashCode()
      result = 31 * result + dnsEnd.hashCode()
      result = 31 * result + connectStart.hashCode()
      result = 31 * result + connectEnd.hashCode()
      result = 31 * result + sslStart.hashCode()
      result = 31 * result + sslEnd.hashCode()
      result = 31 * result + requestHeadersStart.hashCode()
      result = 31 * result + requestHeadersEnd.hashCode()
      result = 31 * result + requestBodyStart.hashCode()
      result = 31 * result + requestBodyEnd.hashCode()
      result = 31 * result + responseHeadersStart.hashCode()
      result = 31 * result + responseHeadersEnd.hashCode()
      result = 31 * result + responseBodyStart.hashCode()
      result = 31 * result + responseBodyEnd.hashCode()
      result = 31 * result + requestBodySize.hashCode()
      result = 31 * result + responseBodySize.hashCode()
      result = 31 * result + (headerRequest?.hashCode() ?: 0)
      result = 31 * result + (headerResponse?.hashCode() ?: 0)
      result = 31 * result + (remoteAddress?.hashCode() ?: 0)
      return result
    }

    //endregion
  }


  /**
   * 数据大小
   **/
  data class Size(
    @JSONField(name = "request")
    var request: Request,

    @JSONField(name = "response")
    var response: Response,

    @JSONField(name = "total")
    var total: Long
  ) : Serializable {
    /**
     * Inside Size, the names Request and Response refer to these nested classes, not to the
     * okhttp3 types imported at the top of the file.
     */
    data class Request(
      @JSONField(name = "total")
      var total: Long
    ) : Serializable

    data class Response(
      @JSONField(name = "total")
      var total: Long
    ) : Serializable

    //region override
    override fun equals(other: Any?): Boolean {
      // Compares the request part, the response part and the total; since total is stored, it must
      // be kept in step with the two parts.
      if (this === other) return true
      if (other !is Size) return false

      if (request != other.request) return false
      if (response != other.response) return false
      if (total != other.total) return false

      return true
    }

    override fun hashCode(): Int {
      var result = request.hashCode()
      result = 31 * result + response.hashCode()
      result = 31 * result + total.hashCode()
      return result
    }

    //endregion
  }

  //endregion

}
