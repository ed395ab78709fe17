package com.calravo.chuchutui.webview.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Callbacks for page lifecycle; fragment is null when an activity reports.
 */
public interface LifecycleDelegate {

    void onActivityResumed(Activity activity, Fragment fragment);

    void onActivityPaused(Activity activity, Fragment fragment);

    /**
     * 处理Activity创建时收到的Intent
     *
     * @param intent Activity {@link Intent}
     */
    void handleIntent(Intent intent);

    /**
     * 处理Activity接受新的Intent事件
     *
     * @param intent Activity {@link Intent}
     */
    void handleNewIntent(Intent intent);

    /**
     * 处理页面返回事件
     *
     * @param params 页面返回的参数
     */
    void dispatchParams(Object... params);

    /**
     * 当app从后台回来的时候，会经历的方法
     */
    void onActivityRestarted(BaseCoreActivity baseCoreActivity, Fragment fragment);
}
