package com.calravo.core.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.calravo.core.utils.log.DebugLog;
import com.priletor.core.AppContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class NetworkUtil {

	/**
	 * getConnectivityManager
	 *
	 * @param context
	 */
	public static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static boolean isNetworkConnected(Context context) {
		boolean result = false;
		try {
			ConnectivityManager manager = getConnectivityManager(context);
			NetworkInfo net = manager.getActiveNetworkInfo();
			if (net != null && net.isConnected()) {
				result = true;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public static boolean isConnected(Context context) {
		return isNetworkConnected(context);
	}

	/**
	 * 网络正在连接中
	 */
	public static boolean isConnecting(Context context) {
		// Nothing here catches exceptions, so a failure in the lookup reaches the caller, unlike
		// isNetworkConnected.
		NetworkInfo net = getConnectivityManager(context).getActiveNetworkInfo();
		// True only in the in-between state: connecting but not yet connected.
		return net != null && net.isConnectedOrConnecting() && !net.isConnected();
	}

	public static boolean isWifiNetwork(Context context) {
		NetworkInfo net = getConnectivityManager(context).getActiveNetworkInfo();
		return net != null && net.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobileNetwork(Context context) {
		NetworkInfo net = getConnectivityManager(context).getActiveNetworkInfo();
		return net != null && net.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * 当前是否连着 WiFi (应用上下文)
	 */
	public static boolean isWifiConnected() {
		Context context = AppContext.getContext();
		// Needs both a Wi-Fi active network and an established connection; a null application
		// context gives false.
		return context != null && isWifiNetwork(context) && isNetworkConnected(context);
	}

	/**
	 * getNetworkTypeName
	 *
	 * @param context
	 */
	public static String getNetworkTypeName(Context context) {
		String result = "unknow";
		// With detail true a mobile connection arrives as a 2G, 3G or 4G bucket, never as
		// NET_MOBILE, which this switch has no case for.
		NetType type = getNetType(context, true);
		switch (type) {
			case NET_WIFI:
				result = "wifi";
				break;
			case NET_MOBILE_2G:
				result = "2g";
				break;
			case NET_MOBILE_3G:
				result = "3g";
				break;
			case NET_MOBILE_4G:
				result = "4g";
				break;
			case NET_OTHER:
				result = "others";
				break;
			case NET_NONE:
				result = "none";
				break;
		}
		return result;
	}

	/**
	 * getNetType
	 * 
	 * @param context
	 * @param detail
	 */
	public static NetType getNetType(Context context, boolean detail) {
		NetType result = NetType.NET_NONE;
		try {
			ConnectivityManager manager = getConnectivityManager(context);
			NetworkInfo net = manager.getActiveNetworkInfo();
			if (net != null) {
				int netType = net.getType();
				switch (netType) {
					case ConnectivityManager.TYPE_WIFI:
						result = NetType.NET_WIFI;
						break;
					case ConnectivityManager.TYPE_MOBILE:
						if (detail) {
							// getMobileNetType has no try block of its own; an exception from it
							// is caught below and reported as NET_OTHER.
							result = getMobileNetType(context);
						} else {
							result = NetType.NET_MOBILE;
						}
						break;
					default:
						result = NetType.NET_OTHER;
						break;
				}
			} else {
				result = NetType.NET_NONE;
			}
		} catch (Exception e) {
			// A failure reads as NET_OTHER, not NET_NONE, so callers see some connection rather
			// than none.
			result = NetType.NET_OTHER;
		}
		return result;
	}

	/**
	 * getMobileNetType
	 *
	 * @param context
	 */
	private static NetType getMobileNetType(Context context) {
		NetType result = NetType.NET_OTHER;
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// The raw telephony code is grouped into generation buckets; any code not listed falls to
		// NET_OTHER.
		int netType = telManager.getNetworkType();
		switch (netType) {
			case 13:
				result = NetType.NET_MOBILE_4G;
				break;
			case 3:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 12:
			case 14:
			case 15:
				result = NetType.NET_MOBILE_3G;
				break;
			case 1:
			case 2:
			case 4:
			case 7:
			case 11:
				result = NetType.NET_MOBILE_2G;
				break;
			case -1:
				// Network type is unknown
				result = NetType.NET_NONE;
				break;
			case -101:
				// 手机连接着Wifi
				result = NetType.NET_WIFI;
				break;
			default:
				result = NetType.NET_OTHER;
				break;
		}
		return result;
	}

	/**
	 * getIpAddress
	 * 
	 * @param context
	 */
	public static String getIpAddress(Context context) {
		String result = "127.0.0.1";
		try {
			NetType type = getNetType(context, false);
			if (null != type) {
				// Only the coarse mobile and Wi-Fi kinds choose an address source; every other
				// kind, including no network, keeps the loopback fallback.
				if (NetType.NET_MOBILE == type) {
					result = getLocalIpv4();
				} else if (NetType.NET_WIFI == type) {
					result = getWifiIpAddress(context);
				}
			}
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("getIp-->Error::", e);
		}
		return result;
	}

	/**
	 * getLocalIpv4
	 */
	public static String getLocalIpv4() {
		String result = "127.0.0.1";
		try {
			// Walks interfaces and their addresses in enumeration order and returns the first IPv4
			// address that is not loopback, skipping IPv6 ones; with none found the loopback
			// fallback stays.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (final Exception e) {
			DebugLog.logErrorWithThrowable("getIp-->Error::", e);
		}
		return result;
	}

	/**
	 * getWifiIpAddress
	 *
	 * @param context
	 */
	public static String getWifiIpAddress(Context context) {
		String result = "127.0.0.1";
		try {
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			result = String.format(Locale.US, "%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
					(ipAddress >> 24 & 0xff));
		} catch (Exception e) {
		    DebugLog.logErrorWithThrowable("getIp-->Error::", e);
		}
		return result;
	}
}
