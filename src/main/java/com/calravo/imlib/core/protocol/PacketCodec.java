/*
 * Applies the session key to packet body bytes by XOR-ing byte i with key byte i modulo the key
 * length. Applying XOR twice restores the input, so decode is the same as encode.
 */
package com.calravo.imlib.core.protocol;

import java.nio.charset.Charset;

/**
 * Encodes packet bodies with the session key the server hands out at login (bytes XOR-ed with
 * the key, cyclically). Without a key bodies pass unchanged; decoding is the same operation.
 */
public class PacketCodec {

    /**
     * Volatile so a key set on one thread is seen by the threads that encode and decode.
     */
    private volatile byte[] key;

    public void setKey(String key) {
        // A null or empty key clears the key, after which bodies pass through unchanged.
        this.key = (key == null || key.isEmpty()) ? null : key.getBytes(Charset.forName("UTF-8"));
    }

    public byte[] encode(byte[] data) {
        // The key is read once into a local variable, so a concurrent setKey cannot change it in
        // the middle of the loop. Without a key, the same array is returned as it is.
        byte[] k = key;
        if (k == null || data == null) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }

    public byte[] decode(byte[] data) {
        return encode(data);
    }
}
