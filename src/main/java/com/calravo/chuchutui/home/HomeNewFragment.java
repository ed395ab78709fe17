/*
 * Builds the home screen: a top bar with cart and message badges, a search box, and a tab
 * indicator over a paging view inside a ScrollableLayout. Settings come from the arguments or
 * saved state and drive the cart and search clicks. The presenter is asked for tabs in loadData
 * and answers through showTabs and setPages, which build the indicator and fill the pager.
 * Vertical scroll progress blends the indicator background and is pushed to the tab adapter.
 * Shared-preference changes keep the unread-message badge current, and a matching FreshEvent makes
 * the presenter request the tabs again.
 */
package com.calravo.chuchutui.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.widget.ScrollHelper;
import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.widget.ScrollableLayout;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.presenter.HomePresenter;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.home.view.HomeTabNavigatorAdapter;
import com.calravo.chuchutui.home.view.HomeView;
import com.calravo.chuchutui.im.chuchuim.NumberBackgroundDrawable;
import com.calravo.chuchutui.im.chuchuim.RichImageNumberView;
import com.calravo.chuchutui.main.MainPagerAdapter;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.core.networks.okhttp.OkHttpHelper;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.prefs.PrefsUtil;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseFragment<HomePresenter> implements SharedPreferences.OnSharedPreferenceChangeListener
    ,HomeView.HomeViewCallback{
    private int selectedTab = 0;
    @BindView(R.id.ll_topbar)
    RelativeLayout llTopbar;
    @BindView(R.id.sl_root)
    ScrollableLayout scrollLayout;
    @BindView(R.id.emptyview)
    EmptyView emptyView;
    @BindView(R.id.iv_shopcart_num)
    RichImageNumberView mTopbarShopCartNum;
    @BindView(R.id.iv_message_num)
    RichImageNumberView mMessageNum;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.search_default_word)
    TextView defaultWords;
    @BindView(R.id.home_magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.web_viewpager)
    CustomViewPager web_viewpager;
    @BindView(R.id.status_bar)
    LinearLayout statusBar;
    @BindView(R.id.right_container)
    LinearLayout rightContainer;


    /**
     * Read from the "setting_data" entry in onInit and written back under the same key on save;
     * every reader null-checks it, because the entry may be absent.
     */
    private SettingsData settingsData;
    /**
     * Static, so all instances share it; it holds the last non-null bundle passed to newInstance.
     */
    private static Bundle launchArgs;

    /**
     * Created in initViews and used by the scroll listener to blend the indicator color.
     */
    private ArgbEvaluator colorEvaluator;
    /**
     * Compared against 25 in setUserVisibleHint to decide whether the status bar is made
     * transparent.
     */
    private int scrollOffset = 0;

    /**
     * Created on the first setPages call and reused afterwards; onPageSelected reads fragments
     * from it.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * Replaced on every showTabs call; the scroll listener does nothing while it is still null.
     */
    private HomeTabNavigatorAdapter tabAdapter;

    /**
     * Matched against the names in each FreshEvent; while it is empty or unset, every event is
     * ignored.
     */
    private String moduleName;



    /**
     * Created in initViews; the preference listener reads both unread counts through it.
     */
    PreferenceStore spHelper;

    /**
     * With a null bundle no arguments are set, so onInit returns early and settingsData stays
     * null.
     */
    public static   HomeNewFragment newInstance( Bundle bundle ){
        HomeNewFragment fragment = new HomeNewFragment();

        if(null != bundle){
            launchArgs = bundle;
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState, boolean isNewCreated) {
        // Saved state wins over arguments, so after recreation the value stored by
        // onSaveInstanceState is used.
        Bundle args = null != savedInstanceState ? savedInstanceState : getArguments();
        if (null == args) {
            return;
        }
          settingsData=(SettingsData)args.getSerializable("setting_data");
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, which keeps the key present and the null case unchanged after
        // recreation.
        outState.putSerializable("setting_data",settingsData);
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_home_new_fragment;
    }

    @Override
    public void initViews() {
        // From API 21 the spacer view is shown and given the system status bar height so the top
        // bar sits below it; older versions hide it.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewUtils.setGone(statusBar, false);
            statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            // Fresh LinearLayout params are built from the edited ones and set back, so the new
            // height is applied through setLayoutParams.
            LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(
                    statusBar.getLayoutParams());
            statusBar.setLayoutParams(rlParams);

        } else {
            ViewUtils.setGone(statusBar, true);
        }

        // This registration drives onSharedPreferenceChanged, which recomputes the message badge.
        PrefsUtil.getPreferences(AppApplication.getInstance()).registerOnSharedPreferenceChangeListener(this);
        spHelper = new SharedPreferenceStore(getContext());
        web_viewpager.setNoScroll(true);
        colorEvaluator=new ArgbEvaluator();
        mTopbarShopCartNum.setNumberTextColor(getResources().getColor(R.color.white));
        mTopbarShopCartNum.setNumberBg(createNumberBackground(getContext()));
        mTopbarShopCartNum.setIcon(R.drawable.home_cart_icon);
        // The badge starts from the stored count, 0 when the key is absent, and setWatchSPKey then
        // names the key the view follows.
        long goodsCartNum = spHelper.getLong("goodscartNum", 0L);
        mTopbarShopCartNum.setNumber(goodsCartNum);
        mTopbarShopCartNum.setWatchSPKey("goodscartNum");


        mMessageNum.setNumberTextColor(getResources().getColor(R.color.white));
        mMessageNum.setNumberBg(createNumberBackground(getContext()));
        mMessageNum.setIcon(R.drawable.icon_message);
        // The badge shows the sum of two stored counts, for example 3 and 2 give 5; both keys are
        // watched and the change listener below recomputes the same sum.
        long groupUnreadmsgcount = spHelper.getLong("im_spkeys_unread_message_count", 0L);
        long tencentUnreadmsgcount = spHelper.getLong("tencent_group_chat_unread_message", 0L);
        mMessageNum.setNumber(groupUnreadmsgcount + tencentUnreadmsgcount);
        mMessageNum.setWatchSPKey("im_spkeys_unread_message_count");
        mMessageNum.setWatchSPKey("tencent_group_chat_unread_message");
    }

    /**
     * Both color arguments are the same red, and the last is 0.5 dp converted to pixels for the
     * current density.
     */
    private Drawable createNumberBackground(Context context) {
        return new NumberBackgroundDrawable(
                context.getResources().getColor(R.color.btn_red),
                context.getResources().getColor(R.color.btn_red),
                ScreenUtils.dpToPx(context, 0.5f)
        );
    }


    @Override
    public void initListeners() {
        mTopbarShopCartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until settingsData and its shop_cart entry exist; the route
                // comes from the template, with "/home/" as the fallback, and template and query
                // travel as extras.
                if(null==settingsData)return;
                SettingsData.RightItemData rightItemData = settingsData.getShop_cart();
                if(null==rightItemData)return;
                Bundle bundle = new Bundle();
                bundle.putString("template", rightItemData.getTemplate());
                bundle.putString("query",rightItemData.getQuery() );
                ARouter.getInstance().build(RouteUtils.getPathOrDefault(rightItemData.getTemplate()
                        ,"/home/")).with(bundle).navigation();
                //统计事件
                StatisticManager.getInstance().onEvent("cart", "tab");
            }
        });
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the cart click, using the search entry of the settings.
                if(null==settingsData)return;
                SettingsData.RightItemData rightItemData=settingsData.getSearch();
                if(null==rightItemData)return;
                Bundle bundle=new Bundle();
                bundle.putString("template",rightItemData.getTemplate());
                bundle.putString("query",rightItemData.getQuery());
                ARouter.getInstance().build(RouteUtils.getPathOrDefault(rightItemData.getTemplate()
                        ,"/home/")).with(bundle).navigation();
                //统计事件
                StatisticManager.getInstance().onEvent("index","search");
            }
        });
        web_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Scroll handling is handed to the selected page's fragment, so every fragment in
                // the adapter must implement ScrollHelper.ScrollableContainer or this cast fails.
                scrollLayout.getHelper()
                        .setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) pagerAdapter.getItem(position));
                // The statistics URL is requested only when the presenter has tabs and the
                // position is within them; execute gets no callback, so the response is ignored.
                if (null!=presenter&&!CollectionUtils.isEmpty(presenter.getTabs())&&position < presenter.getTabs().size()) {
                    List<TabItem> tabItems = presenter.getTabs();
                    OkHttpHelper.getInstance().url(tabItems.get(position).getStat_url()).build().execute(null);
                }
            }
        });
        scrollLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScrollChanged(int currentY, int maxY) {
                // maxY <= 0 would divide by zero, and the adapter and navigator exist only after
                // showTabs has run.
                if(maxY<=0||tabAdapter==null|| magicIndicator.getNavigator()==null)return;
                // For example currentY 150 and maxY 300 give progress 0.5; evaluate then returns
                // white at 0, color_e5281f at 1, and an even per-channel mix at 0.5.
                float progress = Math.abs((float) currentY / maxY);
                Logger.d("home_scroll", "currentY-->" + currentY + "maxY-->" + maxY);
                Logger.d("home_scroll", "progress-->" + progress);
                int startColor=getResources().getColor(R.color.color_e5281f);
                int endColor=Color.WHITE;
                int curColor = (int) colorEvaluator.evaluate(progress, endColor, startColor);
                magicIndicator.setBackgroundColor(curColor);
                tabAdapter.setScrollProgress(progress);
                // Without this refresh the tabs would not redraw with the new progress.
                magicIndicator.getNavigator().notifyDataSetChanged();
            }
        });

        mMessageNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other clicks this needs no settings: it passes the
                // "message_center_config" bundle from the arguments, or an empty bundle when the
                // arguments or the entry are missing.
                Bundle args = getArguments();
                Bundle messageCenterConfig = null != args ? args.getBundle("message_center_config") : null;
                if (messageCenterConfig == null) {
                    messageCenterConfig = new Bundle();

                }
                ARouter.getInstance().build("/message_center/").with(messageCenterConfig).navigation();
            }
        });

    }

    @Override
    public void loadData() {
        emptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        // The default search word is shown only when the search entry and its default_words are
        // both present; the request passes false, where refreshData passes true.
        if(null!=settingsData&&null!=settingsData.getSearch()
                &&null!=settingsData.getSearch().getDefault_words())
            defaultWords.setText(settingsData.getSearch().getDefault_words().getShowWord());
        //加载数据
        presenter.requestTabs(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint may arrive before the presenter exists, so it is skipped then; the
        // status bar is made transparent only on Lollipop or later with scrollOffset at most 25.
        if(null==presenter)return;
        presenter.onVisibilityChanged(isVisibleToUser);
        if(scrollOffset<=25&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            this.getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void showEmpty() {
        emptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getContext().getResources().getString(R.string.content_null));
    }

    @Override
    public void showTabs(List<TabItem> list) {
        // A null or empty list returns early and leaves the current tabs and indicator unchanged.
        if(CollectionUtils.isEmpty(list))return;
        if( null!=emptyView)emptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        CommonNavigator commonNavigator=new CommonNavigator(getContext());
        tabAdapter=new HomeTabNavigatorAdapter(getContext(),list,web_viewpager);
        // Fewer than 5 tabs turn adjust mode on; 5 or more turn it off.
        if(list.size()<5)
            commonNavigator.setAdjustMode(true);
         else
            commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow page changes of the pager.
        ViewPagerHelper.bind(magicIndicator,web_viewpager);
        //如果只有一个tab，就不显示tab了
        if(list.size()==1){
            ViewUtils.setGone(magicIndicator,true);
        }else{
            // This branch matters on refresh: a later list with more than one tab shows the
            // indicator again after a single-tab list hid it.
            ViewUtils.setGone(magicIndicator,false);
        }
    }

    @Override
    public void setPages(final List<Fragment> fragments) {

        // Later calls, such as those after refreshData, pass the new list to the existing adapter
        // instead of replacing it.
        if(null==pagerAdapter){
            pagerAdapter=new MainPagerAdapter(getChildFragmentManager(),fragments);
            web_viewpager.setAdapter(pagerAdapter);
            //移动事件处理，由Fragment来处理
            scrollLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The initial page gets no onPageSelected call, so its container is set here
                    // after 100 ms; the list must be non-empty, and its first fragment must
                    // implement ScrollableContainer.
                    scrollLayout.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableContainer) fragments.get(0));
                }
            },100);
        }else{
           pagerAdapter.updateFragments(fragments);
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the fragment instance.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent event) {
        // The local copy shadows the field; an event naming, for example, "mine" and "home"
        // refreshes a fragment whose module name is "home", and a null name array is ignored.
        String moduleName=getModuleName();
        if (StringUtils.isEmpty(moduleName)) return;
        String[] moduleNames=event.getModuleName();
        if(moduleNames==null)return;
        boolean needFresh=false;
        for(int i=0;i<moduleNames.length;i++){
            if(moduleName.equals(moduleNames[i])){
                needFresh=true;
                break;
            }
        }
        if(needFresh==true){
           refreshData();
        }

    }
    public String getModuleName() {
        return moduleName;
    }
    /**
     * Unless this is called with a non-empty name, FreshEvent never triggers a refresh.
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private void refreshData(){
        // Passing true marks a refresh; the results come back through showTabs and setPages, where
        // the existing pager adapter is updated.
        presenter.requestTabs(true);
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the two unread-message keys are handled here; the cart badge follows its own
            // key through setWatchSPKey.
            if (key.equals("im_spkeys_unread_message_count") || key.equals("tencent_group_chat_unread_message")) {
                long groupUnreadmsgcount = spHelper.getLong("im_spkeys_unread_message_count", 0L);
                long tencentUnreadmsgcount = spHelper.getLong("tencent_group_chat_unread_message", 0L);
                mMessageNum.setNumber(groupUnreadmsgcount + tencentUnreadmsgcount);
            }
    }
}
