// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry). There is no QQ app here:
// a share or request is kept as the pending call (params + listener) until whoever plays QQ's part answers
// it through the listener; no session is ever logged in, so user-info requests are not sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /** The last call handed to QQ: "shareToQQ", "shareToQzone" or "reAuth", its params and listener. */
    public static String pendingCall;
    public static Bundle pendingParams;
    public static IUiListener pendingListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        pend("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        pend("shareToQzone", params, listener);
    }

    public void reAuth(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        pend("reAuth", params, listener);
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The body is empty, so the listener is never called, unlike the QQ SDK, which reports the
     * response or failure through it.
     */
    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
    }

    private static synchronized void pend(String call, Bundle params, IUiListener listener) {
        pendingCall = call;
        pendingParams = params;
        pendingListener = listener;
    }
}
