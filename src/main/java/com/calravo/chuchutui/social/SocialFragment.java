/*
 * Shows the social tab: a MagicIndicator tab strip bound to a pager of child fragments, both built
 * from the presenter's TabItem list for the "query" argument. Tabs load the first time the
 * fragment becomes visible with a presenter, or whenever the list is empty. A FreshEvent naming
 * the module set by setCurrentModule rebuilds them. Between onCreate and onDestroy the fragment is
 * registered on EventBus, and RefreshTopbarEvent sets the top bar image or text, whose clicks open
 * the jump URL in WebViewActivity. Page selection and visibility are reported as statistic events.
 */
package com.calravo.chuchutui.social;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.core.util.StatusBarUtils;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.main.MainPagerAdapter;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.social.contract.SocialContract;
import com.calravo.chuchutui.social.presenter.SocialPresenter;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.tabindicator.magicIndicator.IndicatorBinder;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社交首页
 */
public class SocialFragment extends BaseFragment<SocialPresenter> implements SocialContract.SocialView {
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    @BindView(R.id.social_head_img)
    CustomImageView mSocialHeadImg;
    //滑动导航栏
    @BindView(R.id.social_magicIndicator)
    MagicIndicator magicIndicator;
    //viewpager
    @BindView(R.id.social_viewpager)
    CustomViewPager mWebViewpager;

    @BindView(R.id.social_topbar_tv)
    CustomTextView mSocialTopbarTv;

    @BindView(R.id.status_bar)
    LinearLayout statusBar;

    /**
     * Null until the first loadTabs call; each load replaces the whole list.
     */
    private List<TabItem> tabItems;

    //模块名称
    private String currentModule;
    /**
     * Set to false after the first visible load, so later reloads need an empty tab list or a
     * matching FreshEvent.
     */
    private boolean needsLoad = true;
    /**
     * Read from the "query" key in onInit and passed to the presenter; it stays null when no
     * bundle is given.
     */
    private String query;

    public static SocialFragment newInstance(Bundle saveInstance) {
        SocialFragment socialFragment = new SocialFragment();
        // A null bundle leaves the fragment without arguments.
        if (saveInstance != null) {
            socialFragment.setArguments(saveInstance);
        }
        return socialFragment;
    }

    @Override
    public void onInit(Bundle saveInstance, boolean callByBackStack) {
        // Without a bundle, query stays null and getTabItems receives null.
        if (saveInstance == null) return;
        query = saveInstance.getString("query");
    }

    @Override
    public void initViews() {
        // On LOLLIPOP and above, the status bar view's height is set to the system status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setGone(statusBar, false);
            statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            // New params are built from the changed ones and set again, because setLayoutParams
            // makes the view request a new layout and a bare height change does not.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(statusBar.getLayoutParams());
            statusBar.setLayoutParams(linearParams);
        } else {
            ViewUtils.setGone(statusBar, true);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the fragment receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListeners() {
        mWebViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A statistic is sent only when the presenter exists and the position is inside
                // the tab list, and only for positions 0 and 1.
                if (presenter != null && tabItems != null && tabItems.size() > position) {
                    if (position == 0) {
                        StatisticManager.getInstance().onEvent("recommend", "click");
                    } else if (position == 1) {
                        StatisticManager.getInstance().onEvent("official", "click");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before a presenter exists load nothing; the "grass" event is sent on every
        // visible call that has a presenter.
        if (isVisibleToUser && presenter != null) {
            if (needsLoad || CollectionUtils.isEmpty(tabItems)) {
                loadTabs();
                needsLoad = false;
            }
            StatisticManager.getInstance().onEvent("grass", "click");
        }
    }

    private void loadTabs() {
        // tabItems must be set first, because setupIndicator and setupPager both read it;
        // getTabItems must not return null, since size() is called on the result.
        tabItems = presenter.getTabItems(query);
        setupIndicator();
        setupPager();
    }


    /**
     * 设置Indicator
     */
    private void setupIndicator() {
        //移除ViewPager中已有的视图
        mWebViewpager.removeAllViews();
        // Each load builds a new navigator and adapter, replacing the previous ones.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        SocialTabAdapter socialTabAdapter = new SocialTabAdapter(getContext(), tabItems, mWebViewpager);
        //如果tab数量不足5项,设置Adjust模式
        if (tabItems.size() < 5) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(socialTabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip and the pager after the navigator is set, so each follows the other's
        // position.
        IndicatorBinder.bind(magicIndicator, mWebViewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social;
    }

    public void initData() {

    }

    /**
     * 设置Viewpager
     */
    private void setupPager() {
        // Uses the child fragment manager, so the pages belong to this fragment.
        List<Fragment> fragments = presenter.createFragments(tabItems);
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        mWebViewpager.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RefreshTopbarEvent event) {
        // An event without a bean changes nothing.
        if (event.getInjectOrderBean() == null) {
            return;
        }
        // Branches take precedence in order: image URL, then text, then a bare jump URL that shows
        // the default avatar. Views set by an earlier event are not reset, so a text event after
        // an image event keeps the image and its click listener.
        if (!TextUtils.isEmpty(event.getInjectOrderBean().getImgUrl())) {
            ImageLoader.getInstance().load(mSocialHeadImg, event.getInjectOrderBean().getImgUrl());
            mSocialHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The jump URL is read from the same event when the click happens, and it may
                    // be empty in this branch.
                    WebViewActivity.start(getActivity(), event.getInjectOrderBean().getJumpUrl());
                }
            });
        } else if (!TextUtils.isEmpty(event.getInjectOrderBean().getText())) {
            mSocialTopbarTv.setText(event.getInjectOrderBean().getText());
            mSocialTopbarTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.start(getActivity(), event.getInjectOrderBean().getJumpUrl());
                }
            });
        } else if (!TextUtils.isEmpty(event.getInjectOrderBean().getJumpUrl())) {
            ImageLoader.getInstance().loadResource(mSocialHeadImg, R.drawable.default_avatar);
            mSocialHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.start(getActivity(), event.getInjectOrderBean().getJumpUrl());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent event) {
        // Until setCurrentModule is called, every FreshEvent is ignored.
        String currentModule = getCurrentModule();

        if (StringUtils.isEmpty(currentModule)) return;
        String[] moduleName = event.getModuleName();

        if (moduleName == null) return;

        boolean hasRefresh = false;
        // One matching name is enough; the loop stops at the first match, so duplicate names do
        // not matter.
        for (int i = 0; i < moduleName.length; i++) {
            String s = moduleName[i];
            if (currentModule.equals(s)) {//跟初始的模块名相同则刷新
                hasRefresh = true;
                break;
            }
        }

        if (hasRefresh) {
            reloadTabs();
        }
    }


    public String getCurrentModule() {
        return currentModule;
    }

    /**
     * Repeats loadTabs directly, ignoring needsLoad and visibility.
     */
    private void reloadTabs() {
        loadTabs();
    }

    public void setCurrentModule(String currentModule) {
        this.currentModule = currentModule;
    }
}
