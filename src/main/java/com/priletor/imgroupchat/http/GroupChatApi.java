/*
 * Retrofit interface for the group-chat server in which each method maps one path. GETs send their
 * map as query parameters, form POSTs send it as url-encoded fields, and the upload sends one
 * multipart part. Every call yields the raw response body as a String Observable, so callers such
 * as GroupChatModel.request and LoginHelper parse the JSON themselves.
 */
package com.priletor.imgroupchat.http;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Group-chat server calls (trainings, group files, friend messages, IM
 * user signature, contacts); answers are raw JSON
 * {status, message, data}.
 */
public interface GroupChatApi {
    /**
     * Base URL that GroupChatModel.api and LoginHelper.login pass, with this interface, to
     * RetrofitManager.create.
     */
    String BASE_URL = "https://im-api.example/";

    @GET("im/train/list")
    Observable<String> trainList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("im/train/save")
    Observable<String> saveTrain(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("im/train/delete")
    Observable<String> deleteTrain(@FieldMap Map<String, String> params);

    @GET("im/train/sign/status")
    Observable<String> trainSignStatus(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("im/train/sign")
    Observable<String> trainSign(@FieldMap Map<String, String> params);

    @GET("im/file/list")
    Observable<String> fileList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("im/file/delete")
    Observable<String> deleteFiles(@FieldMap Map<String, String> params);

    /**
     * Takes one MultipartBody.Part that is already built, so the caller chooses the form field
     * name, the file name and the media type.
     */
    @Multipart
    @POST("im/file/upload")
    Observable<String> uploadFile(@Part MultipartBody.Part file);

    @GET("im/user/sig")
    Observable<String> userSig(@QueryMap Map<String, String> params);

    @GET("im/contact/list")
    Observable<String> contactList(@QueryMap Map<String, String> params);

    @GET("im/friend/msg")
    Observable<String> friendMessages(@QueryMap Map<String, String> params);
}
