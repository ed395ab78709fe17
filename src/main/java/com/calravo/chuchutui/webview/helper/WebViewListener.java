/*
 * Implemented by the web fragment; WebChromeHelper reaches the activity, web view, fragment, title
 * bar and right button only through it.
 */
package com.calravo.chuchutui.webview.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calravo.chuchutui.webview.component.CustomWebView;

/**
 * The page (web fragment) seen from its helper: its views and the native parts the page drives.
 */
public interface WebViewListener {

    /**
     * Receives "1" to hide or "0" to show, as passed on by hideNavigationBar.
     */
    void setTitleBarVisible(String needShow);

    boolean shouldInterceptUrl(String url);

    void refreshCurrentWebView();

    String getModuleName();

    Fragment getFragment();

    TextView getRightTextView();

    void showRightText(String strBtn);

    void setRightText(String strBtn);

    void setRightImage(String url);

    ViewFlipper getViewFlipper();

    CustomWebView getWebView();

    Activity getHostActivity();

    /**
     * openMediaCapture passes a "file:"-prefixed photo path here before it starts the camera.
     */
    void setCameraPhotoPath(String cameraPhotoPath);
}
