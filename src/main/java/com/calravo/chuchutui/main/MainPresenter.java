/*
 * Builds and drives the main screen's tabs. initialize turns each TabInfoBean from TabDataModel
 * into a page fragment and a bottom bar entry, then gives the pages to the pager and the entries
 * to the bar, so index i names the same tab in tabInfos, fragments, the pager and the bar. A bar
 * selection moves the pager, plays a bounce on the chosen icon and sets the status bar colour. A
 * routed query picks a tab by its first module name. Version results from MainModel come back
 * through VersionUpdateView and go on to the view's dialog.
 */
package com.calravo.chuchutui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.widget.badge.Badge;
import com.priletor.core.widget.bottombar.BottomBarInfo;
import com.priletor.core.widget.bottombar.BottomBarItemView;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;
import com.calravo.chuchutui.main.modle.TabDataModel;
import com.calravo.chuchutui.main.modle.TabInfoBean;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.core.utils.app.AppUtils;
import com.calravo.core.utils.string.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页Presenter
 */
public class MainPresenter extends BasePresenter<MainView, MainModel, BlankResponse>
        implements VersionUpdateView {

    private MainPagerAdapter pagerAdapter;
    private TabDataModel tabDataModel;

    private List<TabInfoBean> tabInfos = new ArrayList<>();
    /**
     * Filled in setupTabs in tabInfos order and only ever appended to, so the lists stay aligned
     * as long as setupTabs runs once.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<BottomBarInfo> bottomBarInfos = new ArrayList<>();

    @Inject
    PreferenceStore sharedPrefs;

    /**
     * 页面初始化时做的工作。
     */
    public void initialize() {
        // A fresh TabDataModel on each call; setupTabs reads its tabs straight away.
        tabDataModel = new TabDataModel();
        setupTabs();
    }

    /**
     * 检查软件升级
     */
    public void checkAppVersion() {
        // Sends the installed version name for the server to compare; any newer version comes back
        // through showUpdateDialog.
        String versionName = AppUtils.getVersionName(getActivity());
        model.checkUpdate(versionName);
    }

    /**
     * 初始化Tab配置
     */
    public void setupTabs() {
        // 构造Fragment
        this.tabInfos = tabDataModel.getTabs();
        // With no tabs, no adapter is set and the bar gets no items.
        if (tabInfos == null || tabInfos.size() == 0) {
            return;
        }
        for (TabInfoBean tab : tabInfos) {
            fragments.add(createTabFragment(tab));
            // 底部栏目
            final BottomBarInfo info = new BottomBarInfo();
            info.setText(tab.getTabName());
            info.setTextSize(11);
            info.setImageTextSpace(1);
            // Selected and normal colour and icon pairs let the bar switch each item's look when
            // selection changes.
            info.setTextColorSelected(getActivity().getResources().getColor(R.color.red_1));
            info.setTextColorNormal(getActivity().getResources().getColor(R.color.gray_2));
            info.setIconSelected(getActivity().getResources().getDrawable(
                    tab.getSelectRes()));
            info.setIconNormal(getActivity().getResources().getDrawable(
                    tab.getNormalRes()));
            bottomBarInfos.add(info);
            updateBadges();
        }
        // The adapter is set before the bar is filled, so the pages exist by the time a bar click
        // asks the pager for one.
        setupViewPager();
        view.getBottomBar().setUpBottomView(bottomBarInfos);
    }

    /**
     * 绑定适配
     */
    public void setupViewPager() {
        // The adapter gets the fragments list, so its items match the bar entries by index.
        pagerAdapter = new MainPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        view.getViewPager().setAdapter(pagerAdapter);
    }

    /**
     * 创建对应Tab的Fragment
     */
    public Fragment createTabFragment(TabInfoBean tab) {

        Bundle mBundleData = new Bundle();
        WebViewParams webViewParams = new WebViewParams();

        // The HOME template gets a HomeWebFragment with only the URL. Every other template gets a
        // WebViewFragment whose params mark it as a main-screen page with no top bar of its own,
        // drawn under the status bar, and with the template as module name.
        if ("HOME".equals(tab.getTemplate())) {
            mBundleData.putString(HomeWebFragment.URL_KEY, tab.getUrl());
            HomeWebFragment tabFragment = HomeWebFragment.newInstance(mBundleData);
            return tabFragment;
        }
        webViewParams.setUrl(tab.getUrl());
        webViewParams.setMainWeb(true);
        webViewParams.setCoverStatusBar(true); //状态栏是否盖住h5
        webViewParams.setShowTopBar(false);
        webViewParams.setModuleName(tab.getTemplate());

        Bundle args = new Bundle();
        // The WebViewFragment reads its setup from this params argument.
        args.putSerializable("params", webViewParams);

        WebViewFragment tabFragment = new WebViewFragment();

        tabFragment.setArguments(args);

        return tabFragment;
    }

    /**
     * 路由过来，解析query切换Tab，并传递文本
     */
    public void navigateToQuery(String template, Bundle bundle) {
        // A missing or unknown module falls back to index 0, the first tab.
        int index = getTabIndex(bundle.getString("query"));
        // When the bar has no child at that index, nothing else runs: no event and no reload.
        if (view.getBottomBar().getChildAt(index) == null) {
            return;
        }
        // The click goes through the bar listener to onTabSelected, so the pager, the animation
        // and the status bar update just as for a tap.
        view.getBottomBar()
                .getChildAt(index)
                .performClick();
        // The event is posted even when query is null; only the reload below needs a non-null
        // query.
        EventBus.getDefault().post(new FreshEvent(bundle.getString("query")));
        // 重新加载
        if (bundle.getString("query") != null) {
            model.loadData();
        }

    }

    /**
     * 获取当前Tab的Index
     */
    private int getTabIndex(String query) {
        // Example: query {"module":["CATEGORY","X"]} gives modules [CATEGORY, X], and only the
        // first counts, so the result is 1. USER_CENTER gives 2; HOME or anything else gives 0.
        String[] modules = this.parseModules(query);
        if (modules == null || modules.length <= 0) {
            return 0;
        }
        String module = modules[0];
        if ("HOME".equals(module)) {
            return 0;
        } else if ("CATEGORY".equals(module)) {
            return 1;
        } else if ("USER_CENTER".equals(module)) {
            return 2;
        }

        return 0;
    }

    /**
     * @return query中的module数组
     */
    public String[] parseModules(String query) {
        // An empty query, text that fastjson cannot parse into an object, or no module array all
        // give null, which getTabIndex treats as the first tab.
        if (StringUtils.isEmpty(query)) {
            return null;
        }
        JSONObject queryJsonObj;
        try {
            queryJsonObj = JSON.parseObject(query);
        } catch (Exception e) {
            return null;
        }
        if (queryJsonObj == null) {
            return null;
        }

        if (queryJsonObj.getJSONArray("module") == null) {
            return null;
        }
        return queryJsonObj.getJSONArray("module").toArray(new String[] {});
    }

    /**
     * Called after tab selection is finished. 进来说明新的选择已经完成
     */
    public void onTabSelected(BottomBarView bottomBarView, @IdRes int checkedId, int position) {
        selectTab(position);
    }

    /**
     * 选择Tab
     */
    private void selectTab(int position) {
        // Pager and status bar updates are skipped while no view is attached.
        if (view != null && view.getViewPager() != null) {
            view.getViewPager().setCurrentItem(position);
        }
        animateTab(position);
        if (view != null) {
            view.updateStatusBarColor(position);
        }
    }

    /**
     * 底部图标动画
     */
    public void animateTab(int position) {
        // Positions past the last bar item are ignored.
        if (position > view.getBottomBar().getChildCount() - 1) {
            return;
        }

        // 动态放大缩小
        ObjectAnimator foods = ObjectAnimator.ofFloat(view.getBottomBar().getItemView(position),
                "scaleX", 1.0f, 0.8f, 1.0f, 1.2f, 1.0f);

        // Both axes share the keyframes 1.0, 0.8, 1.0, 1.2, 1.0, spread evenly over 300 ms at 75
        // ms per step, so the icon shrinks, returns, grows and settles together on both axes.
        ObjectAnimator foods2 = ObjectAnimator.ofFloat(view.getBottomBar()
                        .getItemView(position), "scaleY", 1.0f, 0.8f, 1.0f, 1.2f,
                1.0f);

        AnimatorSet as1 = new AnimatorSet();
        as1.setDuration(300);
        as1.playTogether(foods, foods2);
        as1.start();

    }

    @Override
    public void showUpdateDialog(VersionUpdateResponse response) {
        // Results that arrive after the view is gone are dropped.
        if (view != null) {
            view.showUpdateDialog(response);
        }
    }

    /**
     * 设置所有Badge
     */
    private void updateBadges() {
        // Walks the bar's current items and gives each badge a fixed offset and a white stroke of
        // width 1.0; missing items or badges are skipped.
        if (view == null) {
            return;
        }
        final BottomBarView barView = view.getBottomBar();
        if(barView == null){
            return;
        }
        final int childCount = barView.getChildCount();

        for (int index = 0; index < childCount; index++) {
            BottomBarItemView v = barView.getItemView(index);
            if(v == null) {
                continue;
            }
            final Badge badge = v.getBadge();
            if (badge != null) {
                badge.setOffset(10.0f, -2.0f, true);
                badge.setStroke(Color.WHITE, 1.0f, true);
            }
        }
    }

}
