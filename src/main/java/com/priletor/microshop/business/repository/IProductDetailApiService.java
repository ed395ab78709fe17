package com.priletor.microshop.business.repository;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.microshop.model.MaterialMinpResponse;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The shop API calls of the product detail screen and its tabs.
 */
public interface IProductDetailApiService {

    /** A product's detail (with the comment totals and the request data of its shop). */
    @GET("product/detail")
    Observable<ProductDetailBean> getProductDetail(@Query("product_id") String productId, @Query("ad_id") String adId);

    /** A product's sale status: the start time of a sale that has not begun. */
    @GET("product/status")
    Observable<ProductStatusResponse> getProductStatus(@Query("product_id") String productId, @Query("ad_id") String adId);

    /** A page of a product's comments under a tag. */
    @GET("product/comments")
    Observable<ProductCommentResponse> getComments(@QueryMap Map<String, String> query);

    /** A page of a product's materials (the official ones for type "1"), with the product's share link. */
    @GET("material/list")
    Observable<MaterialResponse> getMaterials(@QueryMap Map<String, String> query);

    /** Deletes one of the user's materials. */
    @FormUrlEncoded
    @POST("material/delete")
    Observable<BlankResponse> deleteMaterial(@Field("material_id") String materialId, @Field("product_id") String productId);

    /** The mini-program card of a product. */
    @GET("material/minp")
    Observable<MaterialMinpResponse> getMaterialMinp(@QueryMap Map<String, String> query);

    /** A coupon of a product. */
    @GET("coupon/detail")
    Observable<CouponResponse> getCoupon(@Query("product_id") String productId, @Query("coupon_id") String couponId);

    /** Receives a coupon of a product for the user. */
    @FormUrlEncoded
    @POST("coupon/receive")
    Observable<BlankResponse> receiveCoupon(@Field("product_id") String productId, @Field("coupon_id") String couponId);
}
