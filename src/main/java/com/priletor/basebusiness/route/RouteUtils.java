/*
 * Maps fixed page keys to route paths, with the home route as fallback. getPath defers to
 * getPathOrDefault with the home route; a key that is missing or mapped to an empty path yields
 * the default only when that default is itself one of the mapped paths, and otherwise yields the
 * home route.
 */
package com.priletor.basebusiness.route;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:路由工具类
 */

public final class RouteUtils {
    private static final Map<String,String> routeMap = new HashMap<>();

    static {
        
        routeMap.put("WEB","/web/");
        //登录
        routeMap.put("SHOPLOGIN","/login/");
        routeMap.put("HOME","/home/");
        routeMap.put("NATIVE_CUSTOMER","/native_customer/");

        //网络诊断
        routeMap.put("NETWORK_DIAGNOSE","/network/diagnose");
        routeMap.put("CHUCHUITEM","/microshop/product_detail");
        routeMap.put("PRODUCT_PROMOTE_QR","/microshop/product_promote_qr");
        routeMap.put("TENCENT_CUSTOMER","/home/");
        routeMap.put("NATIVE_CONVERSATION","/home/");

        routeMap.put("PRODUCT_MATERIAL","/microshop/product_detail");


        routeMap.put("AFP","/web/");

    }


    public static String getPath(String key){
        return getPathOrDefault(key,"/home/");
    }


    /**
     * 未找到路由时，若默认值是已知路由则返回默认值，否则返回首页路由.
     */
    public static String getPathOrDefault(String key,String def){
        String path = routeMap.get(key);
        if(TextUtils.isEmpty(path)){
            // For example, an unknown key with default /web/ returns /web/, while default /other/
            // or null returns /home/.
            if(TextUtils.isEmpty(def)||!routeMap.containsValue(def)){
                def = "/home/";
            }
            return def;
        }else{
            return path;
        }
    }

}
