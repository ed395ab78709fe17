/*
 * Forwards progress, title and icon events from the WebView, unchanged, to one WebViewListener;
 * the helper is kept alongside it.
 */
package com.priletor.microshop.webview.component;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priletor.microshop.webview.WebViewHelper;
import com.priletor.microshop.webview.WebViewListener;

/**
 * Passes a product web view's progress, title and icon to its listener.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private final WebViewHelper helper;
    private final WebViewListener listener;

    public CustomWebChromeClient(WebViewHelper helper, WebViewListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is called with no null check, so the client must be built with a non-null
        // listener.
        listener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        listener.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        listener.onReceivedIcon(view, icon);
    }
}
