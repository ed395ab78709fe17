/*
 * Shows a product's detail pages in a swipeable pager with a tab indicator. A presenter loads the
 * product and hands back the pager adapter and the tab titles. Launch arguments arrive as a JSON
 * string under "query" and are parsed in onInit into a product key. Its product id, ad id, track
 * id, coupon id and start page are later read by loadData, the presenter and the statistics calls.
 * An unread-message badge in the top bar is kept current by a shared-preferences listener
 * registered in initViews and removed in onDestroy. Cart, customer-service, spread-page and SKU
 * actions are public methods.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.tracker.PageTracker;
import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.basebusiness.webview.WebViewParams;
import com.priletor.core.AppContext;
import com.priletor.core.util.NumberUtils;
import com.priletor.core.json.JsonUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.business.repository.ProductUrls;
import com.priletor.microshop.customView.GradientBorderDrawable;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.productdetail.activity.adapter.ProductDetailViewPagerAdapter;
import com.priletor.microshop.productdetail.activity.adapter.ProductTabAdapter;
import com.priletor.microshop.productdetail.activity.presenter.ProductDetailPresenter;
import com.priletor.microshop.sku.view.SkuContainerActivity;
import com.priletor.microshop.view.ProductMoreMenu;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.prefs.PrefsUtil;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;
import java.util.Map;

@Route(path = "/microshop/product_detail")
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements SharedPreferences.OnSharedPreferenceChangeListener, OnRetryListener, ProductDetailContract.ProductDetailView {
    @BindView(R.id.empty_view) EmptyView mEmptyView;
    @BindView(R.id.view_pager)
    CustomViewPager mViewpager;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.btn_back) ImageView backBtn;
    @BindView(R.id.btn_more) ImageView topBarMoreBtn;
    @BindView(R.id.tv_nearly_count)
    CustomTextView tvMessageCount;

    ProductDetailViewPagerAdapter pagerAdapter;
    /**
     * Created on the first tap of the more button and reused on every later tap.
     */
    private ProductMoreMenu moreMenu;
    /**
     * Raw JSON launch argument, kept so it can be written back in onSaveInstanceState and passed
     * on to the SKU screen.
     */
    String query;
    private ProductKeyBean productKey;
    /**
     * These two stay null when no key is parsed, so statistics events then carry null ids.
     */
    private String adId = null;
    private String trackId = null;
    /**
     * Raw start-page value from the key; the presenter turns it into a pager index in
     * restorePageIndex. It is 0 until a key is parsed.
     */
    private int skipTo = 0;

    {
        // Built in an instance initializer, so the presenter exists before any lifecycle callback
        // of the activity runs.
        presenter = new ProductDetailPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_product_detail;
    }

    @Override
    public void initViews() {
        // Records the page-enter event with whatever ad and track ids are held at this point.
        StatisticManager.getInstance().trackEvent("detail_app", "enter", adId, trackId);
        Drawable drawable = buildBadgeBackground(this);
        tvMessageCount.setBackgroundDrawable(drawable);

        //注册偏好变化的监听
        PrefsUtil.getPreferences(getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
        // Draws the badge once right away, because the listener only reacts to later preference
        // changes.
        refreshUnreadCount();
    }

    /**
     * Uses the same color for border and fill, with a border 0.5dp wide converted to pixels for
     * this screen.
     */
    private Drawable buildBadgeBackground(Context context) {
        int outlineColor = context.getResources().getColor(R.color.biz_color_ff516a);
        int fillColor = context.getResources().getColor(R.color.biz_color_ff516a);
        int outlineWidth = ScreenUtils.dpToPx(getApplicationContext(), 0.5f);
        return new GradientBorderDrawable(outlineColor, fillColor, outlineWidth);
    }

    @Override
    public void initListeners() {
        mEmptyView.setEmptyViewCallBack(this);
        // Swiping is allowed, and three pages on each side of the current one stay alive instead
        // of being rebuilt on each swipe.
        mViewpager.setNoScroll(false);
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.addOnPageChangeListener(pageChangeListener);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        topBarMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreMenu == null) {
                    moreMenu = new ProductMoreMenu(ProductDetailActivity.this);
                }
                moreMenu.show(topBarMoreBtn);
            }
        });
    }

    @Override
    public void loadData() {
        // Does nothing without a product id, so a missing or unparsable query leaves the screen in
        // its initial state.
        if (productKey == null || StringUtils.isEmpty(productKey.getProductId())) {
            return;
        }

        presenter.loadProduct(productKey.getProductId(), productKey.getAdId());
    }

    @Override
    public void onInit(Bundle bundle, boolean b) {
        super.onInit(bundle, b);
        // Fills query, productKey and the tracking fields from the bundle passed in.
        parseQuery(bundle);
    }

    private void parseQuery(Bundle bundle) {
        if (bundle == null) return;

        // The same key is written back in onSaveInstanceState.
        query = bundle.getString("query");
        if (StringUtils.isEmpty(query)) {
            return;
        }

        productKey = JsonUtils.fromJson(query, ProductKeyBean.class);
        if (productKey != null) {
            adId = productKey.getAdId();
            trackId = productKey.getTrackId();
            // The raw skip value is turned into an int here; restorePageIndex uses it later.
            skipTo = NumberUtils.parseInt(productKey.getSkipTo());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateHomeIfNotForeground();
    }

    @Override
    public void setPagerAdapter(ProductDetailViewPagerAdapter adapter) {
        pagerAdapter = adapter;
        // Installs the adapter and shows the first page; restorePageIndex may later move to the
        // requested start page.
        mViewpager.setAdapter(pagerAdapter);//给Viewpager设置适配器
        mViewpager.setCurrentItem(0);//设置当前项显示的那一个界面

    }

    @Override
    public void showTabs(List<String> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The tab adapter gets the pager so a tab tap can switch pages, and ViewPagerHelper.bind
        // keeps the indicator in step with swipes.
        commonNavigator.setAdapter(new ProductTabAdapter(getActivity(), tabs, mViewpager));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewpager);
    }

    @Override
    public String getCouponId() {
        // Null when no key was parsed.
        if(productKey == null){
            return null;
        }
        return productKey.getCouponId();
    }

    @Override
    public void showEmpty(int code) {
        // The code is ignored; every call shows the same empty state.
        mEmptyView.showStatus(EmptyView.ViewStatus.EMPTY);
    }

    @Override
    public void showLoading() {
        // Switches the empty view to its content status, letting the loaded pages show.
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
    }

    @Override
    public String getAdId() {
        // Empty string, not null, when no key was parsed, unlike getCouponId, which returns null.
        return productKey == null ? "" : productKey.getAdId();
    }

    @Override
    public String getTrackId() {
        return productKey == null ? "" : productKey.getTrackId();
    }

    @Override
    public String getQuery() {
        if(query!= null){
            return query;
        }
        return null;
    }

    @Override
    public void restorePageIndex() {
        // The presenter maps skipTo to a pager position. The move happens only when the pager
        // already has more children than that index; for example, index 2 needs at least 3 child
        // views.
        int realIndex = presenter.getPageIndex(skipTo);
        if(mViewpager != null && mViewpager.getChildCount() > realIndex){
            mViewpager.setCurrentItem(realIndex);
        }
    }

    @Override
    public void onRetry() {
        // Repeats the load from loadData with the same product and ad ids when the empty view's
        // retry is tapped.
        presenter.loadProduct(productKey.getProductId(), productKey.getAdId());
    }

    public void onSpreadClick(ProductBean data) {
        // Ignores the tap without a parsed key or a product id. Otherwise it tries to switch to
        // page 1 and logs the click in both tracking systems.
        if (productKey == null || data == null || StringUtils.isEmpty(data.getProduct_id())) {
            return;
        }
        switchToSpreadPage();
        PageTracker.trackClick(AppContext.getContext(), "detail_extend_click");
        StatisticManager.getInstance().trackEvent("detail_app", "spread", adId, trackId);
    }

    private void switchToSpreadPage(){
        // Page 1 is treated as the spread page only when the presenter reports one and the pager
        // holds at least two children.
        if(mViewpager != null && mViewpager.getChildCount() > 1 && presenter.hasSpreadPage()){
            mViewpager.setCurrentItem(1);
        }
    }

    public void showLastPage() {
        if(mViewpager != null){
            // Selects the last child position; for example, 3 children select position 2.
            mViewpager.setCurrentItem(mViewpager.getChildCount() - 1);
        }
    }

    public void openSku(ProductBean data, int adapterPosition, Map<String, String> params, int skuStatus, ProductStatusResponse productStatusResponse){
        // Passes the product key, the presenter's loaded detail and the raw query, so the SKU
        // screen works from the same launch context.
        SkuContainerActivity.startSkuActivity(ProductDetailActivity.this, data, adapterPosition, productKey, presenter.getProductDetail(), 0, params, query, skuStatus, productStatusResponse);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started here go to the presenter, which decides what they mean.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {

            // Every selection is reported; any page other than the first also triggers
            // onSubPageSelected.
            if(presenter != null){
                presenter.onPageSelected(position);
                if (position != 0) {
                    presenter.onSubPageSelected();
                }
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initViews, so badge updates stop once the activity is
        // destroyed.
        PrefsUtil.getPreferences(getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the raw JSON so the same launch arguments can be parsed again after
            // re-creation.
            outState.putString("query", query);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null or empty key is ignored; only the two unread-count keys trigger a badge refresh.
        if (TextUtils.isEmpty(key) || sharedPreferences == null) {
            return;
        }
        if(key.equals("im_spkeys_unread_message_count")
                |key.equals("tencent_group_chat_unread_message")){
            refreshUnreadCount();
        }
    }

    public void refreshUnreadCount() {
        // Sums both unread counters, each defaulting to 0 when absent.
        long count = PrefsUtil.getLong(AppContext.getContext(), "im_spkeys_unread_message_count", 0L)
                + PrefsUtil.getLong(AppContext.getContext(), "tencent_group_chat_unread_message", 0L);

        // A negative sum is clamped to 0 and hides the badge. Sums above 99 show "99+": 40 + 70 =
        // 110 shows "99+", while 3 + 4 shows "7".
        if (count < 0) {
            count = 0;
        }
        if (count <= 0) {
            // INVISIBLE rather than GONE keeps the badge's space in the top bar.
            tvMessageCount.setVisibility(View.INVISIBLE);
        } else {
            if (count > 99) {
                tvMessageCount.setText("99+");
                tvMessageCount.setVisibility(View.VISIBLE);
            } else {
                tvMessageCount.setText("" + count);
                tvMessageCount.setVisibility(View.VISIBLE);
            }
        }
    }

    public void openCart(String from) {

        PageTracker.trackClick(getApplicationContext(), "detail_shopcart_click");
        StatisticManager.getInstance().trackEvent("detail_app", "cart_enter", adId, trackId);

        Bundle bundle = new Bundle();
        WebViewParams params = new WebViewParams();
        params.setTitle("购物车");
        // Only the exact string "LBS" picks the LBS cart URL; null, empty or any other value gets
        // the normal cart URL.
        if (!TextUtils.isEmpty(from) && from.equals("LBS")) {
            params.setUrl(ProductUrls.CART_LBS_URL);
        } else {
            params.setUrl(ProductUrls.CART_URL);
        }
        // The web screen receives its title and URL as JSON under the same "query" key that this
        // activity reads.
        bundle.putString("query", JsonUtils.toJson(params));
        ARouter.getInstance().build(RouteUtils.getPathOrDefault("WEB", "/web/")).with(bundle).navigation();
    }

    /**
     * 在线客服
     */
    public void openServiceChat() {
        if (presenter == null)
            return;

        PageTracker.trackClick(getApplicationContext(), "detail_im_click");
        StatisticManager.getInstance().trackEvent("detail_app", "service_enter", adId, trackId);

        // Both tracking calls run before the presenter handles the contact request with the
        // current product key.
        presenter.contactService(productKey);
    }
}
