package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * View interface for business logic display
 */
public interface WebViewView extends ActivityView {
}
