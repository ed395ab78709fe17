/*
 * Builds a map of common request parameters from two parts. One is a per-call set: a timestamp,
 * the network type, uid, token and the device name. The other is a device-info map built once and
 * cached in a static field. Stored values come from a SharedPreferenceStore created lazily on
 * first use. The caller's form params have their null values replaced in place, but only the
 * common keys appear in the returned map.
 */
package com.calravo.chuchutui.net.params;

import android.os.Build;
import android.text.TextUtils;

import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.core.util.ChannelUtil;
import com.priletor.core.util.ScreenUtil;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.system.DeviceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommonParams {

    private static PreferenceStore prefs;
    private static Map<String,String> deviceInfo;
    public static Map<String,String> buildParams(Map<String, String> formParams) {
        Map paramMap =  replaceNullValues(formParams);
        initDeviceInfo();
        Map<String,String> map = new HashMap<>();
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        String ts = (System.currentTimeMillis() / 1000) + "";
        map.put("ts", ts);
        map.put("si", "0");
        map.put("nt", NetworkUtil.getNetworkTypeName(BaseApplication.getInstance()));
        map.put("ge", "0");
        // An empty stored uid also becomes "0", so "uid" is never empty; "tk" is added only when a
        // token is stored.
        String uid = getPrefs().getString("uid", "0");
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        map.put("uid", uid);
        String token = getPrefs().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("tk", token);
        }
        map.put("bd", TextUtils.concat(DeviceUtil.getBrand(), " ", DeviceUtil.getModel()).toString());

        Map<String, String> paramToSign = new HashMap<>();
        paramToSign.putAll(map);
        if (paramMap != null) {
            paramToSign.putAll(paramMap);
        }

        // Merged last, so any device key shared with a per-call key would win.
        map.putAll(deviceInfo);
        paramToSign.putAll(deviceInfo);
        return map;
    }

    private static void initDeviceInfo(){
        // Built only while the cache is null or empty. Values read here, push_token included, stay
        // as first read for as long as the static map lives.
        if(deviceInfo == null || deviceInfo.size() == 0){
            deviceInfo = new HashMap<>();
            deviceInfo.put("di", DeviceUtil.getDeviceId(BaseApplication.getInstance()));
            deviceInfo.put("cv", DeviceUtil.getAppVersion(BaseApplication.getInstance()));
            deviceInfo.put("os", DeviceUtil.getOsName());
            deviceInfo.put("ov", Build.VERSION.RELEASE);
            deviceInfo.put("vn", "1.0");
            deviceInfo.put("sc", ScreenUtil.getScreenSize());
            deviceInfo.put("ch", ChannelUtil.getChannel());
            deviceInfo.put("pn", BaseApplication.getInstance().getPackageName()); // packageName
            deviceInfo.put("im", DeviceUtil.getImei(BaseApplication.getInstance()));
            deviceInfo.put("pt", getPrefs().getString("push_token", ""));

        }
    }

    private static PreferenceStore getPrefs() {
        if (prefs == null) {
            prefs = new SharedPreferenceStore(BaseApplication.getInstance());
        }
        return prefs;
    }

    /**
     * Writes "" over each null value in the caller's own map. Replacing a value for an existing
     * key does not change the key set, so the live iterator stays valid. A null or empty map is
     * returned as is.
     */
    private static Map replaceNullValues(Map map){
        if(map == null || map.size() == 0){
            return map ;
        }
        Iterator<String> it = map.keySet().iterator();
        String key ;
        Object obj;
        while(it.hasNext()){
            key = it.next();
            obj = map.get(key);
            if(obj == null){
                map.put(key,"");
            }
        }
        return map;
    }
}
