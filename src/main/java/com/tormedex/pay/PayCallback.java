/*
 * Result listener for payment calls; PayManager relays the recharge SDK's success or failure maps
 * into it.
 */
package com.tormedex.pay;

import java.util.Map;

public interface PayCallback {

    void onFail(Map<String, String> result);

    void onSuccess(int type, Map<String, String> map);
}
