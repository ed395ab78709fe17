/*
 * Callbacks for a view that can reload its data and show or hide a loading state.
 */
package com.priletor.core.mvp.view.state;

public interface ViewStateCallbacks {

    /**
     * 重新加载数据
     */
    void onReload();

    void showLoading();

    void hideLoading();
}
