/*
 * Fires three requests with Observable.zip and emits a single ProductDetailBean once all three
 * have answered, keeping the other two results in fields for the presenter to read. requestProduct
 * stores the ids before loading because createObservable reads them from those fields.
 */
package com.priletor.microshop.productdetail.activity.model;

import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.basebusiness.userlevel.UserLevelResponse;
import com.priletor.microshop.business.repository.ProductDetailApiClient;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductStatusResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

/**
 * Loads what the product detail screen shows at once: the product, its sale status and the
 * user's level (which decides the buttons and the promotion page).
 */
public class ProductDetailModel extends RequestPresenter<DataView<ProductDetailBean>, ProductDetailBean> {

    private String productId;
    private String adId;
    /**
     * This is set inside the zip function, so it stays null until a load succeeds and after that
     * holds the latest answer.
     */
    private ProductStatusResponse statusResponse;
    private UserLevelResponse userLevelResponse;

    public void requestProduct(String productId, String adId) {
        this.productId = productId;
        this.adId = adId;
        loadData();
    }

    public ProductStatusResponse getStatusResponse() {
        return statusResponse;
    }

    public UserLevelResponse getUserLevelResponse() {
        return userLevelResponse;
    }

    @Override
    public Observable createObservable() {
        return Observable.zip(ProductDetailApiClient.get().getProductDetail(productId, adId),
                ProductDetailApiClient.get().getProductStatus(productId, adId),
                ProductDetailApiClient.base().requestUserLevel(new HashMap<String, String>(), new HashMap<String, String>()),
                new Function3<ProductDetailBean, ProductStatusResponse, UserLevelResponse, ProductDetailBean>() {
                    @Override
                    public ProductDetailBean apply(ProductDetailBean detail, ProductStatusResponse status, UserLevelResponse level) {
                        // These fields are assigned before the detail is emitted, so a success
                        // handler that reads the getters sees values from the same load. If any of
                        // the three requests fails, zip emits no detail and both fields keep their
                        // previous values.
                        statusResponse = status;
                        userLevelResponse = level;
                        return detail;
                    }
                });
    }
}
