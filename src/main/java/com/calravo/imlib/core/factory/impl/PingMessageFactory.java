/*
 * Builds a header-only, big-endian frame in the layout PacketDecoder reads: the code truncated to
 * 16 bits, then a length of 0.
 */
package com.calravo.imlib.core.factory.impl;

import java.nio.ByteBuffer;

/**
 * A bare heartbeat frame: the type (11 ping, 12 pong) and a zero length.
 */
public class PingMessageFactory {

    public byte[] build(int code) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.putShort((short) code);
        byteBuffer.putShort((short) 0);
        return byteBuffer.array();
    }
}
