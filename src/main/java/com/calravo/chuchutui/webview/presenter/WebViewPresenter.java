/*
 * Lists the calls that the bridge and the WebView clients make on their host. WebChromeHelper
 * implements it by going through its WebViewListener. Most methods take the page's JSON object
 * text as it comes and read fields from it with getParam.
 */
package com.calravo.chuchutui.webview.presenter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.calravo.chuchutui.domain.base.InjectOrderBean;
import com.calravo.chuchutui.webview.component.CustomWebView;

/**
 * What the JS bridge and the WebView clients ask of the page that hosts them (the web fragment,
 * through its helper): the activity, the current web view, javascript, navigation, file chooser and
 * the native parts of the page (title bar, right button, dialogs).
 */
public interface WebViewPresenter {

    Activity getActivity();

    CustomWebView getWebView();

    /**
     * Runs javascript in the current web view.
     *
     * @param onUiThread post it to the main thread first
     */
    void evaluateJs(String js, boolean onUiThread);

    /**
     * The string value of key in the json object text; null when absent (logged when required).
     */
    String getParam(String json, boolean required, String key);

    void copyToPasteboard(String json, boolean showToast);

    String getPasteboardContent(String json);

    void updateShareConfig(String json);

    boolean isNotificationEnabled();

    void openNotificationSettings();

    void showDialogContent(String json);

    void hideNavigationBar(String isHide);

    void handleBackToNative(String arg);

    void openAllOrders(String url);

    void showOrderTab(InjectOrderBean injectOrderBean);

    void refreshModule(String module);

    void disableTouch();

    void onEditShopcartOk(String strBtn);

    void destroy();

    /**
     * True for any scheme other than http, https, file, about and javascript, compared without
     * regard to case.
     */
    boolean isExternalApplicationUrl(String url);

    boolean isNavigationUrl(String url);

    void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    /**
     * Callback of the older single-file chooser; it is answered once, with a Uri or null.
     */
    void setUploadMessage(ValueCallback<Uri> uploadMessage);

    /**
     * Callback of the newer multi-file chooser, following the same one-answer rule.
     */
    void setFilePathCallback(ValueCallback<Uri[]> filePathCallback);

    /**
     * An acceptType starting with "video" records video; any other value takes a photo.
     */
    void openMediaCapture(String acceptType);
}
