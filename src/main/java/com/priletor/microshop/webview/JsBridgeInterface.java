/*
 * Bridge object for a product web view; it keeps the WebViewHelper it was built with.
 */
package com.priletor.microshop.webview;

/**
 * The JavaScript bridge object ("CcjJSBridgeInstance") of a product web view.
 */
public class JsBridgeInterface {

    private final WebViewHelper helper;

    public JsBridgeInterface(WebViewHelper helper) {
        this.helper = helper;
    }
}
