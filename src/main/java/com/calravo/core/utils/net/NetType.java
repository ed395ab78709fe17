/*
 * Kinds of network connection, with mobile split by generation and NET_NONE meaning no connection.
 */
package com.calravo.core.utils.net;

/**
 * 网络类型
 */
public enum NetType {
    NET_NONE,
    NET_WIFI,
    NET_MOBILE,
    NET_MOBILE_2G,
    NET_MOBILE_3G,
    NET_MOBILE_4G,
    NET_OTHER
}
