/*
 * Supplies the WebViewActivity itself wherever a WebViewView is needed; the return line compiles
 * only because the activity implements that view.
 */
package com.calravo.chuchutui.webview.activity.module;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewView;

/**
 * Provides the view dependency from WebViewActivity
 */
public class WebViewActivityModule {

    WebViewView provideView(WebViewActivity activity) {
        return activity;
    }
}
