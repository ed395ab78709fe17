/*
 * Turns the zipped product load from ProductDetailModel into pager pages. The goods page gets one
 * bundle packing the detail, the user level and the sale status. A material page is added for four
 * user types, and the comment page always comes last. Pages, titles and the comment page index are
 * rebuilt on every successful load, after removeOldPages clears the earlier fragments. The stored
 * detail later serves the customer-service chat, the forwarded picker result and the request data.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.userlevel.UserLevelResponse;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.RequestDataBean;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;
import com.priletor.microshop.productdetail.activity.model.ProductDetailModel;
import com.priletor.microshop.productdetail.activity.view.ProductDetailContract;
import com.priletor.microshop.productdetail.fragment.view.GoodsDetailFragment;
import com.priletor.microshop.productdetail.fragment.view.MaterialFragmentNew;
import com.priletor.microshop.productdetail.fragment.view.ProductCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the product and builds the pages of the detail screen: goods, the materials (for the
 * promoting users, whom the goods page shows the material strip), then comments.
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView, ProductDetailModel, ProductDetailBean> {

    /**
     * This is null until the first load with data, and contactService and getProductDetail return
     * early while it is null.
     */
    private ProductDetailBean productDetail;
    private Fragment goodsFragment;
    /**
     * The same list object is handed to both the adapter and showTabs, and it is cleared and
     * refilled on each load.
     */
    private final List<String> tabs = new ArrayList<>();
    /**
     * This is -1 until a load completes, which makes getPageIndex fall back to the goods page.
     */
    private int commentPage = -1;
    private boolean spreadPage;

    public ProductDetailPresenter(ProductDetailContract.ProductDetailView view) {
        this.view = view;
        this.model = new ProductDetailModel();
    }

    public void loadProduct(String productId, String adId) {
        model.requestProduct(productId, adId);
    }

    @Override
    public void onSuccess(ProductDetailBean detail) {
        super.onSuccess(detail);
        if (view == null) {
            return;
        }
        // A response without data shows the empty state with -1, the same code used for transport
        // failures.
        if (!detail.hasData()) {
            view.showEmpty(-1);
            return;
        }
        productDetail = detail;
        // The coupon id comes from the view rather than the response, so it is whatever the view
        // holds when the answer arrives.
        detail.setCouponId(view.getCouponId());
        ProductDetailWrapBean wrap = new ProductDetailWrapBean(detail, model.getUserLevelResponse(), null, model.getStatusResponse());

        // Only the goods page receives this bundle, while the material and comment pages get their
        // values as plain arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_data", wrap);
        bundle.putSerializable("ad_id", view.getAdId());
        bundle.putSerializable("track_id", view.getTrackId());
        bundle.putSerializable("template_query", view.getQuery());

        List<Fragment> fragments = new ArrayList<>();
        // The list is cleared so that a second load does not append its titles after the earlier
        // ones.
        tabs.clear();
        goodsFragment = GoodsDetailFragment.newInstance(bundle);
        fragments.add(goodsFragment);
        tabs.add("商品");
        UserLevelResponse level = model.getUserLevelResponse();
        // A missing level response or payload gives a user type of 0.
        int userType = level == null || level.getData() == null ? 0 : level.getData().getUserType();
        // the users the goods page offers the material strip to (its spread click opens this page)
        spreadPage = userType == UserLevelResponse.UserLevelData.VIP_USER || userType == UserLevelResponse.UserLevelData.VIP_MAGER_USER
                || userType == UserLevelResponse.UserLevelData.VIP_MANAGER_USER || userType == UserLevelResponse.UserLevelData.CREDIT_USER;
        if (spreadPage) {
            // Only VIP_MANAGER_USER passes true for the flag, while the other three material users
            // pass false.
            fragments.add(MaterialFragmentNew.newInstance(detail.getData().getProduct().getProduct_id(), view.getAdId(), view.getTrackId(),
                    level.getData().getLevel_info().getCck_uid(), detail.getData().getProduct().getTitle(),
                    userType == UserLevelResponse.UserLevelData.VIP_MANAGER_USER, detail.getData().getProduct()));
            tabs.add("素材");
        }
        fragments.add(ProductCommentFragment.newInstance(detail.getData().getProduct().getProduct_id(), detail.getData().getFaillist()));
        tabs.add("评价");
        // The comment page is always last. For example, a CREDIT_USER gets goods at 0, material at
        // 1 and comments at 2, giving commentPage 2, while a user without the material page gets
        // 1.
        commentPage = fragments.size() - 1;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // This must run before the new adapter is set. The commit happens immediately, so the
        // removal is finished by then, and allowing state loss lets it run even after the activity
        // has saved its state.
        removeOldPages(fragmentManager);
        view.setPagerAdapter(new ProductDetailViewPagerAdapter(fragmentManager, fragments, tabs));
        view.showTabs(tabs);
        view.restorePageIndex();
    }

    /** Drops the pages a previous load or a restored state left in the manager, so the pager shows the new ones. */
    private static void removeOldPages(FragmentManager fragmentManager) {
        List<Fragment> existing = fragmentManager.getFragments();
        if (existing == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment old : existing) {
            // Only the three page types are removed, and any other fragment in the manager stays.
            if (old instanceof GoodsDetailFragment || old instanceof MaterialFragmentNew || old instanceof ProductCommentFragment) {
                transaction.remove(old);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        // The server message is shown, and its status becomes the empty-state code, unlike the -1
        // used for an empty answer or a failure.
        showMessage(message);
        if (view != null) {
            view.showEmpty(status);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        if (view != null) {
            view.showEmpty(-1);
        }
    }

    /** The pager position of a "skipTo" of the launch query: 2 is the comments, others the goods. */
    public int getPageIndex(int skipTo) {
        // For example, skipTo 2 gives 2 when there is a material page and 1 when there is not. Any
        // other skipTo, or no load yet (commentPage -1), gives 0.
        if (skipTo == 2 && commentPage > 0) {
            return commentPage;
        }
        return 0;
    }

    /** Whether a promotion page stands beside the goods page. */
    public boolean hasSpreadPage() {
        return spreadPage;
    }

    public RequestDataBean getProductDetail() {
        // This returns null before a load or when the payload is missing.
        if (productDetail == null || productDetail.getData() == null) {
            return null;
        }
        return productDetail.getData().getRequest_data();
    }

    /** The SKU picker's result belongs to the goods page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded before the first successful load has created the goods page.
        if (goodsFragment != null) {
            goodsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPageSelected(int position) {
        // Positions outside the current tabs are not tracked; for example, position 1 is logged as
        // tab_1.
        if (position >= 0 && position < tabs.size()) {
            StatisticManager.getInstance().trackEvent("detail_app", "tab_" + position);
        }
    }

    public void onSubPageSelected() {
        StatisticManager.getInstance().trackEvent("detail_app", "sub_page");
    }

    /** Opens the shop's customer-service chat. */
    public void contactService(ProductKeyBean productKey) {
        // This does nothing until a product with data has loaded.
        if (productDetail == null || !productDetail.hasData() || productDetail.getData().getProduct() == null) {
            return;
        }
        JSONObject query = new JSONObject();
        // The product's shop id becomes the chat target and is sent as a JSON string under the
        // query key, alongside the template name.
        query.put("targetId", productDetail.getData().getProduct().getShop_id());
        Bundle bundle = new Bundle();
        bundle.putString("template", "NATIVE_CUSTOMER");
        bundle.putString("query", query.toJSONString());
        ARouter.getInstance().build(RouteUtils.getPathOrDefault("NATIVE_CUSTOMER", "/native_customer/"))
                .with(bundle).navigation(getActivity());
    }
}
