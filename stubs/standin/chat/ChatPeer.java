// Stand-in for another chat user (e.g. the customer-service side): a plain socket client of the
// chat stand-in speaking the same packet format, which logs in, sends chat packets and keeps what it
// receives.
package standin.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChatPeer {

    private final Socket socket;
    private final ChatServer.Codec codec = new ChatServer.Codec();
    private final CountDownLatch loggedIn = new CountDownLatch(1);
    private final String uid;
    private long nextId = System.currentTimeMillis() * 1000;
    /** chat packets received, in order */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /** acks received for packets this peer sent */
    public final List<JsonObject> acks = new CopyOnWriteArrayList<>();

    public ChatPeer(ChatServer server, String uid) throws Exception {
        this.uid = uid;
        socket = new Socket("127.0.0.1", server.getPort());
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "chat-peer-" + uid);
        t.setDaemon(true);
        t.start();
        JsonObject login = new JsonObject();
        login.addProperty("msgType", ChatServer.LOGIN);
        login.addProperty("fromUid", uid);
        send(login);
        if (!loggedIn.await(5, TimeUnit.SECONDS)) {
            throw new IllegalStateException("peer login timed out");
        }
    }

    /** Sends a chat packet with the given JSON content (as the app's JSONContent) to a user. */
    public long sendChat(String toUid, int format, String jsonContent) throws IOException {
        JsonObject chat = new JsonObject();
        chat.addProperty("msgFormat", format);
        chat.addProperty("content", jsonContent);
        JsonObject m = new JsonObject();
        m.addProperty("msgType", ChatServer.CHAT);
        m.addProperty("packetId", ++nextId);
        m.addProperty("fromUid", uid);
        m.addProperty("toUid", toUid);
        m.add("chatMsg", chat);
        send(m);
        return nextId;
    }

    public void close() throws IOException {
        socket.close();
    }

    private synchronized void send(JsonObject m) throws IOException {
        byte[] body = codec.apply(m.toString().getBytes(StandardCharsets.UTF_8));
        ByteBuffer b = ByteBuffer.allocate(body.length + 4);
        b.putShort((short) ChatServer.CHAT);
        b.putShort((short) body.length);
        b.put(body);
        OutputStream out = socket.getOutputStream();
        out.write(b.array());
        out.flush();
    }

    private void readLoop() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = in.readShort();
                byte[] body = new byte[in.readShort() & 0xFFFF];
                in.readFully(body);
                if (type != ChatServer.CHAT && type != ChatServer.SYS_CMD) {
                    continue;
                }
                JsonObject m = new JsonParser().parse(new String(codec.apply(body), StandardCharsets.UTF_8)).getAsJsonObject();
                int msgType = m.get("msgType").getAsInt();
                if (msgType == ChatServer.LOGIN_RESULT) {
                    JsonObject result = new JsonParser().parse(m.get("content").getAsString()).getAsJsonObject();
                    codec.setKey(result.get("key").getAsString());
                    loggedIn.countDown();
                } else if (msgType == ChatServer.ACK) {
                    acks.add(m.getAsJsonObject("ack"));
                } else {
                    received.add(m);
                }
            }
        } catch (IOException e) {
            // closed
        }
    }
}
