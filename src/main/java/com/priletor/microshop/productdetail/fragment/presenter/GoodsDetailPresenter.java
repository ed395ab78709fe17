/*
 * Drives the goods page from two beans that the host binds beforehand. The wrap bean holds the
 * sale status and the user's bind data, and the detail bean holds the product and the request
 * data. loadExtraData turns them into the product view, the tabs and one set of bottom buttons.
 * The other calls fetch materials and coupons through GoodsModel's toSubscribe and send errors to
 * onFailure. The class also handles the comments and shop rows through its two presenter
 * interfaces, and reads the SKU picker's result back into the standard view.
 */
package com.priletor.microshop.productdetail.fragment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.webview.WebViewParams;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.microshop.business.repository.ProductDetailApiClient;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.ProductTabItemBean;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.fragment.adapter.holder.MaterialPromotionHolder;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.priletor.microshop.productdetail.fragment.domain.CouponResponse;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.priletor.microshop.sku.bean.SerializableMap;
import com.priletor.microshop.view.ProductStandardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the goods page: decides the bottom buttons from the user and the sale status, the
 * tabs of the detail part, and takes the SKU picker's choice back.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailPresenter.GoodsDetailView, GoodsDetailPresenter.GoodsModel, BaseResponse>
        implements ProductDetailPresenter, ShopInfoPresenter {

    /** Active types of a sale, as the status API gives them. */
    private static final int ACTIVE_FLASH_SALE = 1;
    /**
     * Compared with getActive_type. Any other value counts as neither flash sale nor group buy.
     */
    private static final int ACTIVE_GROUP_BUY = 2;

    /**
     * Both beans are bound from outside and may be null, and every accessor below checks them
     * before use.
     */
    private ProductDetailWrapBean wrapBean;
    private ProductDetailBean detailBean;

    /**
     * A single shared error handler, so every request reports failures the same way through
     * onFailure.
     */
    private final Consumer<Throwable> failure = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            onFailure(e);
        }
    };

    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
        // The model exists only to run this presenter's subscriptions.
        this.model = new GoodsModel();
    }

    public void bindWrapBean(ProductDetailWrapBean wrapBean) {
        this.wrapBean = wrapBean;
    }

    public void bindDetailBean(ProductDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    /**
     * Returns null when no detail is bound or it lacks data, so callers must check the result.
     */
    private ProductBean product() {
        if (detailBean == null || detailBean.getData() == null) {
            return null;
        }
        return detailBean.getData().getProduct();
    }

    private ProductStatusResponse.ProductStatusData status() {
        if (wrapBean == null || wrapBean.getProductStatusResponse() == null) {
            return null;
        }
        return wrapBean.getProductStatusResponse().getData();
    }

    /**
     * Falls back to 0 when any part of the bind response is missing, and 0 takes the non-special
     * paths below.
     */
    private int userType() {
        if (wrapBean == null || wrapBean.getBindResponse() == null || wrapBean.getBindResponse().getData() == null) {
            return 0;
        }
        return wrapBean.getBindResponse().getData().getUserType();
    }

    /** Shows the product, its tabs and the buttons that fit the user and the sale. */
    public void loadExtraData(ProductDetailBean detail) {
        // Works from the bound detail bean. Without a view or a product, nothing is shown at all.
        ProductBean product = product();
        if (view == null || product == null) {
            return;
        }
        view.showProduct(product);
        view.showLimitShop(status());

        // The web tab is always first and points at the product's share URL. A second tab is added
        // only when the product has FAQ data.
        List<ProductTabItemBean> tabs = new ArrayList<>();
        ProductTabItemBean web = new ProductTabItemBean();
        web.setType(ProductTabItemBean.TYPE_OF_WEB);
        web.setTabName("图文详情");
        web.setWebUrl(product.getShare_url());
        tabs.add(web);
        if (product.getFaq() != null) {
            ProductTabItemBean faq = new ProductTabItemBean();
            faq.setTabName("常见问题");
            tabs.add(faq);
        }
        view.setTabItems(tabs);

        // User types 3, 4 and 5 share one set of button layouts.
        int userType = userType();
        boolean special = userType == 3 || userType == 4 || userType == 5;
        // The checks run in order and the first match wins: unavailable, then pre-sale, then the
        // special user types, then group buy, then normal buying. Example: user type 4, stock 10,
        // and status 1000 against sys_time 900 is pre-sale, so showRemindAddToCart runs.
        // isProductInvalid also shows a message when it matches.
        if (isProductInvalid(product) || product.getStocks() <= 0) {
            view.showSoldOut();
        } else if (isPreSale()) {
            if (special) {
                view.showRemindAddToCart(product);
            } else {
                view.showRemindButton(product);
            }
        } else if (special) {
            // Special users get promote-only buttons when the product enables the cart button, and
            // otherwise get buy plus promote.
            if (product.getBtnCtrlShow() != null && product.getBtnCtrlShow().isCartBtn()) {
                view.showPromoteButtons(product);
            } else {
                view.showBuyAndPromote(product);
            }
        } else if (isGroupBuy()) {
            // Reached only by non-special users in a group buy, who see just the immediate-buy
            // button.
            view.showImmediateBuyOnly(product);
        } else {
            view.showBuyButtons(product);
        }
    }

    /** The materials of the product, for the promotion strip of promoting users. */
    public void loadMaterials(ProductDetailWrapBean wrap, String adId, String trackId, String title) {
        // The product id comes from the view, and null ad and track ids are sent as empty strings.
        Map<String, String> query = new HashMap<>();
        query.put("product_id", view.getProductId());
        query.put("ad_id", adId == null ? "" : adId);
        query.put("track_id", trackId == null ? "" : trackId);
        model.toSubscribe(ProductDetailApiClient.get().getMaterials(query), new Consumer<MaterialResponse>() {
            @Override
            public void accept(MaterialResponse response) {
                // Tags each row with MaterialPromotionHolder's class name as its view type before
                // handing the list to the view.
                if (view != null && response.hasData()) {
                    for (MaterialItemBean item : response.getData().getData_list()) {
                        item.setViewType(MaterialPromotionHolder.class.getName());
                    }
                    view.showMaterials(response.getData().getData_list());
                }
            }
        }, failure);
    }

    /** Receives a coupon of the product for the user; the page tells the result. */
    public void receiveCoupon(String productId, String couponId) {
        model.toSubscribe(ProductDetailApiClient.get().receiveCoupon(productId, couponId), new Consumer<BlankResponse>() {
            @Override
            public void accept(BlankResponse response) {
                // On success the page shows its own result. Otherwise the server's message is
                // shown.
                if (view != null && response.isSuccess()) {
                    view.showReceiveCouponResult();
                } else {
                    showMessage(response.getMessage());
                }
            }
        }, failure);
    }

    /** Shows the coupon the product was opened with. */
    public void loadCoupon() {
        // Needs bindDetailBean to have run, since the coupon id comes from the detail bean and the
        // product id comes from the view.
        model.toSubscribe(ProductDetailApiClient.get().getCoupon(view.getProductId(), detailBean.getCouponId()), new Consumer<CouponResponse>() {
            @Override
            public void accept(CouponResponse response) {
                if (view != null && response.hasData()) {
                    view.showCoupon(response.getData().getCoupon());
                }
            }
        }, failure);
    }

    /** The coupon row's tap receives its coupon. */
    public void getCoupon(CouponData.CouponBean coupon) {
        // Sends the coupon's id, in string form, for the product on screen.
        receiveCoupon(view.getProductId(), String.valueOf(coupon.getId()));
    }

    /** A sale that has not begun: its start time (seconds) is after the server time. */
    public boolean isPreSale() {
        ProductStatusResponse.ProductStatusData status = status();
        // The comparison is strict: status 1700 against sys_time 1600 is pre-sale, while equal
        // values are not.
        return status != null && status.getStatus() > status.getSys_time();
    }

    public boolean isOverseaStyleA() {
        // Either style check is false when any link of the request data is missing, and a type
        // other than A or B matches neither.
        return detailBean != null && detailBean.getData() != null && detailBean.getData().getRequest_data() != null
                && "A".equals(detailBean.getData().getRequest_data().getOversea_type());
    }

    public boolean isOverseaStyleB() {
        return detailBean != null && detailBean.getData() != null && detailBean.getData().getRequest_data() != null
                && "B".equals(detailBean.getData().getRequest_data().getOversea_type());
    }

    public boolean isGroupBuy() {
        ProductStatusResponse.ProductStatusData status = status();
        return status != null && status.getActive_type() == ACTIVE_GROUP_BUY;
    }

    @Override
    public boolean isFlashSale() {
        ProductStatusResponse.ProductStatusData status = status();
        return status != null && status.getActive_type() == ACTIVE_FLASH_SALE;
    }

    /** A product that cannot be chosen: none, or one without an id; the user is told. */
    public boolean isProductInvalid(ProductBean product) {
        // A null, missing or empty product id counts as invalid, and the message is shown on every
        // such call.
        if (product == null || product.getProduct_id() == null || product.getProduct_id().isEmpty()) {
            showMessage("商品已失效");
            return true;
        }
        return false;
    }

    /** The SKU picker's result: the chosen attributes and quantity. */
    @SuppressWarnings("unchecked")
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with extras is read, so a cancelled picker leaves the view
        // unchanged.
        if (view == null || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // A missing attribute map passes null on, and a missing quantity reads as 0 by Bundle's
        // default.
        SerializableMap selected = (SerializableMap) bundle.getSerializable("mSelectedAttrMap");
        Map<String, String> map = selected == null ? null : selected.getMap();
        ProductStandardView standardView = view.getStandardView(map, bundle.getInt("mSelectedBuyNum"));
        // The view may not supply a standard view, and showing the selection also needs the
        // product's attribute keys.
        if (standardView != null && product() != null) {
            standardView.showSelection(product().getAttr_keys(), map, bundle.getInt("mSelectedBuyNum"));
        }
    }

    @Override
    public void showAllComments() {
        // Only a ProductDetailActivity host can jump to its last page. Any other host ignores the
        // call.
        if (getActivity() instanceof ProductDetailActivity) {
            ((ProductDetailActivity) getActivity()).showLastPage();
        }
    }

    @Override
    public void onShopInfoClick() {
        ProductBean product = product();
        // Needs a shop brand with a jump URL, and otherwise the tap does nothing.
        if (product == null || product.getShop_brand() == null || product.getShop_brand().getJump_url() == null) {
            return;
        }
        WebViewParams params = new WebViewParams();
        params.setTitle(product.getShop_brand().getName());
        params.setUrl(product.getShop_brand().getJump_url());
        Bundle bundle = new Bundle();
        // The web page's title and URL travel as a JSON string under the key query. The route is
        // RouteUtils' path for WEB, with /web/ as the default.
        bundle.putString("query", JsonUtils.toJson(params));
        ARouter.getInstance().build(RouteUtils.getPathOrDefault("WEB", "/web/")).with(bundle).navigation(getActivity());
    }

    /** Holds the goods page's requests (materials, coupons) to the page's lifecycle. */
    public static class GoodsModel extends RequestPresenter<DataView<BaseResponse>, BaseResponse> {
        /**
         * Returns no request. This model is used only through toSubscribe.
         */
        @Override
        public Observable createObservable() {
            return null;
        }
    }

    /**
     * Screen side of the goods page. The show calls render the state the presenter decided, and
     * the getters supply the product, ad and track ids.
     */
    public interface GoodsDetailView extends MvpView {

        void showProduct(ProductBean product);

        void showCoupon(CouponData.CouponBean couponBean);

        void showReceiveCouponResult();

        void showSoldOut();

        void showBuyButtons(ProductBean productBean);

        void showPromoteButtons(ProductBean productBean);

        void showImmediateBuyOnly(ProductBean productBean);

        void showBuyAndPromote(ProductBean productBean);

        void showRemindButton(ProductBean productBean);

        void showRemindAddToCart(ProductBean productBean);

        void showNotStarted(ProductBean productBean);

        void refreshBottomButton();

        void showMaterials(List<MaterialItemBean> materials);

        void showLimitShop(ProductStatusResponse.ProductStatusData statusDataBean);

        String getAdId();

        String getProductId();

        String getTrackId();

        /**
         * Receives the detail tabs in display order.
         */
        void setTabItems(List<ProductTabItemBean> list);

        /**
         * May return null, and the presenter then skips showing the selection.
         */
        ProductStandardView getStandardView(Map<String, String> map, int quantity);
    }
}
