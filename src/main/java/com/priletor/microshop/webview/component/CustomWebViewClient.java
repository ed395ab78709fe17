/*
 * Answers the WebView's URL-loading question by passing only the URL to its WebViewDelegate; the
 * view argument is dropped.
 */
package com.priletor.microshop.webview.component;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.priletor.microshop.webview.WebViewDelegate;
import com.priletor.microshop.webview.WebViewHelper;

/**
 * Navigation of a product web view, as its delegate decides.
 */
public class CustomWebViewClient extends WebViewClient {

    private final WebViewHelper helper;
    private final WebViewDelegate delegate;

    public CustomWebViewClient(WebViewHelper helper, WebViewDelegate delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // When the delegate answers false, the WebView loads the URL in place; an answer of true
        // would stop it from loading here.
        return delegate.shouldOverrideUrlLoading(url);
    }
}
