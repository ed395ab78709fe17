/*
 * Two login outcomes, success and failure, as plain constants.
 */
package com.calravo.chuchutui.account.event;

/**
 * Login outcome posted on the EventBus by the WeChat entry screen.
 */
public enum AccountEvent {
    LOGIN_SUCCESS,
    LOGIN_FAILED
}
