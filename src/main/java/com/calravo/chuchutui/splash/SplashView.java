package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * description: 闪屏页View的接口
 * <p>
 */
public interface SplashView extends ActivityView {

    /**
     * 闪屏页的配置和数据请求完毕，可以进入下一页
     */
    void onSplashReady();

    /**
     * 主要权限没有开启
     */
    void  onPermissionDenied();

    /**
     * 主要权限开启了
     */
    void onPermissionGranted();
}
