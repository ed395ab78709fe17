/*
 * Contract for reporting when a page load starts and when the loading state changes.
 */
package com.calravo.chuchutui.webview;

public interface WebLoadingCallback {


    public void onLoadingChanged(boolean isLoading);

    public void onLoadStart();

}
