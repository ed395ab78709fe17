/*
 * Shows one product's detail page and acts as the GoodsDetailView of the presenter, which is built
 * with this fragment. onInit unpacks the serialized wrapper, the tracking strings and the
 * user-type flags from the arguments. loadData hands those fields to the presenter, so it depends
 * on onInit having run first. The GoodsDetailView methods fill the price, coupon, tabs and bottom
 * buttons. Every purchase path ends in openBuyPage, which passes a usage code, plus the selection
 * stored by getStandardView, to the hosting ProductDetailActivity. The reminder buttons keep their
 * state only in their label text, and ReminderEvent messages from EventBus keep those labels in
 * sync.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.widget.ScrollHelper;
import com.priletor.basebusiness.widget.ScrollableLayout;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.core.util.UidUtils;
import com.priletor.core.player.view.PlayerView;
import com.priletor.microshop.R;
import com.priletor.microshop.R2;
import com.priletor.microshop.customView.CenterImageSpan;
import com.priletor.microshop.customView.CouponView;
import com.priletor.microshop.customView.ProductMainSlideTabView;
import com.priletor.microshop.customView.ProductOpBottomBtn;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductDetailBean;
import com.priletor.microshop.model.ProductDetailWrapBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.ProductTabItemBean;
import com.priletor.microshop.productdetail.activity.adapter.TabTitleAdapter;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.event.ReminderEvent;
import com.priletor.microshop.productdetail.fragment.domain.CouponData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.presenter.GoodsDetailPresenter;
import com.priletor.microshop.productdetail.view.MaterialPromotionView;
import com.priletor.microshop.productdetail.view.PDCommentView;
import com.priletor.microshop.productdetail.view.ProductBrightSpotView;
import com.priletor.microshop.productdetail.view.ProductLimitShopView;
import com.priletor.microshop.productdetail.view.ProductOverseaFlowView;
import com.priletor.microshop.productdetail.view.ProductOverseaInfoView;
import com.priletor.microshop.productdetail.view.ProductShopInfoView;
import com.priletor.microshop.productdetail.view.ProductVipHotView;
import com.priletor.microshop.materialcalendar.ReminderHelper;
import com.priletor.microshop.view.ProductAdvertiseView;
import com.priletor.microshop.view.ProductFullCutView;
import com.priletor.microshop.view.ProductStandardView;
import com.priletor.microshop.view.ProductSubsidiaryTagView;
import com.priletor.microshop.webview.JsBridgeInterface;
import com.priletor.microshop.webview.WebViewDelegate;
import com.priletor.microshop.webview.WebViewHelper;
import com.priletor.microshop.webview.WebViewListener;
import com.priletor.microshop.webview.component.CustomWebChromeClient;
import com.priletor.microshop.webview.component.CustomWebView;
import com.priletor.microshop.webview.component.CustomWebViewClient;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情fragment view层
 */
public class GoodsDetailFragment extends BaseFragment<GoodsDetailPresenter> implements LifecycleObserver, View.OnClickListener, CouponView.CouponListener,
        ProductMainSlideTabView.PagerJumpListener, GoodsDetailPresenter.GoodsDetailView, WebViewListener {

    /**
     * Label beside the struck-through original price; updatePrice always shows or hides it
     * together with mOriginalPrice.
     */
    @BindView(R2.id.price_name)
    CustomTextView price_name;
    /**
     * Holds the tab pages built in setupViewPager. Its children are handed to scrollLayout's
     * helper as the current scrollable container, so each page must implement
     * ScrollHelper.ScrollableContainer or the cast fails.
     */
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.pd_comment)
    PDCommentView mPDCommentView;
    /**
     * Outer scrolling container. Its offset drives the video pause set up in setupViewPager, and
     * scrollToContent scrolls it to its second child.
     */
    @BindView(R2.id.scrollLayout)
    ScrollableLayout scrollLayout;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Head slide of images and video. initViews makes it square, showProduct fills it, and
     * onDestroy releases its player.
     */
    @BindView(R2.id.product_main_slide_view)
    ProductMainSlideTabView mProductDetailSlideView;
    @BindView(R2.id.coupon_view)
    CouponView mCouponView;
    @BindView(R2.id.pd_standard_view)
    ProductStandardView productStandardView;
    @BindView(R2.id.pd_shopinfo)
    ProductShopInfoView mProductShopInfoView;
    @BindView(R2.id.pd_advertise_view)
    ProductAdvertiseView mProductAdvertiseView;
    @BindView(R2.id.pd_product_fullcut)
    ProductFullCutView productFullcutView;
    @BindView(R2.id.pd_service_view)
    ProductSubsidiaryTagView productSubsidiaryTagView;
    @BindView(R2.id.pd_material_promotion)
    MaterialPromotionView mMaterialPromotionView;
    @BindView(R2.id.coupon_price_original)
    CustomTextView mOriginalPrice;//原价
    @BindView(R2.id.good_price)
    CustomTextView mGoodPrice;//现价
    @BindView(R2.id.product_info1)
    CustomTextView mProductInfo1;
    @BindView(R2.id.product_info2)
    CustomTextView mProductInfo2;
    @BindView(R2.id.product_info3)
    CustomTextView mProductInfo3;
    @BindView(R2.id.good_price_with_discount)
    RelativeLayout good_price_with_discount;
    @BindView(R2.id.good_name)
    CustomTextView mProductName;
    @BindView(R2.id.product_bright_spot_view) //亮点
    ProductBrightSpotView product_bright_spot_view;
    @BindView(R2.id.product_info_ll)
    LinearLayout product_info_ll;
    @BindView(R2.id.product_oversea_info_ll)//海淘信息
    ProductOverseaInfoView product_oversea_info_ll;
    @BindView(R2.id.product_oversea_flow_view) //海淘流程图
    ProductOverseaFlowView product_oversea_flow_view;
    @BindView(R2.id.product_viphot_view)
    ProductVipHotView product_viphot_view;
    /**
     * Bottom action bar. Each show* button method restyles and rewires its sub-views, so whichever
     * of those methods ran last decides what the buttons do.
     */
    @BindView(R2.id.product_bottom_btn)
    ProductOpBottomBtn productBottomBtn;

    /**
     * Commission or score amount and its container; only updatePrice fills them or hides them.
     */
    @BindView(R2.id.tv_get_money)
    CustomTextView tvGetMoney;
    @BindView(R2.id.ll_get_money)
    LinearLayout llGetMoney;

    /**
     * Limit-shop strip. showLimitShop feeds it status data, and showNotStarted asks it to show an
     * opening time.
     */
    @BindView(R2.id.limit_time)
    ProductLimitShopView productLimitShopView;

    /**
     * A new adapter is created on every setupViewPager call. It reads tabItems live, so the list
     * is changed in place rather than replaced.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Set only by showProduct and null until then; the scroll listener and the ReminderEvent
     * handler read it.
     */
    private ProductBean product;
    /**
     * All three are read from the arguments in onInit. adId and trackId go with the buy statistics
     * and are returned by getAdId and getTrackId; templateQuery is passed to
     * ReminderHelper.addReminder.
     */
    private String templateQuery = "";
    private String adId = "";
    private String trackId = "";
    /**
     * Raw user type from the wrapper's bind response. It sets the two flags below and is also
     * passed to the bright-spot view.
     */
    private int userType;
    /**
     * Only ever set to true, in onInit. It chooses commission display in updatePrice, loading of
     * materials, the spec-click routing in onClick, and whether showNotStarted greys the
     * right-hand button.
     */
    private boolean isSpecialUser;
    /**
     * Set to true in onInit for user type 1 only. It chooses score display in updatePrice and
     * enables loading of materials.
     */
    private boolean isScoreUser;
    /**
     * Backing list of the pager adapter. setTabItems clears and refills this same instance so the
     * adapter keeps seeing it.
     */
    private List<ProductTabItemBean> tabItems = new ArrayList<>();
    private List<MaterialItemBean> materialItems = new ArrayList<>();
    /**
     * Taken from the wrapper in onInit and passed unchanged to openSku on every purchase path.
     */
    private ProductStatusResponse productStatus;
    private ProductDetailBean productDetail;
    /**
     * Last coupon accepted by showCoupon. onCouponClicked does nothing while it is null.
     */
    private CouponData.CouponBean coupon;
    private ProductDetailWrapBean productDetailWrap;
    /**
     * quantity and attrSelection are stored only by getStandardView and forwarded by openBuyPage;
     * until then they are 0 and null.
     */
    private int quantity;
    private Map<String,String> attrSelection;

    {
        // Built in the instance initializer, so the presenter exists as soon as the fragment is
        // constructed, before onInit or any callback uses it.
        presenter = new GoodsDetailPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    /**
     * Installed by setupViewPager. Only page selection matters here; the scroll callbacks are left
     * empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Points the outer scroll helper at the newly visible page so nested scrolling follows
            // it; the cast requires the pager child to be a ScrollableContainer.
            scrollLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) viewpager.getChildAt(i));

            // The page at index 1 records a "question" statistic each time it is selected.
            if (i == 1) {
                StatisticManager.getInstance().trackEvent("detail_goods", "question");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * A null bundle leaves the arguments unset, and onInit then returns without reading anything.
     */
    public static Fragment newInstance(Bundle bundle) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Returns early, leaving every field at its default, when the arguments or the serialized
     * product_data are missing. Otherwise it also copies the status response out of the wrapper
     * and reads the ad_id, track_id and template_query strings.
     */
    @Override
    public void onInit(Bundle arguments, boolean isRestoring) {
        if (arguments == null) {
            return;
        }

        if (arguments.getSerializable("product_data") == null) {
            return;
        }

        productDetailWrap = (ProductDetailWrapBean) arguments.getSerializable("product_data");
        if (productDetailWrap != null) {
            productStatus= productDetailWrap.getProductStatusResponse();
        }
        adId = (String) arguments.getSerializable("ad_id");
        trackId = (String) arguments.getSerializable("track_id");
        templateQuery = (String) arguments.getSerializable("template_query");

        // Derives the user flags. For example, userType 4 gives isSpecialUser true and isScoreUser
        // false, userType 1 gives the reverse, and any other value leaves both false.
        userType = productDetailWrap.getBindResponse().getData().getUserType();

        if (userType == 3) {
            isSpecialUser = true;
        }
        if (userType == 4) {
            isSpecialUser = true;
        }
        if (userType == 5) {
            isSpecialUser = true;
        }
        if (userType == 1) {
            isScoreUser = true;
        }

        // The detail bean read here is the one loadData binds to the presenter and the one most
        // later methods null-check.
        productDetail = productDetailWrap.getProductDetailBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_goods_detail;
    }

    @Override
    public void initViews() {
        // Makes the head slide square: its height is set to the screen width, and layout params of
        // MATCH_PARENT by screen width are created if the view has none.
        ViewGroup.LayoutParams layoutParams = mProductDetailSlideView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()));
        }
        layoutParams.height = ScreenUtils.getScreenWidth(getContext());
        mProductDetailSlideView.setLayoutParams(layoutParams);

    }

    /**
     * Called from setTabItems after tabItems is refilled. It attaches a fresh adapter and page
     * listener, registers the first page with the scroll helper, and installs the scroll listener
     * that controls video.
     */
    private void setupViewPager() {
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return tabItems.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns null without adding anything when the list is empty or the position is
                // past its end; destroyItem skips such a null key.
                if (CollectionUtils.isEmpty(tabItems)) {
                    return null;
                }

                if (position >= tabItems.size()) {
                    return null;
                }

                View view = null;

                // A web tab gets a configured web view loading its URL. A tab named 常见问题 gets a
                // ProductDetailCommonView filled with the product FAQ instead; that check runs
                // second, so it wins if both match.
                if (tabItems.get(position).getType() == ProductTabItemBean.TYPE_OF_WEB) {
                    view = createWebView();
                    ((WebView) view).loadUrl(tabItems.get(position).getWebUrl());
                }
                if ("常见问题".equals(tabItems.get(position).getTabName())) {
                    view = new ProductDetailCommonView(getContext());
                    ((ProductDetailCommonView) view).setData(productDetail.getData().getProduct().getFaq());
                }

                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object == null) {
                    return;
                }

                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == o;
            }
        };

        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(pageChangeListener);
        // Delayed by 100 ms so the pager has added its first page; that page is then registered as
        // the scrollable container before any page is selected.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) viewpager.getChildAt(0));
            }
        }, 100);

        // The listener calls playVideo only while the offset is strictly between the status bar
        // height and that height plus 120, and only if the product has a video URL. With a status
        // bar height of 60, offsets 61 to 179 qualify.
        final int statusHeight = StatusBarUtils.getStatusBarHeight();
        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScrollChanged(int currentY, int maxY) {
                 if (currentY > statusHeight && currentY < statusHeight + 120) {
                     if(product != null && !TextUtils.isEmpty(product.getVideo_url())) {//商品有视频再去事件播放视频
                         playVideo();
                     }
                 }
            }
        });
    }

    /**
     * Calls pauseVideo on the head slide, so scrolling through the band set in setupViewPager
     * pauses playback; it has no effect while the view is unbound.
     */
    public void playVideo()
    {
        if (null != mProductDetailSlideView) {
            mProductDetailSlideView.pauseVideo();
        }
    }

    /**
     * Builds the tab strip from the tab names in list order. Adjust mode spreads the titles across
     * the width, a divider drawable with 15 dp padding goes between titles, and
     * ViewPagerHelper.bind keeps the indicator and the pager in step.
     */
    private void setupTabIndicator(List<ProductTabItemBean> tabIndicatorList) {
        List<String> tabTitleArray = new ArrayList<>();
        for (ProductTabItemBean tabItemBean : tabIndicatorList) {
            tabTitleArray.add(tabItemBean.getTabName());
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.setAdapter(new TabTitleAdapter(getContext(), tabTitleArray, viewpager));
        LinearLayout layout = commonNavigator.getTitleContainer();
        // 设置显示分割线
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 设置分割线之间的间隔
        layout.setDividerPadding(ScreenUtils.dpToPx(getContext(), 15));
        layout.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.biz_product_simple_splitter));

        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Creates the web view for a web tab, wired to a new WebViewHelper, a delegate, custom clients
     * and a JavaScript bridge.
     */
    private CustomWebView createWebView() {
        CustomWebView webView = new CustomWebView(getContext());

        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The layer type is set to none only on Wi-Fi; otherwise the view keeps its default layer
        // type.
        if (NetworkUtil.isWifiConnected()) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        WebViewHelper webViewHelper = new WebViewHelper(getActivity(), webView);
        WebViewDelegate webViewDelegate = new WebViewDelegate();
        // Disables multiple windows and the wide viewport on every web page created here.
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setUseWideViewPort(false);
        // When a page finishes loading, the client performs a click on the web view.
        webView.setWebViewClient(new CustomWebViewClient(webViewHelper, webViewDelegate) {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.performClick();
            }
        });
        // Here this is the fragment acting as a WebViewListener, so the empty callbacks at the end
        // of the class receive the chrome client's events.
        webView.setWebChromeClient(new CustomWebChromeClient(webViewHelper, this));
        // The bridge object is exposed to page scripts under the name given, so pages must use
        // exactly that name.
        webView.addJavascriptInterface(new JsBridgeInterface(webViewHelper), "CcjJSBridgeInstance");
        return webView;
    }

    /**
     * Registers on EventBus for ReminderEvent. onDestroy unregisters, so the two calls must stay
     * paired.
     */
    @Override
    public void initListeners() {
        mCouponView.setCouponListener(this);
        mProductDetailSlideView.setPagerJumpLister(this);
        // Only the cart and customer buttons of the bottom bar use the fragment's onClick; the
        // other bottom areas get their own listeners in the show* methods.
        productBottomBtn.getShopCartContainer().setOnClickListener(this);
        productBottomBtn.getCustomerBtn().setOnClickListener(this);
        productStandardView.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {

        // The wrapper and detail bean are bound, and extra data requested, before any guard, so
        // the presenter receives them even when they are null.
        presenter.bindWrapBean(productDetailWrap);
        presenter.bindDetailBean(productDetail);

        presenter.loadExtraData(productDetail);

        // Materials and coupons are requested only when the product and a non-empty product id
        // exist.
        if (productDetail == null || productDetail.getData() == null || productDetail.getData().getProduct() == null) {
            return;
        }
        if (StringUtils.isEmpty(productDetail.getData().getProduct().getProduct_id())) {
            return;
        }

        // Materials are loaded only for special or score users; for everyone else the promotion
        // view is hidden and never filled.
        if (isSpecialUser || isScoreUser) {
            presenter.loadMaterials(productDetailWrap, getAdId(), getTrackId(), productDetail.getData().getProduct().getTitle());
        } else {
            mMaterialPromotionView.setVisibility(View.GONE);
        }
        // A non-empty coupon id triggers receiveCoupon and then loadCoupon, in that order.
        if (!StringUtils.isEmpty(productDetail.getCouponId())) {
            presenter.receiveCoupon(productDetail.getData().getProduct().getProduct_id(), productDetail.getCouponId());
            presenter.loadCoupon();
        }
    }

    ////////////////////////////////////////////////   view methods/////////////////////////////////////////////////

    @Override
    public void showProduct(final ProductBean product) {
        // Ignores a null product. Otherwise it stores the product for later handlers, then fills
        // the price, the head slide and every section bound to the product.
        if (product == null) {
            return;
        }
        this.product = product;
        updateProductInfo(product);
        mProductDetailSlideView.bindData(product.getImage_urls_head(), product.getVideo_url(), product.getAd_discount_info());
        // Once the player exists, it is added as an observer of this fragment's lifecycle so that
        // it follows the fragment's lifecycle events; nothing is added while getLifecycle returns
        // null.
        mProductDetailSlideView.setPlayerListener(new ProductMainSlideTabView.PlayerListener() {
            @Override
            public void onPlayerCreated(PlayerView playerView) {
                if (getLifecycle() == null) {
                    return;
                }
                getLifecycle().addObserver(mProductDetailSlideView.getPlayerView());
            }
        });
        productFullcutView.setData(this.product.getActivity_info(), this.product.getFreight_full_free());
        mPDCommentView.bindData(product.getBest_comment(), presenter);
        mProductShopInfoView.bindShop(product.getShop_brand(), product.getShop_brand_type(), presenter);
        productSubsidiaryTagView.setData(product.getService_info_new());
        // The standard view always receives an empty status map here, so only the attribute keys
        // reach it from this path.
        HashMap<String,ProductStatusResponse.ProductStatusData.StatusInfo> statusInfoHashMap = new HashMap<>();

        productStandardView.setData(product.getAttr_keys(),statusInfoHashMap);
        mProductAdvertiseView.bindData(product.getActivity_info());
    }

    /**
     * Results go to the presenter after the base class handles them; nothing is forwarded while
     * the presenter is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != presenter) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * update product price and commission
     * 
     * @param productBean
     */
    private void updatePrice(ProductBean productBean) {
        // A null bean leaves every price view unchanged. Otherwise the discount block is always
        // made visible first.
        if (productBean == null) {
            return;
        }

        ViewUtils.setGone(good_price_with_discount, false);

        // The original price is shown struck through only when the saving is non-empty and not
        // exactly "0". A saving of "0.00" still counts as non-zero because the check is a plain
        // string comparison.
        if (!TextUtils.isEmpty(productBean.getSave_money())
                && !"0".equals(productBean.getSave_money())) {
            ViewUtils.setGone(mOriginalPrice, false);
            ViewUtils.setGone(price_name, false);
            mOriginalPrice.setText(productBean.getSales_price());
            mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPrice.getPaint().setAntiAlias(true);
        } else {
            ViewUtils.setGone(mOriginalPrice, true);
            ViewUtils.setGone(price_name, true);
        }

        // 商品价格
        mGoodPrice.getPaint().setFakeBoldText(true);
        // With both coupon bounds present, equal bounds show one value and different bounds a
        // range, for example low 9.9 and high 19.9 give "9.9-19.9". If either bound is missing,
        // the single coupon price is shown.
        if (!TextUtils.isEmpty(productBean.getAd_coupon_low_price()) && !TextUtils.isEmpty(productBean.getAd_coupon_high_price())) {
            if (productBean.getAd_coupon_low_price().equals(productBean.getAd_coupon_high_price())) {
                mGoodPrice.setText("" + productBean.getAd_coupon_low_price());
            } else {
                mGoodPrice.setText(productBean.getAd_coupon_low_price() + "-" + productBean.getAd_coupon_high_price());
            }
        } else {
            mGoodPrice.setText(productBean.getAd_coupon_price());
        }

        // Only one of these applies: commission for special users, score (with the suffix 积分) for
        // score users, or the row is hidden. Equal low and high values show one amount, unless
        // UidUtils.parseMoney reads it as 0, in which case the row is hidden. Different values
        // show "low-high".
        String low_money = productBean.getLow_get_commission_money();
        String high_money = productBean.getHigh_get_commission_money();

        String low_score = productBean.getLow_score();
        String high_score = productBean.getHigh_score();

        //显示佣金
        if(isSpecialUser && !StringUtils.isNumeric(low_money) ){
            ViewUtils.setGone(llGetMoney,false);
            tvGetMoney.setHasPrice(true);
            if (low_money.equals(high_money)) {
                if (0 != UidUtils.parseMoney(low_money)) {
                    tvGetMoney.setText(low_money);
                } else {
                    ViewUtils.setGone(llGetMoney,true);
                }
            } else {
                tvGetMoney.setText(low_money + "-" + high_money);
            }
        } else if(isScoreUser && !StringUtils.isNumeric(low_score)){
            //显示积分
            ViewUtils.setGone(llGetMoney,false);
            tvGetMoney.setHasPrice(false);
            if (low_score.equals(high_score)) {
                if (0.0 != UidUtils.parseMoney(low_score)) {
                    tvGetMoney.setText(low_score + "积分");
                } else {
                    ViewUtils.setGone(llGetMoney,true);
                }
            } else {
                tvGetMoney.setText(low_score + "-" + high_score + "积分");
            }
        } else {
            ViewUtils.setGone(llGetMoney,true);
        }
    }

    /**
     * Fills the title, info lines and sections; only non-empty freight, buyer count and delivery
     * values overwrite the info labels.
     */
    private void updateProductInfo(ProductBean productBean) {
        updatePrice(productBean);
        product_viphot_view.bindActivity(productBean.getActivity_info());
        product_bright_spot_view.setData(productBean.getDescribe(),userType);

        // An overseas product gets its title prefixed with the mark image, and the overseas info
        // and flow views replace the ordinary info row.
        if (productBean.isOversea()) {
            //海淘标记
            setTitleWithOverseaMark(getContext(), getResources().getDrawable(R.drawable.biz_uniqlo), "", productBean.getProductTitle(), mProductName, false, false);
            product_oversea_info_ll.setVisibility(View.VISIBLE);
            product_info_ll.setVisibility(View.GONE);
            product_oversea_info_ll.setData(productBean.getCargo_src_name(),productBean.getPostage_name());
            product_oversea_flow_view.setData(productBean.getPostage_url());
        } else {
            mProductName.setText(productBean.getProductTitle());
        }

        if(!StringUtils.isEmpty(productBean.getFreight_new_desc())){
            mProductInfo1.setText(productBean.getFreight_new_desc());
        }

        if (!StringUtils.isEmpty(productBean.getBuy_num())) {
            // The buyer count is shown with the suffix 人购买, for example "120" becomes "120人购买".
            mProductInfo2.setText(productBean.getBuy_num() + "人购买");
        }

        if (productBean.getShop_info() != null && !StringUtils.isEmpty(productBean.getShop_info().getDelivery())) {
            mProductInfo3.setText(productBean.getShop_info().getDelivery());
        }
    }

    /**
     * 设置标题文档格式
     *
     * @param context
     * @param drawable
     * @param source
     * @param textView
     * @param haveBlank
     *            space
     */
    public void setTitleWithOverseaMark(Context context, Drawable drawable, String source, String target, TextView textView, boolean haveBlank,
            boolean isNeedResize) {
        // A null text view is ignored. An empty target clears the text and returns unless
        // haveBlank is set.
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(target)) {
            textView.setText("");
            if (!haveBlank) {
                return;
            }
        }

        // Without a drawable, the target is shown as plain text with no mark.
        if (drawable == null) {
            textView.setText(target);
            return;
        }

        CenterImageSpan imageSpan = new CenterImageSpan(context, drawable);
        if (isNeedResize) {
            // With resize, the mark image is set to 12 dp on each side.
            imageSpan.setSize(ScreenUtils.dpToPx(getContext(), 12f), ScreenUtils.dpToPxHeight(getContext(), 12f));
        }

        // The text starts with a one-character placeholder that the image span covers, then source
        // and target. For example, the overseas call passes an empty source, no blank and no
        // resize, so a title T becomes "w"+T with the image drawn over the "w".
        String textString = haveBlank ? "w " : "w";
        SpannableString spanStr = new SpannableString(textString + source + target);
        spanStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A non-empty source gets the oversea mark text style from index 2 up to index source
        // length plus 2.
        if (!StringUtils.isEmpty(source)) {
            // 商品标题之海淘标
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(context, R.style.biz_oversea_mark_style);
            spanStr.setSpan(appearanceSpan, 2, source.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spanStr);
    }

    /**
     * Accepts a coupon only if it has a face value that is not the string "0"; otherwise the
     * coupon view keeps its current state and the stored coupon is unchanged.
     */
    @Override
    public void showCoupon(CouponData.CouponBean couponBean) {
        if (couponBean == null) {
            return;
        }
        if (couponBean.getFacevalue() == null) {
            return;
        }
        if ("0".equals(couponBean.getFacevalue())) {
            return;
        }

        coupon = couponBean;

        // 展示优惠券
        ViewUtils.setGone(mCouponView, false);
        mCouponView.bindCoupon(coupon); // update coupon info
    }

    /**
     * During pre-sale the toast tells the user the coupon can be used after sales start; otherwise
     * it reports success.
     */
    @Override
    public void showReceiveCouponResult() {
        if (presenter.isPreSale()) {
            ToastUtils.showToast(getActivity(), "开抢后可使用优惠券");
        } else {
            ToastUtils.showToast(getActivity(), "领取成功");
        }
    }

    /**
     * Empty messages are dropped without a toast.
     */
    @Override
    public void showMessage(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        ToastUtils.showToast(getActivity(), message);
    }

    /**
     * Hides the buy area, greys the add-to-cart area, labels it sold out and removes its click
     * listener, so no purchase path is left.
     */
    @Override
    public void showSoldOut() {
        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();
        TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();

        jumpToBuyLayout.setVisibility(View.GONE);
        addToCartLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
        firstRightViewCoupon.setVisibility(View.GONE);
        firstRightView.setText(getActivity().getResources().getString(R.string.biz_good_sold_out));
        firstRightView.setTextColor(getActivity().getResources().getColor(R.color.white));
        addToCartLayout.setOnClickListener(null);
    }

    /**
     * Shows add-to-cart and buy-now. The two overseas style checks are independent and apply
     * identical colours, so either style gives the same look.
     */
    @Override
    public void showBuyButtons(final ProductBean productBean) {
        TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView secondRightView = productBottomBtn.getSecondRightView();
        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();
        TextView firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();
        TextView secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();

        ViewUtils.setGone(firstRightViewCoupon, true);
        ViewUtils.setGone(secondRightViewCommission, true);

        if (presenter.isOverseaStyleA()) {

            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        if (presenter.isOverseaStyleB()) {

            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }


        firstRightView.setText(getActivity().getResources().getString(R.string.biz_add_to_cart));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_immedia_buy));

        // Add-to-cart passes usage 1 and buy-now passes usage 0 to openBuyPage.
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuyPage(1);
            }
        });
        jumpToBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuyPage(0);
            }
        });
    }

    /**
     * Does nothing without detail data. Otherwise it hands the product, the usage code, the stored
     * attribute selection and quantity, and the status response to the host activity's openSku;
     * the host must be a ProductDetailActivity or the cast fails.
     */
    private void openBuyPage(int usage) {
        if (productDetail == null || productDetail.getData() == null) {
            return;
        }
        ((ProductDetailActivity) getActivity()).openSku(productDetail.getData().getProduct(),
                usage, attrSelection, quantity, productStatus);
    }

    /**
     * Shows buy on the left and promote on the right. The left area opens the SKU page with usage
     * 4 and records a buy statistic with adId and trackId; the right area passes the product to
     * the host's onSpreadClick.
     */
    @Override
    public void showPromoteButtons(final ProductBean productBean) {
        TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView secondRightView = productBottomBtn.getSecondRightView();
        TextView firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();
        TextView secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();

        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();

        firstRightView.setText(getActivity().getResources().getString(R.string.biz_buy));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_promote));

        if (presenter.isOverseaStyleA()) {

            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            firstRightViewCoupon.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            secondRightViewCommission.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        if (presenter.isOverseaStyleB()) {

            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            firstRightViewCoupon.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            secondRightViewCommission.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        ViewUtils.setGone(firstRightViewCoupon, true);
        ViewUtils.setGone(secondRightViewCommission, true);
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuyPage(4);
                StatisticManager.getInstance().trackEvent("detail_app", "buy", adId, trackId);
            }
        });

        jumpToBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductDetailActivity) getActivity()).onSpreadClick(productBean);
            }
        });
    }

    /**
     * Hides the add-to-cart area but still applies the overseas colours to it; only the right area
     * is wired, opening the SKU page with usage 0.
     */
    @Override
    public void showImmediateBuyOnly(final ProductBean productBean) {
        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();
        TextView secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();
        TextView firstRightView = productBottomBtn.getFirstRightView();

        ViewUtils.setGone(addToCartLayout, true);
        TextView secondRightView = productBottomBtn.getSecondRightView();
        ViewUtils.setGone(secondRightViewCommission, true);

        if (presenter.isOverseaStyleA()) {
            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        if (presenter.isOverseaStyleB()) {
            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        secondRightView.setText(getActivity().getResources().getString(R.string.biz_immedia_buy));

        jumpToBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuyPage(0);
            }
        });
    }

    /**
     * Same layout as showPromoteButtons, except that the left area opens the SKU page with usage 0
     * instead of 4.
     */
    @Override
    public void showBuyAndPromote(final ProductBean productBean) {
        TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView secondRightView = productBottomBtn.getSecondRightView();
        TextView firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();
        TextView secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();

        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();

        if (presenter.isOverseaStyleA()) {
            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            firstRightViewCoupon.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            secondRightViewCommission.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }
        if (presenter.isOverseaStyleB()) {
            firstRightView.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            firstRightViewCoupon.setTextColor(getResources().getColor(R.color.biz_bottom_oversea_buy));
            addToCartLayout.setBackgroundResource(R.color.biz_bottom_oversea_add_goods);
            secondRightView.setTextColor(Color.WHITE);
            secondRightViewCommission.setTextColor(Color.WHITE);
            jumpToBuyLayout.setBackgroundResource(R.color.biz_bottom_oversea_buy);
        }

        firstRightView.setText(getActivity().getResources().getString(R.string.biz_buy));
        secondRightView.setText(getActivity().getResources().getString(R.string.biz_promote));

        ViewUtils.setGone(firstRightViewCoupon, true);
        ViewUtils.setGone(secondRightViewCommission, true);

        // Buy opens the SKU page first and then records the statistic.
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBuyPage(0);
                StatisticManager.getInstance().trackEvent("detail_app", "buy", adId, trackId);
            }
        });
        jumpToBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProductDetailActivity) getActivity()).onSpreadClick(productBean);
            }
        });
    }

    /**
     * Hides add-to-cart and turns the right area into a reminder toggle whose current label is its
     * only state. The ReminderEvent handler may later change that label.
     */
    @Override
    public void showRemindButton(final ProductBean productBean) {
        final TextView secondRightView = productBottomBtn.getSecondRightView();
        TextView secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();
        LinearLayout jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();

        ViewUtils.setGone(productBottomBtn.getAddToCartLayout(), true);
        secondRightViewCommission.setVisibility(View.GONE);

        // The starting label comes from whether a reminder already exists for this product id.
        if (ReminderHelper.isReminderSet(getContext(), productBean.getProduct_id())) {
            secondRightView.setText(getResources().getString(R.string.biz_cancel_reminder));
        } else {
            secondRightView.setText(getResources().getString(R.string.biz_set_reminder));
        }
        StatisticManager.getInstance().trackEvent("detail_goods", "remind_show");
        jumpToBuyLayout.setBackgroundColor(getResources().getColor(R.color.biz_bottom_set_reminder));
        secondRightView.setTextColor(Color.WHITE);
        jumpToBuyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the action: "set" adds a reminder and flips the label to
                // "cancel", while "cancel" removes the reminder and flips it back.
                if (getResources().getString(R.string.biz_set_reminder).equals(secondRightView.getText())) {
                    // a reminder can only be set while more than 180 seconds remain
                    if (System.currentTimeMillis() < (productDetailWrap.getProductStatusResponse().getData().getStatus() - 180L) * 1000L) {
                        // The status value is treated as a start time in epoch seconds. With
                        // status 1,000,000, adding a reminder succeeds only while the current time
                        // is below 999,820,000 ms; otherwise a failure toast is shown and nothing
                        // changes.
                        ReminderHelper.addReminder(getContext(), productBean, productDetailWrap.getProductStatusResponse().getData().getStatus(), templateQuery);
                        secondRightView.setText(getResources().getString(R.string.biz_cancel_reminder));
                        ToastUtils.showToast(getActivity(), R.string.biz_set_remind_success);
                        StatisticManager.getInstance().trackEvent("detail_goods", "remind_click");
                    } else {
                        ToastUtils.showToast(getActivity(), R.string.biz_set_remind_failure);
                    }
                } else if (getResources().getString(R.string.biz_cancel_reminder).equals(secondRightView.getText())) {
                    ReminderHelper.removeReminder(getContext(), productBean.getProduct_id());
                    secondRightView.setText(getResources().getString(R.string.biz_set_reminder));
                    ToastUtils.showToast(getActivity(), R.string.biz_cancel_reminder_toast);
                    StatisticManager.getInstance().trackEvent("detail_goods", "remind_cancel");
                }
            }
        });
    }

    /**
     * Same reminder toggle as showRemindButton, but on the left add-to-cart area, with the same
     * time limit and statistics.
     */
    @Override
    public void showRemindAddToCart(final ProductBean productBean) {

        LinearLayout addToCartLayout = productBottomBtn.getAddToCartLayout();
        final TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();

        addToCartLayout.setBackgroundColor(getResources().getColor(R.color.biz_bottom_set_reminder));
        firstRightView.setTextColor(Color.WHITE);
        firstRightViewCoupon.setVisibility(View.GONE);

        if (ReminderHelper.isReminderSet(getContext(), productBean.getProduct_id())) {
            firstRightView.setText(getResources().getString(R.string.biz_cancel_reminder));
        } else {
            firstRightView.setText(getResources().getString(R.string.biz_set_reminder));
        }
        addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getResources().getString(R.string.biz_set_reminder).equals(firstRightView.getText())) {
                    // a reminder can only be set while more than 180 seconds remain
                    if (System.currentTimeMillis() < (productDetailWrap.getProductStatusResponse().getData().getStatus() - 180L)
                            * 1000L) {
                        ReminderHelper.addReminder(getContext(), productBean, productDetailWrap.getProductStatusResponse().getData().getStatus(),
                                templateQuery);
                        firstRightView.setText(getResources().getString(R.string.biz_cancel_reminder));
                        ToastUtils.showToast(getActivity(), R.string.biz_set_remind_success);
                        StatisticManager.getInstance().trackEvent("detail_goods", "remind_click");
                    } else {
                        ToastUtils.showToast(getActivity(), R.string.biz_set_remind_failure);
                    }
                } else if (getResources().getString(R.string.biz_cancel_reminder).equals(firstRightView.getText())) {
                    ReminderHelper.removeReminder(getContext(), productBean.getProduct_id());
                    firstRightView.setText(getResources().getString(R.string.biz_set_reminder));
                    ToastUtils.showToast(getActivity(), R.string.biz_cancel_reminder_toast);
                    StatisticManager.getInstance().trackEvent("detail_goods", "remind_cancel");
                }
            }
        });
    }

    /**
     * Greys the left area and removes its listener. For non-special users it also greys and
     * disables the right area, then chooses the display from the ad start, end and now timestamps.
     */
    @Override
    public void showNotStarted(ProductBean productBean) {
        View addToCartLayout = productBottomBtn.getAddToCartLayout();
        addToCartLayout.setOnClickListener(null);
        addToCartLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));

        TextView firstRightView = productBottomBtn.getFirstRightView();
        firstRightView.setTextColor(Color.WHITE);

        View firstRightViewCoupon = productBottomBtn.getFirstRightViewCoupon();
        ViewUtils.setGone(firstRightViewCoupon, true);

        if (!isSpecialUser) {
            View jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();
            jumpToBuyLayout.setOnClickListener(null);
            jumpToBuyLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));

            TextView secondRightView = productBottomBtn.getSecondRightView();
            secondRightView.setTextColor(Color.WHITE);

            View secondRightViewCommission = productBottomBtn.getSecondRightViewCommission();
            ViewUtils.setGone(secondRightViewCommission, true);
        }

        // 604800 seconds = one week
        if (productBean.getAd_start_timestamp() - productBean.getAd_now_timestamp() > 0
                && productBean.getAd_start_timestamp() - productBean.getAd_now_timestamp() < 604800L) {
            // The start is in the future but less than a week away, so the limit-shop view shows
            // the opening time. For example, start 1,000,000 with now 996,400 gives a difference
            // of 3,600 and lands here.
            productLimitShopView.showOpenTime(productBean.getAd_start_timestamp());
        } else if (productBean.getAd_start_timestamp() <= 0 || productBean.getAd_end_timestamp() <= 0 || productBean.getAd_start_timestamp() - productBean.getAd_now_timestamp() > 604800L) {
            // A missing start or end time, or a start more than a week away, leaves only the
            // greyed add-to-cart area, labelled sold out and unclickable. A difference of exactly
            // 604800, or a start at or before now with both times set, matches neither branch and
            // keeps the greyed buttons set above.
            View jumpToBuyLayout = productBottomBtn.getJumpToBuyLayout();
            ViewUtils.setGone(jumpToBuyLayout, true);
            ViewUtils.setGone(addToCartLayout, false);

            addToCartLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.gray));
            firstRightView.setText(getActivity().getResources().getString(R.string.biz_good_sold_out));
            firstRightView.setTextColor(getActivity().getResources().getColor(R.color.white));
            addToCartLayout.setOnClickListener(null);
        }
    }

    @Override
    public void refreshBottomButton() {
        // Does nothing while the bottom bar is unbound.
        if (null == productBottomBtn) {
            return;
        }
        productBottomBtn.refresh();
    }

    @Override
    public void showMaterials(List<MaterialItemBean> materials) {
        // Keeps the given list and passes it to the promotion view together with the product.
        // loadData calls loadMaterials only after checking that the product exists.
        materialItems = materials;
        mMaterialPromotionView.setData(presenter, materialItems, productDetail.getData().getProduct());
    }

    @Override
    public void showLimitShop(ProductStatusResponse.ProductStatusData statusDataBean) {
        productLimitShopView.setData(statusDataBean, presenter);
    }

    @Override
    public String getAdId() {
        return adId;
    }

    /**
     * Returns "" when any level of the detail data is missing or the id is empty, so callers
     * always get a non-null id.
     */
    @Override
    public String getProductId() {
        if (productDetail == null || productDetail.getData() == null || productDetail.getData().getProduct() == null) {
            return "";
        }
        if (StringUtils.isEmpty(productDetail.getData().getProduct().getProduct_id())) {
            return "";
        }

        return productDetail.getData().getProduct().getProduct_id();
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    /**
     * Refills the existing tabItems list, rather than replacing it, before rebuilding the
     * indicator and the pager. Each call installs a new adapter and new listeners.
     */
    @Override
    public void setTabItems(List<ProductTabItemBean> list) {
        if (tabItems.size()> 0) {
            tabItems.clear();
        }
       tabItems.addAll(list);
       setupTabIndicator(list);
       setupViewPager();
    }

    /**
     * Besides returning the standard view, stores the selection map and quantity that every later
     * openBuyPage call forwards.
     */
    @Override
    public ProductStandardView getStandardView(Map<String,String> map,int quantity) {
        this.quantity = quantity;
        this.attrSelection = map;
        return productStandardView;
    }

    ///////////////////////////////////////// listener methods//////////////////////////////////////////////////////

    @Override
    public void onCouponClicked() {
        // Clicks before showCoupon has accepted a coupon are ignored; otherwise the stored coupon
        // goes to the presenter.
        if (coupon == null) {
            return;
        }
        presenter.getCoupon(coupon);
    }

    @Override
    public void scrollToContent() {
        // Posted so the scroll happens after the pending layout pass. It scrolls the layout so
        // that the top of its second child sits at the top.
        if(scrollLayout == null) return;
        scrollLayout.post(new Runnable() {
            @Override
            public void run() {
                if (scrollLayout.getChildCount() < 1) {
                    return;
                }
                View mFirstChild = scrollLayout.getChildAt(1);
                scrollLayout.scrollTo(0, mFirstChild.getTop());
            }
        });
    }

    @Override
    public void onImageClicked(List<String> urls, int clickIndex) {
        // Only an ArrayList opens the photo browser at the clicked index; any other List type is
        // ignored.
        if (urls instanceof ArrayList) {
            getActivity().startActivity(
                    PhotoBrowserActivity.newIntent(getActivity(), (ArrayList) urls, clickIndex, true, null, 1));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == outState) {
            return;
        }

        // Only the wrapper is saved, under the same product_data key that onInit reads.
        outState.putSerializable("product_data", productDetailWrap);
    }

    @Override
    public void onClick(View v) {
        // The customer button opens service chat. The cart button opens the cart for the request
        // data's shop type and needs that data present.
        if (v.getId() == R.id.customer_btn) {
            ((ProductDetailActivity) getActivity()).openServiceChat();
        } else if (v.getId() == R.id.shop_cart_btn) {
            if (productDetail == null || productDetail.getData() == null || productDetail.getData().getRequest_data() == null) {
                return;
            }
            ((ProductDetailActivity) getActivity()).openCart(productDetail.getData().getRequest_data().getShop_type());
        } else if (v.getId() == R.id.pd_standard_view) {//选择规格
            if (productDetail == null || productDetail.getData() == null || productDetail.getData().getProduct() == null) {
                return;
            }
            // Spec selection does nothing for a missing or invalid product. Pre-sale for special
            // users gives usage 6 if a reminder is set, else 5. Group buy gives 8. Other special
            // users get 4 when the cart button is shown, else 3, and everyone else gets 3.
            if (presenter.isProductInvalid(productDetail.getData().getProduct())) {
                return;
            }
            if (presenter.isPreSale() && isSpecialUser) {
                if (ReminderHelper.isReminderSet(getContext(), productDetail.getData().getProduct().getProduct_id())) {
                    openBuyPage(6);
                } else {
                    openBuyPage(5);
                }

            } else if(presenter.isGroupBuy()){
                openBuyPage(8);

            } else if (isSpecialUser ) {
                if (productDetail.getData().getProduct().getBtnCtrlShow() != null && productDetail.getData().getProduct().getBtnCtrlShow().isCartBtn()) {
                    openBuyPage(4);
                } else {
                    openBuyPage(3);
                }

            } else {
                openBuyPage(3);
            }
            
            // The sku statistic is recorded after any of the openBuyPage branches above; the early
            // returns skip it.
            StatisticManager.getInstance().trackEvent("detail_goods", "sku");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReminderEvent event) {
        if (event == null) {
            return;
        }

        TextView firstRightView = productBottomBtn.getFirstRightView();
        TextView secondRightView = productBottomBtn.getSecondRightView();

        // Type 1 changes any "set reminder" label to "cancel" when a reminder now exists for the
        // product. Type 2 does the reverse when none exists. Labels showing anything else stay as
        // they are.
        if (1 == event.getType()) {
            // Uses the product stored by showProduct, so this handler expects showProduct to have
            // run.
            if (ReminderHelper.isReminderSet(getContext(), product.getProduct_id())) {
                if (getResources().getString(R.string.biz_set_reminder).equals(firstRightView.getText())) {
                    firstRightView.setText(R.string.biz_cancel_reminder);
                }
                if (getResources().getString(R.string.biz_set_reminder).equals(secondRightView.getText())) {
                    secondRightView.setText(R.string.biz_cancel_reminder);
                }
            }
        } else if (2 == event.getType()) {
            if (!ReminderHelper.isReminderSet(getContext(), product.getProduct_id())) {
                if (getResources().getString(R.string.biz_cancel_reminder).equals(firstRightView.getText())) {
                    firstRightView.setText(R.string.biz_set_reminder);
                }
                if (getResources().getString(R.string.biz_cancel_reminder).equals(secondRightView.getText())) {
                    secondRightView.setText(R.string.biz_set_reminder);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the head slide's player and unregisters from EventBus, undoing what showProduct
        // and initListeners set up.
        super.onDestroy();
        if (mProductDetailSlideView != null) {
            mProductDetailSlideView.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The WebViewListener callbacks from the tab web views are received and ignored.
     */
    @Override
    public void onProgressChanged(WebView view, int i) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onUrlChanged(String s) {

    }
}
