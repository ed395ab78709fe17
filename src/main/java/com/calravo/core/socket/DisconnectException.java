/*
 * Marks a disconnect caused by the client's own close, as distinct from a network or server
 * failure.
 */
package com.calravo.core.socket;

/**
 * Reported to SocketClient.SocketListener when the socket was closed on purpose by close().
 */
public class DisconnectException extends Exception {

    public DisconnectException(String message) {
        super(message);
    }
}
