package com.calravo.chuchutui.webview.base;

import android.app.Activity;

/**
 * ActivityHost
 * <p>
 */
public interface ActivityHost {

    /**
     * 返回当前LifecycleDelegate
     *
     * @return LifecycleDelegate
     */
    LifecycleDelegate getLifecycleDelegate();

    /**
     * 设置当前Activity，Activity暂停时传入null
     */
    void setCurrentActivity(Activity activity);

}
