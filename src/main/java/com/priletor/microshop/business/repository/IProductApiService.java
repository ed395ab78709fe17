package com.priletor.microshop.business.repository;

import com.priletor.basebusiness.domain.base.BlankResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop API calls of the product screens.
 */
public interface IProductApiService {

    /** Adds the SKUs (a JSON array of ReqCartParam) to the cart. */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<BlankResponse> addToCart(@Field("products") String products);
}
