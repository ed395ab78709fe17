package com.calravo.chuchutui.webview.activity.injection;

import com.calravo.chuchutui.webview.activity.WebViewActivity;

import dagger.android.AndroidInjector;

/**
 * WebViewActivitySubcomponent
 * <p>
 * 处于WebViewActivity的子组件作用域，dagger android模板代码。
 *
 */
public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {

    // Builder that creates the injector for a WebViewActivity
    abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {
    }
}
