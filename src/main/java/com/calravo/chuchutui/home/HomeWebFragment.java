/*
 * Shows a home screen whose body is a web page. onInit stores the page URL from the fragment
 * arguments, and showContent adds a web-view fragment for that URL into the content container, so
 * showContent must run after onInit. The two top-bar views open a service chat or start a web
 * activity on a fixed search page.
 */
package com.calravo.chuchutui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.databinding.HomeFragmentBinding;
import com.calravo.chuchutui.utils.QiYuHelper;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.chuchutui.webview.component.WebViewParams;

public class HomeWebFragment extends BaseFragment<HomeWebPresenter> implements HomeWebView, View.OnClickListener {
    /**
     * Key under which newInstance callers put the page URL in the arguments bundle; onInit reads
     * it back with the same key.
     */
    public static String URL_KEY = "web_url";
    private HomeFragmentBinding binding;
    private String url;

    public static HomeWebFragment newInstance(Bundle bundle){
        HomeWebFragment homeFragment = new HomeWebFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInit(Bundle bundle, boolean restoreSavedInstanceState) {
        // getString gives null when the key is missing, and that null then goes into the page
        // parameters in showContent.
        url = bundle.getString(URL_KEY);
    }

    @Override
    public void initListeners() {
        binding.includeTopbar.searchContainer.setOnClickListener(this);
        binding.includeTopbar.ivCustom.setOnClickListener(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        WebViewFragment fragment = new WebViewFragment();
        // The params reach the child as a Serializable under the key "params": main page, no top
        // bar of its own because this screen has one, drawn under the status bar, module HOME.
        WebViewParams params = new WebViewParams();
        params.setMainWeb(true);
        params.setShowTopBar(false);
        params.setCoverStatusBar(true);
        params.setModuleName("HOME");
        params.setUrl(url);
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        fragment.setCanLoadWebView(true);
        fragment.onRefreshHeaderSet(true);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.content, fragment, "ddd");
        // commitAllowingStateLoss still commits after the host has saved its state, where a plain
        // commit would throw, but the change can be lost when that state is restored.
        ft.commitAllowingStateLoss();
        ft.show(fragment);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initListeners reach here; any other id does nothing.
        switch (v.getId()){
            case R.id.iv_custom:
                QiYuHelper.getInstance().openServiceChat(getActivity());
                break;
            case R.id.search_container:
                String homeSearchUrl = "https://h5.shop.example/app/static/home/search.html?ccj_client_type=2&goback=0";
                WebViewActivity.start(getActivity(), homeSearchUrl);
                break;
        }
    }



}
