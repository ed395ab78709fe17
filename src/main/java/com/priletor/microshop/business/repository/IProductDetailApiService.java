package com.priletor.microshop.business.repository;

import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.productdetail.fragment.model.comment.ProductCommentResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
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
}
