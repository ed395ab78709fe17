/*
 * WebView subclass with only the three-argument constructor, which passes the context, attributes
 * and style straight through.
 */
package com.calravo.chuchutui.webview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView base of CustomWebView.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
