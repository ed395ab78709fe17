/*
 * Turns the route query into tab descriptions and builds one WebViewFragment per tab; the output
 * of getTabItems feeds createFragments, and the two lists line up index for index.
 */
package com.calravo.chuchutui.social.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calravo.chuchutui.home.model.TabItem;
import com.calravo.chuchutui.social.contract.SocialContract;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.core.utils.string.StringUtils;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The social ("grass") tabs come from the route query, a JSON array of tabs; each tab is a web page.
 */
public class SocialPresenter extends BasePresenter<SocialContract.SocialView, com.priletor.core.mvp.presenter.BasePresenter, BlankResponse> {

    public List<TabItem> getTabItems(String query) {
        // An empty query or a null parse result gives an empty list, never null; e.g. "" yields no
        // tabs and no fragments.
        List<TabItem> items = StringUtils.isEmpty(query) ? null : JsonUtils.parseList(query, TabItem.class);
        return items == null ? new ArrayList<TabItem>() : items;
    }

    public List<Fragment> createFragments(List<TabItem> tabItems) {
        List<Fragment> fragments = new ArrayList<>();
        for (TabItem tab : tabItems) {
            WebViewParams params = new WebViewParams();
            params.setUrl(tab.getUrl());
            params.setShowTopBar(false);
            Bundle args = new Bundle();
            // putSerializable requires WebViewParams to be Serializable; the fragment receives it
            // under the key params.
            args.putSerializable("params", params);
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }
}
