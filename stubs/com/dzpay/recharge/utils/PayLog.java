// Stand-in for the dzpay recharge SDK's logger (com.dzpay.recharge, not served).
package com.dzpay.recharge.utils;

public class PayLog {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
