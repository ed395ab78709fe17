/*
 * Declares the Retrofit endpoints as RxJava Observables: one fetches a file from any absolute URL,
 * and the other posts form fields plus extra query parameters to get the user level.
 */
package com.priletor.basebusiness.repository;

import io.reactivex.Observable;

import com.priletor.basebusiness.userlevel.UserLevelResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IBaseBusinessApiService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

    //获取用户级别
    @FormUrlEncoded
    @POST("user/type/get")
    Observable<UserLevelResponse> requestUserLevel(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);
}
