/*
 * Holds the int packet types used in the msgType field of a body and a quick test for protocol
 * JSON.
 */
package com.calravo.imlib.core.util;

/**
 * Packet types of the chat protocol (the msgType of a body; ping and pong are bare frames).
 */
public class MessageTypeUtils {
    public static final int LOGIN = 1;
    public static final int LOGIN_RESULT = 2;
    public static final int LOGIN_OK = 3;
    public static final int PRESENCE = 4;
    public static final int ACK = 5;
    public static final int PING = 11;
    public static final int PONG = 12;
    public static final int CHAT = 15;
    public static final int SYS_CMD = 101;

    /**
     * A string from the server is a protocol packet when it starts as a JSON body does.
     */
    public static boolean isPrefixValid(String prefix) {
        // Passes only text that begins exactly with {"msgType": and has no leading whitespace;
        // null is rejected.
        return prefix != null && prefix.startsWith("{\"msgType\":");
    }
}
