// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: only the members the app calls.
package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

/**
 * Init succeeds at once (nothing to reach on this machine); the taoke params are kept in memory.
 */
public final class AlibcTradeSDK {
    private static boolean initialized;
    private static AlibcTaokeParams taokeParams;

    private AlibcTradeSDK() {
    }

    /**
     * The callback runs synchronously before asyncInit returns, with no background work, whereas
     * the real SDK initialises asynchronously and calls back later.
     */
    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
        return true;
    }

    public static AlibcTaokeParams getTaokeParams() {
        return taokeParams;
    }

    public static void destory() {
        initialized = false;
    }
}
