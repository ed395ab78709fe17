// Stand-in for the dzpay recharge SDK (com.dzpay.recharge, not served): no payment channel here,
// every request is answered as unpaid / failed.
package com.dzpay.recharge.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UtilRecharge {

    private static final UtilRecharge INSTANCE = new UtilRecharge();

    public static UtilRecharge getDefault() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /**
     * The params are ignored and no payment screen opens; onFail runs at once on the caller's
     * thread, and onSuccess is never called.
     */
    public void execute(Context context, HashMap<String, String> params, RechargeObserver observer) {
        Map<String, String> result = new HashMap<>();
        result.put("status", "unpaid");
        observer.onFail(result);
    }

    public interface RechargeObserver {
        void onSuccess(int type, Map<String, String> result);

        void onFail(Map<String, String> result);
    }
}
