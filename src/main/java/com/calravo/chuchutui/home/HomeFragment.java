/*
 * Hosts the home tabs: a ViewPager of child fragments with a MagicIndicator tab strip above it.
 * loadData asks the presenter for tabs, and the view callbacks showTabs and setPages receive the
 * strip items and the page fragments. Selecting a page sends a GET to that tab's stat_url. The
 * fragment stays registered on EventBus from onCreate to onDestroy. When a FreshEvent lists its
 * module_name, it asks the presenter for tabs again with the refresh flag set.
 */
package com.calravo.chuchutui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.presenter.HomePresenter;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.home.view.HomeTabNavigatorAdapter;
import com.calravo.chuchutui.home.view.HomeView;
import com.calravo.chuchutui.main.MainPagerAdapter;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.core.networks.okhttp.OkHttpHelper;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.string.StringUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.calravo.tabindicator.magicIndicator.ViewPagerHelper;
import com.calravo.tabindicator.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView.HomeViewCallback {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.web_viewpager)
    ViewPager web_viewpager;

    @BindView(R.id.emptyview)
    EmptyView emptyView;

    /**
     * Set from the module_name argument in onInit. While it is null or empty, no FreshEvent causes
     * a reload.
     */
    private String moduleName;

    /**
     * Created on the first setPages and reused later, so a reload swaps the fragment list instead
     * of replacing the adapter.
     */
    private MainPagerAdapter pagerAdapter;

    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment homeFragment = new HomeFragment();
        // A null bundle leaves the fragment without arguments.
        if (bundle != null) {
            homeFragment.setArguments(bundle);
        }
        return homeFragment;
    }

    @Override
    public void onInit(Bundle data, boolean isRestore) {
        // An empty module name is skipped, so moduleName stays null.
        if (data != null && !StringUtils.isEmpty(data.getString("module_name"))) {
            setModuleName(data.getString("module_name"));
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        web_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is checked against the tab count because the pages come from
                // setPages and the tabs from the presenter, which are separate lists.
                if(presenter != null && !CollectionUtils.isEmpty(presenter.getTabs()) && position < presenter.getTabs().size()) {
                    List<TabItem> tabItems = presenter.getTabs();
                    // Nothing handles the response of this stat request here.
                    OkHttpHelper.getInstance().url(tabItems.get(position).getStat_url()).build().execute(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {
        // false marks the normal load; reloadTabs passes true.
        presenter.requestTabs(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_fragment;
    }

    @Override
    public void showTabs(List<TabItem> items) {
        // An empty list leaves the current strip and empty view as they were.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        if (emptyView != null) {
            emptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        HomeTabNavigatorAdapter homeTabNavigatorAdapter = new HomeTabNavigatorAdapter(getContext(), items, web_viewpager);
        // Adjust mode spreads the tabs over the width. It is on below five tabs, so four tabs
        // share the width evenly, and off from five up, so each tab keeps its own width.
        if (items.size() < 5) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(homeTabNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selected tab and scroll in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, web_viewpager);


        // A single tab hides the strip; two or more show it.
        if (items.size() == 1) {
            ViewUtils.setGone(magicIndicator, true);
        } else {
            ViewUtils.setGone(magicIndicator, false);
        }
    }

    @Override
    public void setPages(List<Fragment> list) {
        // The child fragment manager nests the tab fragments inside this fragment, so they follow
        // its lifecycle.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), list);
            web_viewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setFragments(list);
        }
    }

    @Override
    public void showEmpty() {
        emptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getContext().getResources().getString(R.string.content_null));
    }

    /**
     * 主线程，监听换肤事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent freshEvent) {
        // Reloads when this module name appears among the event's names. For example, moduleName
        // "a" with nodes {"b","a"} matches at index 1 and reloads, while nodes {"b"} does not.
        String tabModuleName = getModuleName();
        if (StringUtils.isEmpty(tabModuleName)) {
            return;
        }

        String nodes[] = freshEvent.getModuleName();
        if (nodes == null) {
            return;
        }

        boolean isRefresh = false;

        for (int i = 0; i < nodes.length; i++) {
            if (tabModuleName.equals(nodes[i])) {
                isRefresh = true;
                break;
            }
        }

        if (isRefresh) {
            reloadTabs();
        }
    }

    private void reloadTabs() {
        presenter.requestTabs(true);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
