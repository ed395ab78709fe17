/*
 * Callbacks for page events of a product web view; CustomWebChromeClient forwards progress, title
 * and icon to the first three.
 */
package com.priletor.microshop.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Told what a page in a product web view does.
 */
public interface WebViewListener {

    /**
     * Progress is the 0 to 100 value passed on by WebChromeClient.
     */
    void onProgressChanged(WebView view, int progress);

    void onReceivedTitle(WebView view, String title);

    void onReceivedIcon(WebView view, Bitmap icon);

    void onLoadResource(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onUrlChanged(String url);
}
