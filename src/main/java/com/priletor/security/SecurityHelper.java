/*
 * Wraps native sign generation from the calravo-security library, which is loaded when the class
 * initializes; generateUpperSign upper-cases the native result.
 */
package com.priletor.security;

/**
 * 提供sign加密的的类
 */
public class SecurityHelper {
	static {
		System.loadLibrary("calravo-security");
	}

	public static String generateUpperSign(String authcode, String salt) {
		return new SecurityHelper().generateSign(authcode, salt).toUpperCase();
	}

	public native String generateSign(String authcode, String salt);
	
	public native String getAppKey(String key, String failApp);

}
