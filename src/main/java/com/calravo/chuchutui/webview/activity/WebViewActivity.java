/*
 * Shows one web page full screen. start puts a WebViewParams holding only the url into the "query"
 * extra as JSON. initFragment parses that extra back and attaches a WebViewFragment that receives
 * the params as its "params" argument. The activity passes activity results and the back key on to
 * that fragment, so choosers, the camera and in-page history all go through it.
 */
package com.calravo.chuchutui.webview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.core.utils.string.StringUtils;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.json.JsonUtils;

/**
 * Standalone web page ("/web/"): a WebViewFragment for the WebViewParams given as JSON in the extra
 * "query" (start/launch build them from a url).
 */
@Route(path = "/web/")
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {

    private WebViewFragment webViewFragment;

    public static void start(Context context, String url) {
        WebViewParams params = new WebViewParams();
        params.setUrl(url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("query", JsonUtils.toJson(params));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String url) {
        start(context, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initFragment() {
        String query = getIntent().getStringExtra("query");
        // A missing or empty extra gives default params instead of parsing empty text.
        WebViewParams params = StringUtils.isEmpty(query) ? new WebViewParams() : JSON.parseObject(query, WebViewParams.class);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so a new one is added only on a fresh start; otherwise two fragments would stack in the
        // container.
        webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_container);
        if (webViewFragment == null) {
            webViewFragment = new WebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("params", params);
            webViewFragment.setArguments(arguments);
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // instead of throwing IllegalStateException.
            getSupportFragmentManager().beginTransaction().add(R.id.web_container, webViewFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the web page's choosers and camera are started by this activity; their results go to the page
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; the activity itself closes only when the web
        // view cannot go back.
        if (webViewFragment != null && webViewFragment.canGoBackInWeb()) {
            webViewFragment.goBackOrClose();
            return;
        }
        super.onBackPressed();
    }
}
