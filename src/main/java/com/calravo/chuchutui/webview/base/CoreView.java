/*
 * Setup hooks that the base activity and fragment call in order.
 */
package com.calravo.chuchutui.webview.base;

import android.os.Bundle;

public interface CoreView {
    int getLayoutId();

    void initViews();

    void initListeners();

    void initData(Bundle arguments);
}
