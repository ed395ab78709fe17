/*
 * Holds the account enum that tags why a third-party authorization is made.
 */
package com.calravo.chuchutui.utils;

/**
 * Account constants.
 */
public class AccountConstants {

    /**
     * Why a third-party authorization is made: LOGIN_IN signs the user in with it.
     */
    public enum AuthType {
        LOGIN_IN
    }
}
