/*
 * Pairs an activity with the WebView it shows, so the clients and bridge of one product page share
 * a single holder of both.
 */
package com.priletor.microshop.webview;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The screen and the web view a product page's clients and bridge work for.
 */
public class WebViewHelper {

    private final Activity activity;
    private final WebView webView;

    public WebViewHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }
}
