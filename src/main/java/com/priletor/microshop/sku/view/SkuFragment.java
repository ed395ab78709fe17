/*
 * A product SKU picker fragment that lets the user pick one value per attribute key, shows the
 * price, stock and image of the matching SKU, and then adds it to the cart, starts a purchase or
 * sets a sale reminder. onInit fills the product, the prior selection, the tracking ids and the
 * flags from the arguments bundle, and initViews and loadData read those fields to build the
 * attribute buttons and restore the earlier choice. Each tap on an attribute goes through
 * toggleAttrValue into refreshAttrButtons. That method rebuilds selectedAttrMap from the button
 * states and asks SkuHelper which values stay available. close() returns the selection and buy
 * count to the hosting activity as its result and finishes it.
 */
package com.priletor.microshop.sku.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.photobrow.view.PhotoBrowserActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.tracker.PageTracker;
import com.priletor.core.AppContext;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.core.util.UidUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.materialcalendar.ReminderHelper;
import com.priletor.microshop.model.AttrKeysBean;
import com.priletor.microshop.model.OrderRequest;
import com.priletor.microshop.model.ProductBaseBean;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.ReqCartParam;
import com.priletor.microshop.model.RequestDataBean;
import com.priletor.microshop.model.SkuArrayBean;
import com.priletor.microshop.productdetail.event.ReminderEvent;
import com.priletor.microshop.sku.SkuHelper;
import com.priletor.microshop.sku.bean.SerializableMap;
import com.priletor.microshop.sku.presenter.SkuPresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own view clicks, the attribute button taps and the bottom bar buttons, and serves as
 * the view side of the SKU contract for SkuPresenter.
 */
public class SkuFragment extends BaseFragment<SkuPresenter> implements View.OnClickListener, SkuAttrView.OnAttrButtonClickListener, SkuBottomView.OnBottomButtonClickListener, SkuContract.SkuView {

    @BindView(R.id.sku_basic_view)
    SkuBasicView skuBasicView;
    @BindView(R.id.sku_bottom_view)
    SkuBottomView skuBottomView;
    @BindView(R.id.rl_pd)
    RelativeLayout rl_pd;
    @BindView(R.id.sku_attr_view)
    SkuAttrView skuAttrView;
    @BindView(R.id.view)
    View view_transparent;
    @BindView(R.id.sku_background_ll)
    LinearLayout skuBackgroundLL;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.buy_limit)
    CustomTextView buyLimit;
    @BindView(R.id.rl_sku_num)
    RelativeLayout addAndSubRL;
    @BindView(R.id.sku_divided_line)
    View dividedLine;
    PreferenceStore sp;
    /**
     * Maps each attribute value bean to its button. initViews replaces it with the map built by
     * skuAttrView, and every later lookup finds a button only if the value bean passed in equals
     * one used to build it.
     */
    HashMap<AttrKeysBean.AttrValuesBean, AttrButton> attrButtonMap = new HashMap<>();
    //选中属性
    private Map<String, String> selectedAttrMap = new HashMap<>();
    private List<AttrKeysBean> attrKeys;
    private int productBuyLimit;
    private ArrayList<String> skuImageList;
    /**
     * The code tests three values: 0 makes a restored full selection go straight to buy now, 1
     * adds 100 to staticId, and 3 turns add-to-cart into a plain close. The flag is also handed to
     * the bottom view to set its buttons.
     */
    private int msFlag = -1;
    private ProductBean product;

    private ProductKeyBean productKeyBean;
    private ProductStatusResponse productStatus;

    /**
     * Sent with cart and order requests. onInit overwrites it with the "static_id" argument, which
     * reads as 0 when absent, and correctStaticsId puts 8 back for any value of 0 or below.
     */
    private int staticId = 8;

    private String trackId;
    /**
     * Starts empty so that buy now skips the "orderRequestUrl" entry when no request data bean was
     * passed.
     */
    private String requestUrl = "";

    /**
     * Index into the product's SKU array. It picks the photo browser's start page, the overseas
     * per-SKU limit and the SKU id in the tracking keys. It changes only when a matching SKU
     * yields a non-null small image URL.
     */
    private int selectedSkuIndex = 0;
    /**
     * Buy count carried over from an earlier opening. It stays 1 unless the arguments hold a
     * positive "mSelectedBuyNum".
     */
    private int selectedBuyNum = 1;
    /**
     * One label per SKU, such as "Red/L", filled by buildSkuImageList on the background thread and
     * passed to the photo browser.
     */
    private ArrayList<String> skuAttrTexts = new ArrayList<>();

    /**
     * Arguments are read later in onInit; the keys it reads are the same ones close()
     * writes back ("mSelectedAttrMap", "mSelectedBuyNum").
     */
    {
        // Creating the presenter in the instance initializer means it exists before any lifecycle
        // callback that calls it, such as isOversea in initViews.
        presenter = new SkuPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    /**
     * The bundle becomes the fragment arguments, and onInit reads it under the keys it expects.
     */
    public static Fragment newInstance(Bundle bundle) {
        SkuFragment fragment = new SkuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Makes correctStaticsId adjust staticId at most once per instance, so tapping add-to-cart and
     * then buy now does not add the +100 twice.
     */
    private boolean staticsIdCorrected = false;
    /**
     * Defaults to 1 when "order_link" is absent, and is passed unchanged into the buy-now bundle.
     */
    private int orderLink;

    @Override
    public void onInit(Bundle bundle, boolean flag) {
        // Created before the null-bundle return so that getToken and isLoggedIn work even when no
        // arguments were given.
        sp = new SharedPreferenceStore(getContext());
        if (bundle == null) {
            return;
        }
        trackId = bundle.getString("trackId");
        product = (ProductBean) bundle.getSerializable("product");
        productKeyBean = (ProductKeyBean) bundle.getSerializable("productKeyBean");
        query = (String) bundle.getSerializable("query");
        requestDataBean = (RequestDataBean) bundle.getSerializable("requestDataBean");
        if (requestDataBean != null) {
            requestUrl = requestDataBean.getUrl();
        }
        productStatus = (ProductStatusResponse) bundle.getSerializable("productStatusResponse");
        // Bundle.getInt yields 0 for a missing key, so the -1 default survives only when onInit
        // returns early on a null bundle.
        msFlag = bundle.getInt("msFlag");
        staticId = bundle.getInt("static_id");
        orderLink = bundle.getInt("order_link", 1);
        // Zero or a missing key leaves the default of 1 in place.
        int num = bundle.getInt("mSelectedBuyNum");
        if (num > 0) {
            selectedBuyNum = bundle.getInt("mSelectedBuyNum");
        }
        if (productKeyBean != null) {
            fromKey = productKeyBean.getFromKey();
            adId = productKeyBean.getAdId();
            keyTrackId = productKeyBean.getTrackId();
        }
        // The instanceof test also fails for null. Only a SerializableMap with a non-null inner
        // map replaces the empty selection.
        if (bundle.getSerializable("mSelectedAttrMap") != null && bundle.getSerializable("mSelectedAttrMap") instanceof SerializableMap) {
            SerializableMap sm = (SerializableMap) bundle.getSerializable("mSelectedAttrMap");
            if (sm != null && sm.getMap() != null) {
                selectedAttrMap = sm.getMap();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_sku;
    }

    @Override
    public void initViews() {
        // Without request data the product counts as not overseas. Otherwise the presenter decides
        // from the oversea type.
        boolean isOverseas = false;
        if (requestDataBean != null) {
            isOverseas = presenter.isOversea(requestDataBean.getOversea_type());
        }
        // Runs before the product null check, so the bottom buttons get their state even when
        // there is no product.
        updateBottomView(isOverseas);
        if (product == null) {
            return;
        }
        skuBasicView.getTv_title().setText(product.getTitle());
        /*初始化商品图片*/
        if (getFirstImageUrl() != null) {
            skuBasicView.loadProductImage(getFirstImageUrl());
        }
        /*初始化价格*/
        if (!TextUtils.isEmpty(product.getAd_coupon_low_price()) && !TextUtils.isEmpty(product.getAd_coupon_high_price()) && product.getAd_coupon_low_price().equals(product.getAd_coupon_high_price())) {
            skuBasicView.getTv_price().setText("" + product.getAd_coupon_low_price());
        } else {
            skuBasicView.getTv_price().setText(product.getAd_coupon_low_price() + "-" + product.getAd_coupon_high_price());
        }
        /*初始化剩余*/
        updateStock(product.getStocks());
        /*初始化属性button*/
        attrKeys = product.getAttr_keys();

        /*限时购需要限购限制*/
        if (product.getTime_limited_buying() != null) {
            //商品限购
            productBuyLimit = product.getProduct_buy_limit();
            // productBuyLimit is read only for time-limited products and stays 0 for all others.
            // The limit label is shown only for a positive limit.
            if (productBuyLimit != -1 && productBuyLimit > 0) {
                ViewUtils.setGone(buyLimit, false);
                buyLimit.setText("(每人限购" + productBuyLimit + "件)");
            } else {
                ViewUtils.setGone(buyLimit, true);
            }
        }


        // The counter maximum is the smaller of a positive limit and the stock. A limit of 3 with
        // stock 10 gives 3, while a limit of 0, or a limit of 20 with stock 10, gives 10.
        if (productBuyLimit > 0 && productBuyLimit < product.getStocks()) {
            skuAttrView.getAddAndSubView().setMax(productBuyLimit);
        } else {
            skuAttrView.getAddAndSubView().setMax(product.getStocks());
        }

        //根据节省金额显示折扣标签
        if (product.getSave_money() != null && !(UidUtils.parseDouble(product.getSave_money()) <= 0.0)) {
            ViewUtils.setGone(skuBasicView.getDiscountPriceTag(), false);
        } else {
            ViewUtils.setGone(skuBasicView.getDiscountPriceTag(), true);
        }
        // The counter gets the keys and the carried-over selection before refresh(), so its first
        // display can reflect the earlier choice.
        skuAttrView.getAddAndSubView().setAttr_keys(attrKeys);

        // 从上个页面带来的信息
        skuAttrView.getAddAndSubView().setMap(selectedAttrMap);
        skuAttrView.getAddAndSubView().refresh();

        // restoreSelectedSku, refreshAttrButtons and toggleAttrValue all look buttons up in this
        // map, so it has to be built before any of them run.
        attrButtonMap = skuAttrView.buildAttrViews(getActivity(),attrKeys);

    }

    @Override
    public void initListeners() {
        // onClick takes no action for rl_pd, view_1 and rl_sku_num. Registering a listener makes
        // these views clickable, so they consume taps instead of letting them fall through to
        // views beneath.
        rl_pd.setOnClickListener(this);
        view_1.setOnClickListener(this);
        view_transparent.setOnClickListener(this);
        skuBasicView.getIv_pd().setOnClickListener(this);
        skuAttrView.setOnAttrButtonClick(this);//属性按钮监听
        skuBottomView.setOnBottomButtonOkClick(this);
        addAndSubRL.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        if (product == null) {
            return;
        }
        // The saved selection is restored for msFlag 3, for a non-empty carried-over selection, or
        // for a product with no attribute keys. In that last case both sizes are 0, so the
        // complete-selection branch looks for a SKU whose attrs map is empty.
        if (msFlag == 3 || (selectedAttrMap != null && selectedAttrMap.size() > 0) || (attrKeys != null && attrKeys.size() == 0)) {
            restoreSelectedSku();
        }
        // This always runs and rebuilds selectedAttrMap from the button states. The restore must
        // come first, or the carried-over selection would be wiped.
        refreshAttrButtons();
        // When refreshAttrButtons finds a complete match it resets the counter to 1, so this puts
        // the carried-over buy count back afterwards.
        if (selectedAttrMap != null && attrKeys != null && selectedAttrMap.size() == attrKeys.size()) {
            skuAttrView.getAddAndSubView().setNum(selectedBuyNum);
        }

        // 在后台线程构建大图列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                skuImageList = buildSkuImageList();
            }
        }).start();
    }

    /**
     * 恢复选中状态
     */
    private void restoreSelectedSku() {
        List<SkuArrayBean> skuArray = product.getSku_array();
        if (skuArray == null || attrKeys == null || selectedAttrMap == null) {
            return;
        }
        // The label sits on the if statement, so "break loop" leaves the whole if/else after the
        // first matching SKU and continues at the msFlag check below.
        loop:
        if (attrKeys.size() == selectedAttrMap.size()) { // 已经选完,做最后校验
            for (SkuArrayBean skuArrayBean : skuArray) {
                Map<String, String> attrs = skuArrayBean.getAttrs();
                if (attrs.equals(selectedAttrMap)) { // 有效的
                    for (AttrKeysBean attr : attrKeys) {
                        for (AttrKeysBean.AttrValuesBean valuesBean : attr.getAttr_values()) {
                            // For each key, the loop selects the value whose id the SKU holds for
                            // that key and stops at the first match. A button that reports itself
                            // unavailable is left unselected.
                            if (valuesBean.getId().equals(attrs.get(attr.getId()))) {
                                AttrButton button = attrButtonMap.get(valuesBean);
                                if (button.isAvailable()) {
                                    button.setSelectedState();
                                }
                                break;
                            }
                        }
                    }
                    // The carried-over count is capped by the SKU's stock. A count of 5 with stock
                    // "3" sets the counter to 3.
                    skuAttrView.getAddAndSubView().setNum(Math.min(selectedBuyNum, UidUtils.parseInt(skuArrayBean.getStock())));
                    break loop;
                }
            }
        } else {
            // With a partial selection, each stored entry selects the value button with the
            // matching key id and value id, if that button is available. No SKU is checked here.
            for (AttrKeysBean attrKeysBean : attrKeys) {
                for (Map.Entry<String, String> next : selectedAttrMap.entrySet()) {
                    if (attrKeysBean.getId() != null && next.getKey() != null && attrKeysBean.getId().equals(next.getKey())) {
                        List<AttrKeysBean.AttrValuesBean> attr_values = attrKeysBean.getAttr_values();
                        for (AttrKeysBean.AttrValuesBean valuesBean : attr_values) {
                            if (valuesBean.getId().equals(next.getValue())) {
                                AttrButton button = attrButtonMap.get(valuesBean);
                                if (button.isAvailable()) {
                                    button.setSelectedState();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // A complete selection with msFlag 0 starts a purchase at once. onBuyNowClick ends by
        // closing the activity.
        if (selectedAttrMap.size() == attrKeys.size() && msFlag == 0) {
            onBuyNowClick();
        }
    }

    /**
     * 先将所有属性值置灰不可用,再根据已选值和可选值确定其他值是否可用
     */
    private void refreshAttrButtons() {
        // The method works in two phases. The first records the selected values and updates price,
        // stock and image. The second disables every unselected button and re-enables only the
        // values SkuHelper reports as available.
        final List<AttrKeysBean.AttrValuesBean> selectedValues = new ArrayList<>();
        final Collection<AttrButton> buttons = attrButtonMap.values();
        // Button state is the source of truth. The map is emptied and refilled from the buttons
        // that are currently selected.
        selectedAttrMap.clear();
        for (AttrButton button : buttons) {
            // A key with exactly one value has that value selected automatically.
            if (button.attrValue.getAttKey().getAttr_values().size() == 1 && !button.isSelected()) {
                // 只有一个属性值，默认选中
                button.setSelectedState();
            }
            if (button.isSelected()) {
                selectedAttrMap.put(button.attrValue.getAttKey().getId(), button.attrValue.getId());
                // The check runs after each insertion, so the SKU update happens at whichever
                // button completes the set. Every SKU whose attrs equal the map then updates the
                // counter, image, price and stock.
                if (attrKeys.size() == selectedAttrMap.size()) { // 所有属性都选中
                    // 查找相关库存变更
                    List<SkuArrayBean> skuArray = product.getSku_array();
                    for (SkuArrayBean skuArrayBean : skuArray) {
                        if (skuArrayBean.getAttrs().equals(selectedAttrMap)) {
                            // The counter drops to 1 before the stock or purchase limit sets its
                            // new maximum.
                            skuAttrView.getAddAndSubView().setNum(1);
                            applyStockLimit(skuAttrView.getAddAndSubView(), skuArrayBean);
                            if (getSkuSmallPicUrl(skuArrayBean) != null) {
                                selectedSkuIndex = skuArray.indexOf(skuArrayBean);
                                skuBasicView.loadProductImage(getSkuSmallPicUrl(skuArrayBean));
                            }
                            skuBasicView.getTv_price().setText("" + skuArrayBean.getAd_coupon_price());
                            updateStock(UidUtils.parseInt(skuArrayBean.getStock()));
                            clearPoints(skuArrayBean.getPoints());
                        }
                    }
                } else { // 没有全部选中
                    // 更换主类型商品的图片
                    if (StringUtils.parseInt(button.attrValue.getAttKey().getIs_color_prop()) == 1) {
                        List<SkuArrayBean> skuArray = product.getSku_array();
                        for (SkuArrayBean skuArrayBean : skuArray) {
                            if (skuArrayBean.getAttrs().get(button.attrValue.getAttKey().getId()).equals(button.attrValue.getId())) {
                                if (getSkuSmallPicUrl(skuArrayBean) != null) {
                                    selectedSkuIndex = skuArray.indexOf(skuArrayBean);
                                    skuBasicView.loadProductImage(getSkuSmallPicUrl(skuArrayBean));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Every selected value goes into the list that SkuHelper uses to work out which
                // other values stay available.
                selectedValues.add(button.attrValue);
            }
            if (!button.isAvailable()) { // 不可选的按钮取消选中
                button.setNormalState();
            }
        }

        for (AttrButton button : buttons) { // 先将未选中的属性值置灰不可用
            if (!button.isSelected()) {
                button.setDisabledState();
            }
        }
        final List<AttrKeysBean.AttrValuesBean> availableValues = SkuHelper.getAvailableValues(selectedValues, product.getAttr_keys(), product.getSku_array());
        for (AttrKeysBean.AttrValuesBean availableValue : availableValues) {
            // Each value SkuHelper returns must have a button in the map for this lookup to find
            // it.
            AttrButton attrButton = attrButtonMap.get(availableValue);
            attrButton.setNormalState();
        }
    }

    /**
     * Builds one large image URL for each SKU that has a picture, and one attribute label for
     * every SKU. It returns null when the SKU array is empty. When no SKU has a picture, it falls
     * back to the first head image.
     */
    private ArrayList<String> buildSkuImageList() {
        ArrayList<String> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(product.getSku_array())) {
            return null;
        }

        for (SkuArrayBean beanSkuPager : product.getSku_array()) {
            if (getSkuBigPicUrl(beanSkuPager) != null) {
                list.add(getSkuBigPicUrl(beanSkuPager));
            }

            // Each SKU entry (key id, value id) is turned into the value's name followed by "/".
            // The last slash is then cut, so "Red/L/" becomes "Red/L". An empty label is still
            // added when no names were found.
            StringBuffer buffer = new StringBuffer();
            for (Map.Entry<String, String> entry : beanSkuPager.getAttrs().entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                for (AttrKeysBean bean : attrKeys) {
                    if (key.equals(bean.getId())) {
                        for (AttrKeysBean.AttrValuesBean v : bean.getAttr_values()) {
                            if (v.getId().equals(value)) {
                                buffer.append(v.getName()).append("/");
                            }
                        }
                    }
                }
            }
            if (buffer.length() > 0) {
                skuAttrTexts.add(buffer.substring(0, buffer.length() - 1));
            } else {
                skuAttrTexts.add(buffer.toString());
            }
        }

        if (CollectionUtils.isEmpty(list)) {
            list.add(getFirstImageUrl());
        }
        Logger.info("lovehanyang[SkuContainerActivity]", "getSkuBigImageList-->" + list);
        return list;
    }

    /**
     * 商品限购实现
     *
     * @param addAndSubView
     * @param attrSkuArray
     */
    private void applyStockLimit(AddAndSubView addAndSubView, SkuArrayBean attrSkuArray) {
        // For ordinary products the maximum is the SKU stock, shown with the stock hint and flag
        // 0. For time-limited products, the product limit, or a positive overseas per-SKU limit,
        // caps the count only when it is below the stock. A limit of 2 with stock "10" gives a
        // maximum of 2 and the limit hint with flag 1. A limit of 20 with stock "10" gives 10 and
        // the stock hint.
        int max = 0;
        //普通商品
        if (product.getTime_limited_buying() == null) {
            max = UidUtils.parseInt(attrSkuArray.getStock());
            addAndSubView.setLimitHint(AppContext.getContext().getResources().getString(R.string.biz_sku_stock_max_hint), 0);
            //限时购商品
        } else {
            int buyLimit = product.getProduct_buy_limit();
            // getOverseaBuyLimit also shows or hides the limit label. Here it is called twice and
            // reads the SKU at the current selectedSkuIndex.
            if (product.isOversea() && getOverseaBuyLimit() > 0) {
                buyLimit = getOverseaBuyLimit();
            }

            if (buyLimit != -1 && buyLimit > 0 && attrSkuArray.getStock() != null && buyLimit < StringUtils.parseInt(attrSkuArray.getStock())) {
                max = buyLimit;
                // Uses the product's own limit message when it has one, and a fixed limit text
                // otherwise.
                if (!StringUtils.isEmpty(product.getTime_limited_buying().getRestriction_max_number_add_cart())) { // 限购提示
                    addAndSubView.setLimitHint(product.getTime_limited_buying().getRestriction_max_number_add_cart(), 1);
                } else {
                    addAndSubView.setLimitHint("此商品限购", 1);
                }
            } else {
                max = StringUtils.parseInt(attrSkuArray.getStock());
                addAndSubView.setLimitHint(AppContext.getContext().getResources().getString(R.string.biz_sku_stock_max_hint), 0);
            }
        }
        addAndSubView.setMaxNum(max);
    }

    /**
     * The SKU picture URL followed by its tiny-size suffix. Without a SKU picture it falls back to
     * the first head image, which may itself be null.
     */
    private String getSkuSmallPicUrl(SkuArrayBean beanSkuPager) {
        if (beanSkuPager.hasSkuPic()) {
            return beanSkuPager.getSku_pic() + beanSkuPager.getSku_pic_tinysize();
        } else {
            return getFirstImageUrl();
        }
    }

    /*清空积分显示*/
    public void clearPoints(String points) {
        skuBasicView.getmPoints().setText("");
    }

    /**
     * Returns null when the SKU has no picture, so buildSkuImageList leaves that SKU out of the
     * image list.
     */
    private String getSkuBigPicUrl(SkuArrayBean beanSkuPager) {
        if (beanSkuPager.hasSkuPic()) {
            return beanSkuPager.getSku_pic() + beanSkuPager.getSku_pic_bigsize();
        } else {
            return null;
        }
    }

    /**
     * 处理海外商品限购
     */
    private int getOverseaBuyLimit() {
        // For an overseas product with a SKU at selectedSkuIndex, a positive per-SKU limit is
        // shown in the label and returned. A limit of 0 or below returns 0 and leaves the label as
        // it was. The label is hidden only when the outer condition fails.
        if (product != null && product.isOversea() && product.getSku_array() != null && product.getSku_array().get(selectedSkuIndex) != null) {
            int buy_limit = product.getSku_array().get(selectedSkuIndex).getBuy_limit();
            if (buy_limit > 0) {
                ViewUtils.setGone(buyLimit, false);
                buyLimit.setText("（限购" + buy_limit + "件）");
                return buy_limit;
            }
        } else {
            ViewUtils.setGone(buyLimit, true);
        }
        return 0;
    }

    private void updateBottomView(boolean isOverseas) {
        // The bound view is checked because this method writes to it and may run before the view
        // is bound.
        if (this.skuBottomView == null) {
            return;
        }
        skuBottomView.setButtonState(msFlag, isOverseas);
    }

    private String getFirstImageUrl() {
        // Returns the first head image URL, or null when the list is empty.
        if (!CollectionUtils.isEmpty(product.getImage_urls_head())) {
            return product.getImage_urls_head().get(0);
        }
        return null;
    }

    //更新库存显示
    public void updateStock(int stock) {
        // A stock below 50 is shown in red with the low-stock string, with negatives clamped to 0.
        // A stock of 50 or more is shown in grey. The "x" in the string resource is replaced by
        // the number, so 12 shows as 12.
        if (stock < 50) {
            if (stock < 0) {
                stock = 0;
            }
            skuBasicView.getTv_has().setTextColor(getResources().getColor(R.color.color_red));
            skuBasicView.getTv_has().setText(getResources().getString(R.string.biz_sku_stock_hint).replace("x", "" + stock));
        } else {
            skuBasicView.getTv_has().setTextColor(getResources().getColor(R.color.color_666666));
            skuBasicView.getTv_has().setText(getResources().getString(R.string.biz_sku_stock).replace("x", "" + stock));
        }
        //去掉数量显示
        if (stock <= 0) {
            skuBasicView.getTv_has().setText("");
            ViewUtils.setGone(addAndSubRL, true);
        } else {
            ViewUtils.setGone(addAndSubRL, false);
        }
    }

    @Override
    public void onAttrClick(AttrKeysBean.AttrValuesBean value) {
        toggleAttrValue(value);
    }

    /**
     * Tapping a selected value deselects it and restores the product-level price and stock.
     * Tapping an unselected value first resets every value of the same key, then selects the
     * tapped one, so each key has at most one selection. Either path ends in refreshAttrButtons,
     * which recomputes the map and availability.
     */
    private void toggleAttrValue(AttrKeysBean.AttrValuesBean value) {
        // 点击属性值按钮
        AttrButton attrButton;
        attrButton = attrButtonMap.get(value);
        if (null == attrButton) {
            return;
        }
        if (attrButton.isSelected()) {
            //初始化价格
            selectedAttrMap.remove(attrButton.attrValue.getAttKey().getId());
            attrButton.setNormalState();
            if (!TextUtils.isEmpty(product.getAd_coupon_low_price()) && !TextUtils.isEmpty(product.getAd_coupon_high_price()) && product.getAd_coupon_low_price().equals(product.getAd_coupon_high_price())) {
                skuBasicView.getTv_price().setText("" + product.getAd_coupon_low_price());
            } else {
                skuBasicView.getTv_price().setText(product.getAd_coupon_low_price() + "-" + product.getAd_coupon_high_price());
            }
            /*初始化剩余*/
            updateStock(product.getStocks());
        } else {
            for (int j = 0; j < value.getAttKey().getAttr_values().size(); j++) {
                AttrKeysBean.AttrValuesBean item = value.getAttKey().getAttr_values().get(j);
                AttrButton itemButton = attrButtonMap.get(item);
                if (itemButton != null) {
                    itemButton.setNormalState();
                }
            }
            attrButton.setSelectedState();

        }
        refreshAttrButtons();
    }

    @Override
    public void onClick(View view) {
        // The transparent backdrop closes the picker and the product image opens the photo
        // browser.
        int id = view.getId();
        if (id == R.id.view_1 || id == R.id.rl_pd || id == R.id.rl_sku_num){
            //do nothing
        } else if (id == R.id.view) {
            close();
        } else if (id == R.id.iv_pd) {
            openPhotoBrowser();
        }
    }

    @Override
    public void close() {
        // 关闭
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        SerializableMap sm = new SerializableMap();
        sm.setMap(selectedAttrMap);
        // Copying into a new ArrayList gives a list the cast to Serializable accepts, even when
        // attrKeys is null or empty.
        List<AttrKeysBean> load = new ArrayList<>();
        if (!CollectionUtils.isEmpty(attrKeys)) {
            load.addAll(attrKeys);
        }
        bundle.putSerializable("mSelectedAttrMap", sm);
        bundle.putSerializable("attr_keys", (Serializable) load);
        bundle.putInt("mSelectedBuyNum", skuAttrView.getAddAndSubView().getNum());
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        // The exit animation is set right after finish() so the picker slides out toward the
        // bottom.
        getActivity().overridePendingTransition(0, R.anim.biz_slide_out_to_bottom);
    }

    private void openPhotoBrowser() {
        // Starts at the page given by selectedSkuIndex. The image list comes from the background
        // thread in loadData.
        startActivity(PhotoBrowserActivity.newIntent(getActivity(),
                skuImageList, selectedSkuIndex, true, skuAttrTexts, 1));
    }

    @Override
    public void onAddToCartClick() {
        // Shows which attribute keys are still missing and does nothing more until every key has a
        // value.
        if (!checkAttrsSelected()) {
            return;
        }
        // 拼规格购物车
        if (msFlag == 3) {
            close();
            return;
        }
        // Must run before staticId is copied into the cart parameter, so the request carries the
        // adjusted id.
        correctStaticsId();
        List<ReqCartParam> skuParams = new ArrayList<>();
        ReqCartParam param = new ReqCartParam();
        param.setBuy_num(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
        param.setProduct_id(product.getProduct_id());
        param.setVersion(product.getVersion() + "");
        param.setShop_id(product.getShop_id());
        param.setTrack_id(trackId);
        param.setStatics_id(staticId);
        ProductBaseBean baseBean = new ProductBaseBean();
        baseBean.setProduct_id(product.getProduct_id());
        baseBean.setBuy_num(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
        baseBean.setVersion(product.getVersion() + "");
        // The cart item image comes from the SKU at selectedSkuIndex, not necessarily from the SKU
        // that matched the selection below.
        baseBean.setSkuImage(getSkuSmallPicUrl(product.getSku_array().get(selectedSkuIndex)));
        List<SkuArrayBean> skuArray = product.getSku_array();
        // A single-SKU product uses its only SKU whatever the attributes say. Otherwise the SKU
        // whose attrs equal the selection supplies the id, price and stock. If none matches, those
        // fields stay unset.
        if (skuArray.size() == 1) {
            param.setProduct_sku_id(skuArray.get(0).getSku_id());
            baseBean.setProduct_sku_id(skuArray.get(0).getSku_id());
            baseBean.setSales_price(skuArray.get(0).getAd_coupon_price());
            baseBean.setStocks(skuArray.get(0).getStock());
        } else {
            for (SkuArrayBean skuBean : skuArray) {
                if (skuBean.getAttrs().equals(selectedAttrMap)) {
                    for (Map.Entry<String, String> entry : selectedAttrMap.entrySet()) {
                        param.setProduct_sku_id(skuBean.getSku_id());
                        baseBean.setProduct_sku_id(skuBean.getSku_id());
                        baseBean.setSales_price(skuBean.getAd_coupon_price());
                        baseBean.setStocks(skuBean.getStock());
                    }
                }
            }
        }
        skuParams.add(param);
        // The cart request and the click tracking are sent only when a non-empty token is stored.
        // Otherwise the tap has no further effect.
        if (isLoggedIn()) {
            PageTracker.trackClick(getActivity().getApplicationContext(), "detail_addcart_click");

            StatisticManager.getInstance().trackAdEvent("detail_app", "add_to_cart", adId, keyTrackId);
            presenter.addToCart(product, skuParams);
        }
    }

    public String getToken() {
        // The token is read from preferences under "token", with an empty string when it is
        // missing.
        return sp.getString("token", "");
    }

    protected boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    private String query;
    private String fromKey = null;
    private String adId = null;
    private String keyTrackId = null;
    private RequestDataBean requestDataBean;


    @Override
    public void onBuyNowClick() {
        if (!checkAttrsSelected()) {
            return;
        }
        // Runs before the order parameter copies staticId, and sets the guard so a later
        // add-to-cart does not change it again.
        correctStaticsId();
        // 立即购买
        ArrayList<OrderRequest> orderParams = new ArrayList<>();
        OrderRequest param = new OrderRequest();
        param.setProduct_id(product.getProduct_id());
        param.setCount(String.valueOf(skuAttrView.getAddAndSubView().getNum()));
        param.setVersion(product.getVersion() + "");
        param.setTrack_id(trackId);
        param.setStatics_id(staticId);
        param.setShop_id(product.getShop_id());
        if (product.getRequestDataBean() != null) {
            param.setShop_type(product.getRequestDataBean().getShop_type());
        }
        List<SkuArrayBean> skuArray = product.getSku_array();
        // SKU selection works the same way as in add-to-cart: the only SKU, or the one whose attrs
        // equal the selection.
        if (skuArray.size() == 1) {
            param.setSku_id(skuArray.get(0).getSku_id());
            param.setCurrentPrice(skuArray.get(0).getAd_coupon_price());
        } else {
            for (SkuArrayBean skuBean : skuArray) {
                if (skuBean.getAttrs().equals(selectedAttrMap)) {
                    for (Map.Entry<String, String> entry : selectedAttrMap.entrySet()) {
                        param.setSku_id(skuBean.getSku_id());
                        param.setCurrentPrice(skuBean.getAd_coupon_price());
                    }
                }
            }
        }
        orderParams.add(param);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderConfirmRequest", orderParams);
        bundle.putInt("order_link", orderLink);
        // 加的访问ID
        bundle.putInt("static_id", staticId);
        bundle.putSerializable("staticsIdMap", buildStaticsIdMap());
        // 购物车添加的trackid的value
        bundle.putSerializable("trackIdMap", buildTrackIdMap());

        if (!TextUtils.isEmpty(requestUrl)) {
            bundle.putString("orderRequestUrl", requestUrl);
        }
        // The presenter gets the order list, the ids and the request URL. close() then returns the
        // selection and finishes the activity before the click is tracked.
        presenter.buyNow(orderParams, staticId, trackId, fromKey, requestUrl);
        close();
        PageTracker.trackClick(getActivity().getApplicationContext(), "detail_buynow_click");
        StatisticManager.getInstance().trackAdEvent("detail_app", "popup-buy", adId, keyTrackId);
    }

    @Override
    public void onReminderClick(String txt) {
        if (!checkAttrsSelected()) {
            return;
        }
        // The button text acts as state and flips between setting and cancelling a reminder.
        if ("提醒".equals(txt)) {
            // The status value is treated as seconds. The reminder must be set more than 180
            // seconds before it, in milliseconds: a status of 1,000,000 gives (1,000,000 − 180) ×
            // 1000 = 999,820,000 ms.
            long startTime = (productStatus.getData().getStatus() - 180L) * 1000L;
            if (System.currentTimeMillis() < startTime) {
                ReminderHelper.addReminder(getContext(), product, productStatus.getData().getStatus(), query);
                skuBottomView.buyNowBtn.setText("取消提醒");
                ToastUtils.show(getActivity(), R.string.biz_set_remind_success);
                StatisticManager.getInstance().trackEvent("detail_goods", "remind_click");
                // The event code 1 means a reminder was added, and 2 means one was removed.
                EventBus.getDefault().post(new ReminderEvent(1));
            } else {
                ToastUtils.show(getActivity(), R.string.biz_set_remind_failure);
            }
        } else if ("取消提醒".equals(txt)) {
            ReminderHelper.removeReminder(getContext(), product.getProduct_id());
            skuBottomView.buyNowBtn.setText("提醒");
            ToastUtils.show(getActivity(), R.string.biz_cancel_reminder_toast);
            StatisticManager.getInstance().trackEvent("detail_goods", "remind_cancel");
            EventBus.getDefault().post(new ReminderEvent(2));
        }
    }

    /**
     * Keyed like buildTrackIdMap, so both maps use the same product and SKU key.
     */
    private HashMap<String, String> buildStaticsIdMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(buildSkuKey(), staticId + "");
        return map;
    }

    private HashMap<String, String> buildTrackIdMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(buildSkuKey(), this.trackId);
        return map;
    }

    /**
     * The key is the product id, an underscore and the id of the SKU at selectedSkuIndex. Any
     * exception, such as a null array or an index out of range, leaves the SKU part empty, for
     * example "123_".
     */
    private String buildSkuKey() {
        String key = product.getProduct_id() + "_";
        String skuId = "";
        try {
            skuId = product.getSku_array().get(selectedSkuIndex).getSku_id();
        } catch (Exception e) {
        }
        return key + skuId;
    }

    /**
     * 检查属性是否都有选中
     *
     * @return
     */
    private boolean checkAttrsSelected() {
        // Only the counts are compared. The message then names every attribute key without an
        // entry in the selection, separated by spaces.
        if (attrKeys.size() != selectedAttrMap.size()) {
            StringBuilder builder = new StringBuilder();
            builder.append("请选择商品的：");
            for (AttrKeysBean key : attrKeys) {
                boolean hasKey = false;
                for (Map.Entry<String, String> entry : selectedAttrMap.entrySet()) {
                    if (TextUtils.equals(key.getId(), entry.getKey())) {
                        hasKey = true;
                        break;
                    }
                }
                if (!hasKey) {
                    builder.append(key.getName()).append(" ");
                }
            }
            showMessage(builder.toString());
            return false;
        }
        return true;
    }

    private void correctStaticsId() {
        // The id is adjusted once: a value of 0 or below becomes 8, and msFlag 1 adds 100. So 0
        // becomes 108 and 5 becomes 105, while other flags keep 8 or the passed value.
        if (staticsIdCorrected) {
            return;
        } else {
            staticsIdCorrected = true;
            if (staticId <= 0) {
                staticId = 8;
            }
            // 立即购买 统计id +100
            if (msFlag == 1) {
                staticId += 100;
                Logger.debug("lovehanyang[SkuContainerActivity]", "correctStaticsId-->" + staticId);
            }
        }
    }

}
