/*
 * A WebView with JavaScript turned on at creation that offers itself as the scrollable view of a
 * ScrollHelper container.
 */
package com.priletor.microshop.webview.component;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.priletor.basebusiness.widget.ScrollHelper;

/**
 * A web page of the goods page's detail tabs; it is the scrolling part of the page while shown.
 */
public class CustomWebView extends WebView implements ScrollHelper.ScrollableContainer {

    public CustomWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public View getScrollableView() {
        // ScrollHelper gets the web view itself, not a child, as the view to scroll.
        return this;
    }
}
