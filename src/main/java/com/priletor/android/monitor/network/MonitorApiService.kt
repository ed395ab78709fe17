/*
 * Declares a Retrofit interface for the monitor backend: one multipart upload to log/upload, five
 * JSON POSTs under network/, and one GET of settings. Every method takes a QueryMap whose entries
 * are added to the URL as query parameters. Every method returns an RxJava Observable, which with
 * Retrofit's RxJava call adapter sends the request only once it is subscribed to. The five network
 * methods send their package object as the request body, converted by whatever converter the
 * Retrofit instance was built with.
 */
package com.priletor.android.monitor.network

import com.priletor.android.monitor.domain.CommonResponse
import com.priletor.android.monitor.domain.NetworkDiagnosePackage
import com.priletor.android.monitor.domain.NetworkExceptionPackage
import com.priletor.android.monitor.domain.NetworkHijackPackage
import com.priletor.android.monitor.domain.NetworkImagePackage
import com.priletor.android.monitor.domain.NetworkOverviewPackage
import com.priletor.android.monitor.domain.settings.SettingResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap

interface MonitorApiService {
    /**
     * Builds a multipart request: each fileMap entry becomes its own part named by its key, part
     * is added as given, and queryMap goes into the URL.
     */
    @Multipart
    @POST("log/upload")
    fun upload(
        @QueryMap queryMap: Map<String, String>,
        @PartMap fileMap: Map<String, String>,
        @Part part: MultipartBody.Part
    ): Observable<CommonResponse>

    /**
     * 上传网络诊断日志
     */
    @POST("network/diagnose")
    fun uploadNetworkDiagnose(@Body networkDiagnosePackage: NetworkDiagnosePackage, @QueryMap queryMap: Map<String, String>): Observable<CommonResponse>

    /**
     * 上传网络异常日志
     */
    @POST("network/exception")
    fun uploadNetworkException(@Body networkExceptionPackage: NetworkExceptionPackage, @QueryMap queryMap: Map<String, String>): Observable<CommonResponse>

    /**
     * 上传网络概况日志
     */
    @POST("network/overview")
    fun uploadNetworkOverview(@Body networkOverviewPackage: NetworkOverviewPackage, @QueryMap queryMap: Map<String, String>): Observable<CommonResponse>

    /**
     * 上传网络劫持日志
     */
    @POST("network/hijack")
    fun uploadNetworkHijack(@Body networkHijackPackage: NetworkHijackPackage, @QueryMap queryMap: Map<String, String>): Observable<CommonResponse>

    /**
     * 上传网络图片信息
     */
    @POST("network/image")
    fun uploadNetworImage(@Body networkImagePackage: NetworkImagePackage, @QueryMap queryMap: Map<String, String>): Observable<CommonResponse>

    /**
     * 从服务器拉取配置
     */
    @GET("settings")
    fun querySettings(@QueryMap queryMap: Map<String, String>): Observable<SettingResponse>


}
