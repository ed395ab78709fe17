/*
 * The ints run from 1 to 4, and setValue is the reverse of getValue.
 */
package com.calravo.imlib.core.callback;

/**
 * Network state passed from MonitorBroadcastReceiver to the IM service as its int value.
 */
public enum NetworkStatus {
    CONNECTED(1),
    CONNECTING(2),
    DISCONNECTED(3),
    NETWORK_UNAVAILABLE(4);

    private int value;

    NetworkStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Maps an int back to its constant; any other value, such as 0 or 5, becomes
     * NETWORK_UNAVAILABLE rather than failing.
     */
    public static NetworkStatus setValue(int value) {
        for (NetworkStatus status : NetworkStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return NETWORK_UNAVAILABLE;
    }
}
