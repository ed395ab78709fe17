package com.priletor.basebusiness.repository;

import io.reactivex.n;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IBaseBusinessApiService {
    /**
     * Streaming keeps Retrofit from buffering the whole body in memory, so the caller reads the
     * ResponseBody as a stream and must close it.
     */
    @Streaming
    @GET
    n<ResponseBody> download(@Url String fileUrl);
}
