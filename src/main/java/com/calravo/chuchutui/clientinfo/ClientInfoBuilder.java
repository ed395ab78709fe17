/*
 * Collects device, app, network and user-session details into an AndroidClientInfo bean and
 * serializes it to JSON with fastjson. Every call reads the current values again, with nothing
 * cached. The values come from the device utilities, the channel and screen helpers, shared
 * preferences, the push-token storage and UserSession.
 */
package com.calravo.chuchutui.clientinfo;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.core.BaseApplication;
import com.priletor.core.util.ChannelUtil;
import com.priletor.core.util.ScreenUtil;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.config.ShareStorage;
import com.calravo.chuchutui.domain.AndroidClientInfo;
import com.calravo.chuchutui.utils.ActivityUtils;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.net.NetworkUtil;

public class ClientInfoBuilder {

    /**
     * 返回json格式的android客户端信息（{@link AndroidClientInfo}）
     */
    public static String buildClientInfoJson() {

        // The bean is built fresh on each call; the shared-preference "uid" falls back to the
        // string "0" when it was never stored.
        AndroidClientInfo clientInfoBean = new AndroidClientInfo();
        // 平台
        clientInfoBean.setPlatform("android");
        // 包名
        clientInfoBean.setPackageName(ActivityUtils.getPackageName2());
        // 版本
        clientInfoBean.setVersion(DeviceUtils.getAppVersion(BaseApplication.getInstance()));
        // 渠道
        clientInfoBean.setChannel(ChannelUtil.getChannel());
        // 手机IMEI
        clientInfoBean.setImei(DeviceUtils.getImei(BaseApplication.getInstance()));
        // 设备id
        clientInfoBean.setDeviceId(DeviceUtils.getDeviceId(BaseApplication.getInstance()));

        // uid
        clientInfoBean.setUserId(AppManager.getInstance().getSharedPreferences().getString("uid", "0"));
        // 信鸽token
        clientInfoBean.setXingeToken(ShareStorage.getPushToken(BaseApplication.getInstance()));
        // sdk版本
        clientInfoBean.setSdkVersion(Build.VERSION.RELEASE);
        // 网络类型
        clientInfoBean.setNet(NetworkUtil.getNetworkTypeName(BaseApplication.getInstance()));
        // 屏幕尺寸
        clientInfoBean.setScreen(ScreenUtil.getScreen());
        // 手机品牌、型号
        clientInfoBean.setDeviceBrand(TextUtils.concat(DeviceUtils.getBrand(), " ", DeviceUtils.getModel()).toString());
        //设置mcck中的token和uid
        clientInfoBean.setM_cck_access_token(UserSession.getToken());
        // Two user ids are sent: setUserId from shared preferences and setUid from UserSession,
        // together with the session token read just above.
        clientInfoBean.setUid(UserSession.getUid());

        // fastjson serializes the bean's properties through its getters, so the JSON keys follow
        // the AndroidClientInfo property names.
        return JSON.toJSONString(clientInfoBean);
    }
}
