/*
 * One method, so each implementer receives the status as the enum.
 */
package com.calravo.imlib.core.callback;

/**
 * Told of every network change the monitor receiver sees.
 */
public interface ConnectionStatusListener {
    void onStatusChanged(NetworkStatus status);
}
