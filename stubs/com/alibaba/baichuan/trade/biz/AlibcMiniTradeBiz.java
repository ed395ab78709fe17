// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: only the members the app calls.
package com.alibaba.baichuan.trade.biz;

public final class AlibcMiniTradeBiz {
    private static boolean debug;

    private AlibcMiniTradeBiz() {
    }

    /**
     * This only sets a flag that nothing reads, so no debug logging is turned on, unlike the real
     * SDK.
     */
    public static void turnOnDebug() {
        debug = true;
    }
}
