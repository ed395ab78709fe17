/*
 * Offers one static step, reset, which clears the stored user session through UserSession. It
 * keeps no state of its own.
 */
package com.calravo.chuchutui.account.manager;

import com.calravo.chuchutui.account.session.UserSession;

/**
 * Account state of the older login screens.
 */
public class AccountManager {

    /**
     * Drops the current session before a new login starts.
     */
    public static void reset() {
        UserSession.clearSession();
    }
}
