/*
 * Presenter that asks the model for tabs and turns a successful answer into one tab bar plus one
 * WebViewFragment per tab. Its state is the last tab list received and an answered flag, and
 * onVisibilityChanged uses both to retry quietly when a finished request left nothing to show.
 * Failures and empty answers keep any tabs already shown and call showEmpty only when there are
 * none.
 */
package com.calravo.chuchutui.home.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calravo.chuchutui.home.model.HomeModel;
import com.calravo.chuchutui.home.model.HomeResponse;
import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.home.view.HomeView;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.basebusiness.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the home top tabs and gives the view one web page per tab.
 */
public class HomePresenter extends BasePresenter<HomeView.HomeViewCallback, HomeModel, HomeResponse> {
    private List<TabItem> tabs;
    /**
     * Becomes true after the first success or failure, so a retry on visibility is never issued
     * while the first request is still pending.
     */
    private boolean answered;

    public List<TabItem> getTabs() {
        return tabs;
    }

    /**
     * refresh (a skin refresh) loads without the loading dialog.
     */
    public void requestTabs(boolean refresh) {
        model.requestTabs(refresh);
    }

    /**
     * Shown again after a request that brought no tabs: ask again.
     */
    public void onVisibilityChanged(boolean visible) {
        // All three conditions are needed. For example, a visible view whose first request failed
        // with no tabs triggers requestTabs(true), while a view that already has tabs does
        // nothing.
        if (visible && answered && CollectionUtils.isEmpty(tabs)) {
            requestTabs(true);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        answered = true;
        // The view can be gone by the time the answer arrives, so it is checked for null before
        // use.
        if (view != null && CollectionUtils.isEmpty(tabs)) view.showEmpty();
    }

    @Override
    public void onSuccess(HomeResponse response) {
        super.onSuccess(response);
        answered = true;
        // answered is already set, so a later visibility change can still retry even if this
        // answer could not be shown.
        if (view == null) return;
        if (!response.hasData()) {
            // An empty answer keeps the tabs already shown.
            if (CollectionUtils.isEmpty(tabs)) view.showEmpty();
            return;
        }
        // The whole list is replaced, and showTabs and setPages always receive lists of the same
        // length and order.
        tabs = response.getData();
        view.showTabs(tabs);
        List<Fragment> pages = new ArrayList<>();
        for (TabItem tab : tabs) {
            WebViewParams params = new WebViewParams();
            params.setUrl(tab.getUrl());
            // Each page gets its URL under the argument key "params" with the top bar hidden. The
            // fragment reads these arguments.
            params.setShowTopBar(false);
            Bundle args = new Bundle();
            args.putSerializable("params", params);
            WebViewFragment page = new WebViewFragment();
            page.setArguments(args);
            pages.add(page);
        }
        view.setPages(pages);
    }
}
