/*
 * Shows a bottom-sheet dialog where the user picks one order to send into a chat. Five tabs, each
 * an OrderListFragment with its own order status type, sit in a view pager linked to a tab
 * indicator. On commit, the selected order on the current tab becomes a CustomerData whose Bundle
 * carries the order details. That Bundle is then turned into an OrderMessage, which is passed to
 * the OnOrdersSelectedListener before the dialog closes. The close button, the cancel button and a
 * touch outside all dismiss without sending.
 */
package com.calravo.imlib.ui.business.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.view.CustomViewPager;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.event.EventTracker;
import com.calravo.imlib.R;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.ui.bean.NativeInfo;
import com.calravo.imlib.ui.bean.OrderListBean;
import com.calravo.imlib.ui.helper.CustomerBundleHelper;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SendOrderDialogFragment extends DialogFragment {

    private CustomViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ImageView closeButton;
    private CustomTextView cancelView;
    private CustomTextView commitView;

    /**
     * Titles and fragments are parallel lists indexed by tab position. getItem, getPageTitle and
     * buildCustomerData all depend on them staying in the same order.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    /**
     * Optional. With no listener set, commit just closes the dialog.
     */
    private OnOrdersSelectedListener listener;

    public void setOnOrdersSelectedListener(OnOrdersSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.im_theme_Dialog_Fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature works only before the window's content is set, which is why it comes
        // first here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.im_view_send_order, container);
        viewPager = (CustomViewPager) view.findViewById(R.id.order_list);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        cancelView = (CustomTextView) view.findViewById(R.id.tv_dialog_cancel);
        commitView = (CustomTextView) view.findViewById(R.id.tv_dialog_commit);
        // The views must be found before listeners are bound. initFragments must run before
        // initNavigator, because the navigator reads titles and binds to the pager that
        // initFragments sets up.
        bindClickListeners();
        initFragments();
        initNavigator();
        return view;
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSelectedOrders();
            }
        });
    }

    private void initFragments() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        titles.add("全部");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("退换货");

        // The status types per tab are 0, 2, 3, 4 and 100. OrderListFragment sends 100 to
        // loadReturnOrders and the others to loadOrders.
        Bundle firstArgs = new Bundle();
        firstArgs.putInt("order_status_type", 0);
        OrderListFragment firstFragment = OrderListFragment.newInstance(firstArgs);
        fragments.add(firstFragment);


        Bundle secondArgs = new Bundle();
        secondArgs.putInt("order_status_type", 2);
        OrderListFragment secondFragment = OrderListFragment.newInstance(secondArgs);
        fragments.add(secondFragment);


        Bundle thirdArgs = new Bundle();
        thirdArgs.putInt("order_status_type", 3);
        OrderListFragment thirdFragment = OrderListFragment.newInstance(thirdArgs);
        fragments.add(thirdFragment);

        Bundle fourthArgs = new Bundle();
        fourthArgs.putInt("order_status_type", 4);
        OrderListFragment fourthFragment = OrderListFragment.newInstance(fourthArgs);
        fragments.add(fourthFragment);

        Bundle fifthArgs = new Bundle();
        fifthArgs.putInt("order_status_type", 100);
        OrderListFragment fifthFragment = OrderListFragment.newInstance(fifthArgs);
        fragments.add(fifthFragment);

        // Uses the child fragment manager so the pages belong to this dialog.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                switch (position) {
                    case 0: {
                        return fragments.get(0);
                    }
                    case 1: {
                        return fragments.get(1);
                    }
                    case 2: {
                        return fragments.get(2);
                    }
                    case 3: {
                        return fragments.get(3);
                    }
                    case 4: {
                        return fragments.get(4);
                    }
                }
                // Reached only for a position beyond the five cases, which getCount does not
                // produce because there are five titles.
                return null;
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // The FragmentManager may hand back an existing fragment for this position, such
                // as one restored after recreation, instead of the one getItem built. Storing it
                // keeps buildCustomerData talking to the page actually on screen.
                fragments.set(position, (Fragment) item);
                return item;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * With no selected order on the current tab, the dialog just closes and the listener is not
     * called.
     */
    public void submitSelectedOrders() {
        CustomerData customerData = buildCustomerData();
        if (customerData == null) {
            dismiss();
            return;
        }
        OrderMessage orderMessage = buildOrderMessage(customerData);
        if (listener != null) {
            // Wraps the single message in a one-element list to fit the listener's list parameter.
            listener.onOrdersSelected(Collections.singletonList(orderMessage));
        }
        dismiss();
    }

    /**
     * Reads the title and NativeInfo back out of the Bundle built by buildCustomerData, through
     * CustomerBundleHelper. Display type 1 and the order fields are then taken from that
     * NativeInfo.
     */
    private OrderMessage buildOrderMessage(CustomerData customerData) {
        Bundle bundle = customerData.getBundle();
        String title = CustomerBundleHelper.getTitle(bundle);
        NativeInfo nativeInfo = CustomerBundleHelper.getNativeInfo(bundle);
        OrderMessage orderMessage = OrderMessage.obtain(title);
        orderMessage.setDisplayType(1);
        orderMessage.setOrderNumber(nativeInfo.getOrderSn());
        orderMessage.setOrderPrice(nativeInfo.getProductPrice());
        orderMessage.setOrderTime(nativeInfo.getOrderTime());
        orderMessage.setOrderUrl(nativeInfo.getProductUrl());
        orderMessage.setNativeInfo(nativeInfo);
        return orderMessage;
    }

    private CustomerData buildCustomerData() {
        // Only the current tab is asked, so a selection made on another tab is not sent.
        OrderListBean orderListBean = ((OrderListFragment) fragments.get(viewPager.getCurrentItem())).getSelectedOrder();
        if (orderListBean == null) {
            return null;
        }
        CustomerData customerData = new CustomerData();
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject();
        // The chat target comes from the shop's chat_native value, which is also set as imTargetId
        // below. The JSON is stored as a string under "query".
        jsonObject.put("targetId", orderListBean.getShop_info().getChat_native());
        jsonObject.put("sourceType", "2");
        jsonObject.put("businessType", "chuchutui");
        bundle.putBoolean("isNeedVersion", false);
        // Image and name come from the first product, so the order must list at least one product.
        // The count is the order's total product number.
        bundle.putString("image_url", orderListBean.getProduct_list().get(0).getProduct_img_url());
        bundle.putString("good_name", orderListBean.getProduct_list().get(0).getProduct_title());
        bundle.putInt("good_count", orderListBean.getOrder_product_total_num());
        bundle.putString("template", "NATIVE_CUSTOMER");
        bundle.putString("query", jsonObject.toJSONString());
        bundle.putString("message_type", "order");
        bundle.putString("orderTime", orderListBean.getAdd_time());
        // The same order number is stored under both "order_sn" and "order_number".
        bundle.putString("order_sn", orderListBean.getOrder_sn());
        bundle.putString("order_number", orderListBean.getOrder_sn());
        // Concatenating with "" turns the fee into a String whatever its declared type.
        bundle.putString("good_prices", orderListBean.getTotal_fee() + "");
        bundle.putString("good_link", orderListBean.getOrder_info_url());
        customerData.setBundle(bundle);
        customerData.setImTargetId(orderListBean.getShop_info().getChat_native());
        customerData.setShopId(orderListBean.getShop_info().getId());
        // The shop's service type becomes the channel value that CustomerData's use* methods test.
        customerData.setUseCustomerType(orderListBean.getShop_info().getService_type());
        return customerData;
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the full width. Dividers are shown between tabs,
        // with 15dp of padding at each end.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        OrderStatusTabAdapter adapter = new OrderStatusTabAdapter(getContext(), titles, viewPager);
        commonNavigator.setAdapter(adapter);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(ScreenUtils.dpToPx(getContext(), 15.0F));
        titleContainer.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.im_simple_splitter));
        // Links the indicator and the pager so swipes and tab taps stay in sync.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart because the dialog window exists by then. The sheet is full width,
        // 446dp high and pinned to the bottom, with a 40% dim behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.4f;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = dpToPx(446);
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }

    private int dpToPx(int dp) {
        // Example: on a screen with density 2.0, 446dp becomes 892px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An instance that is already added is removed first. A new show happens only when no
            // fragment already holds the tag, so a second dialog is not added under a tag in use.
            if (isAdded()) {
                manager.beginTransaction().remove(this).commit();
            }
            if (manager.findFragmentByTag(tag) == null) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            // Any exception from the transaction is logged and reported rather than reaching the
            // caller, so show can end without displaying anything.
            Logger.error("IM_CHAT", "BaseBottomDialog is crashed " + e.getMessage());
            EventTracker.report(e.getMessage());
        }
    }

    /**
     * Receives the messages to send. This dialog passes only a one-element list.
     */
    public interface OnOrdersSelectedListener {
        void onOrdersSelected(List<OrderMessage> orderMessages);
    }
}
