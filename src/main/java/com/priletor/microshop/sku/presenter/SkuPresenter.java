/*
 * Drives the SKU picker's two actions. addToCart passes the SKU parameters to SkuModel. The
 * outcome comes back through onSuccess, onApiError or onFailure, each of which shows a message;
 * success also closes the picker. buyNow builds the order-confirmation URL itself and opens it on
 * the web route, with no request of its own.
 */
package com.priletor.microshop.sku.presenter;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.webview.WebViewParams;
import com.priletor.core.json.JsonUtils;
import com.priletor.microshop.business.repository.ProductUrls;
import com.priletor.microshop.model.OrderRequest;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ReqCartParam;
import com.priletor.microshop.sku.view.SkuContract;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;


/**
 * Adds the chosen SKU to the cart or opens the order confirmation for it.
 */
public class SkuPresenter extends BasePresenter<SkuContract.SkuView, SkuModel, BlankResponse> {

    /** 跨境海淘商品 */
    private static final String ORDER_TYPE_OVERSEA = "1";

    public SkuPresenter(SkuContract.SkuView view) {
        this.view = view;
        this.model = new SkuModel();
    }

    /**
     * True only for the exact string "1"; null and every other value give false.
     */
    public boolean isOversea(String overseaType) {
        return ORDER_TYPE_OVERSEA.equals(overseaType);
    }

    public void addToCart(ProductBean product, List<ReqCartParam> skuParams) {
        model.addToCart(skuParams);
    }

    @Override
    public void onSuccess(BlankResponse response) {
        super.onSuccess(response);
        showMessage("加入购物车成功");
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        // Shows the server's own message text.
        showMessage(message);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        showMessage("网络异常，请稍后重试");
    }

    /**
     * Opens the order confirmation page for the chosen SKU, with the order as JSON in its "order"
     * parameter and the URL the order is requested from (the shop's request data) in "orderRequestUrl".
     */
    public void buyNow(List<OrderRequest> orderParams, int staticId, String trackId, String fromKey, String requestUrl) {
        String url = ProductUrls.ORDER_CONFIRM_URL;
        try {
            // Appends with & when the base URL already has a query, and with ? otherwise. For
            // example, with staticId 3 the URL gains ?order=<URL-encoded order JSON>&static_id=3.
            url += (url.contains("?") ? "&" : "?") + "order=" + URLEncoder.encode(JsonUtils.toJson(orderParams), "UTF-8")
                    + "&static_id=" + staticId;
            // orderRequestUrl is added only when non-empty, while track_id and from are added for
            // any non-null value, even an empty one.
            if (requestUrl != null && !requestUrl.isEmpty()) {
                url += "&orderRequestUrl=" + URLEncoder.encode(requestUrl, "UTF-8");
            }
            if (trackId != null) {
                url += "&track_id=" + URLEncoder.encode(trackId, "UTF-8");
            }
            if (fromKey != null) {
                url += "&from=" + URLEncoder.encode(fromKey, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure no page opens at all.
            return;
        }
        WebViewParams params = new WebViewParams();
        params.setTitle("确认订单");
        params.setUrl(url);
        Bundle bundle = new Bundle();
        // The web route takes the WebViewParams as a JSON string under "query". The route path
        // comes from RouteUtils, with "/web/" as the default.
        bundle.putString("query", JsonUtils.toJson(params));
        ARouter.getInstance().build(RouteUtils.getPathOrDefault("WEB", "/web/")).with(bundle).navigation();
    }
}
