/*
 * Always answers false, so every link loads inside the WebView itself.
 */
package com.priletor.microshop.webview;

/**
 * The page-navigation rule of a product web view: links open in the view itself.
 */
public class WebViewDelegate {

    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }
}
