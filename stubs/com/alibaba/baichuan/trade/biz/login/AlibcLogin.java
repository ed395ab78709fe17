// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: only the members the app calls.
package com.alibaba.baichuan.trade.biz.login;

/**
 * No Taobao account can be signed in here: isLogin stays false, showLogin answers a failure and
 * logout succeeds.
 */
public final class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    /**
     * The callback fails at once and no sign-in page is shown, whereas the real SDK opens the
     * Taobao login screen.
     */
    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "taobao login unavailable");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
