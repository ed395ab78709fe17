package com.priletor.microshop.business.repository;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.activity.domain.UploadPictureResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

/**
 * The shop API calls of the product screens.
 */
public interface IProductApiService {

    /** Adds the SKUs (a JSON array of ReqCartParam) to the cart. */
    @FormUrlEncoded
    @POST("cart/add")
    Observable<BlankResponse> addToCart(@Field("products") String products);

    /** The promotion QR image of a product. */
    @GET("product/promote_qr")
    Observable<QrResponse> getPromoteQr(@Query("product_id") String productId, @Query("ad_id") String adId,
                                        @Query("track_id") String trackId);

    /** Uploads a material: a multipart form of its fields and its "pictures". */
    @POST("material/upload")
    Observable<UploadPictureResponse> uploadMaterial(@Body okhttp3.RequestBody body);
}
