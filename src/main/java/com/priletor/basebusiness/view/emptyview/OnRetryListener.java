/*
 * Callback run when a refresh click asks to reload content.
 */
package com.priletor.basebusiness.view.emptyview;

public interface OnRetryListener {

    public void onRetry();

}
