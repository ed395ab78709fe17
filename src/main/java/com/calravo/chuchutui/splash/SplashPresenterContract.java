package com.calravo.chuchutui.splash;

import com.priletor.basebusiness.mvp.DataView;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;

/**
 * description:闪屏页请求结果View的回调的接口
 * <p>
 */
public interface SplashPresenterContract extends DataView<UnitVersionResponse> {


}
