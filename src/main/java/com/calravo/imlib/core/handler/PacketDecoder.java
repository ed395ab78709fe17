/*
 * Rebuilds whole frames from socket reads, which may split one frame or carry several. Bytes are
 * added to a pending buffer, each complete frame goes to handleFrame in order, and leftover bytes
 * wait for the next decode call. handleFrame answers pings and reports pongs. It decodes chat and
 * system frames through ImManager's codec and then as a protobuf message, and passes any other
 * frame on as text.
 */
package com.calravo.imlib.core.handler;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.MessageTypeUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Splits the socket byte stream into frames (2-byte type, 2-byte length, body) and hands each one
 * on: ping and pong frames as heartbeat events, chat frames as decoded messages, anything else as
 * text.
 */
public class PacketDecoder {

    public interface PacketListener {
        void onMessageReceived(Body.Message message);

        void onStringReceived(String data);

        void onPong();

        void sendPong();
    }

    private PacketListener listener;
    /**
     * Bytes of an incomplete frame kept between decode calls; decode is synchronized, so only one
     * call works on them at a time.
     */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public void setListener(PacketListener listener) {
        this.listener = listener;
    }

    public synchronized void decode(byte[] data) {
        pending.write(data, 0, data.length);
        ByteBuffer buffer = ByteBuffer.wrap(pending.toByteArray());
        while (buffer.remaining() >= 4) {
            buffer.mark();
            int type = buffer.getShort();
            // The length is read unsigned, from 0 to 65535, while the type stays a signed short.
            int length = buffer.getShort() & 0xFFFF;
            // When the body is incomplete, the buffer rewinds to the header so the whole frame is
            // kept. For example, a header giving length 10 followed by only 6 body bytes leaves
            // all 10 bytes pending.
            if (buffer.remaining() < length) {
                buffer.reset();
                break;
            }
            byte[] body = new byte[length];
            buffer.get(body);
            handleFrame(type, body);
        }
        // Whatever follows the last whole frame becomes the new pending content: fewer than 4
        // header bytes, or a header with part of its body.
        byte[] rest = new byte[buffer.remaining()];
        buffer.get(rest);
        pending.reset();
        pending.write(rest, 0, rest.length);
    }

    private void handleFrame(int type, byte[] body) {
        // Without a listener, frames are still taken out of the buffer by decode and then
        // discarded.
        if (listener == null) {
            return;
        }
        if (type == MessageTypeUtils.PING) {
            listener.sendPong();
        } else if (type == MessageTypeUtils.PONG) {
            listener.onPong();
        } else if (type == MessageTypeUtils.CHAT || type == MessageTypeUtils.SYS_CMD) {
            byte[] plain = ImManager.getInstance().getCodec().decode(body);
            Body.Message message;
            try {
                message = Body.Message.parseFrom(plain);
            } catch (Exception e) {
                listener.onStringReceived(new String(plain, Charset.forName("UTF-8")));
                return;
            }
            listener.onMessageReceived(message);
        } else {
            listener.onStringReceived(new String(body, Charset.forName("UTF-8")));
        }
    }
}
