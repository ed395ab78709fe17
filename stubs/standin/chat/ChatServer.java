// Stand-in for the IM chat server: a TCP server on 127.0.0.1 speaking the app's chat packet format
// (2-byte type, 2-byte length, body = UTF-8 JSON of a Body.Message as com.calravo.imlib.core.protocol.Body
// writes it, XOR-coded with the session key from login on). It accepts logins, answers pings, acknowledges chat packets and
// delivers them to the addressed user, keeping undelivered ones in memory until that user logs in.
package standin.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatServer {

    static final int LOGIN = 1, LOGIN_RESULT = 2, LOGIN_OK = 3, PRESENCE = 4, ACK = 5;
    static final int PING = 11, PONG = 12, CHAT = 15, SYS_CMD = 101;
    static final int TYPING_FORMAT = 103;

    private final ServerSocket serverSocket;
    private final Map<String, Connection> online = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> offline = new ConcurrentHashMap<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    /** every chat packet the server accepted, in order */
    public final List<JsonObject> chats = new CopyOnWriteArrayList<>();
    /** the uids of the accepted logins, in order */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    public final AtomicInteger pings = new AtomicInteger();
    private volatile boolean running = true;

    public ChatServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "chat-standin-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server and points the app's chat host and port (im.chat.host / im.chat.port) at it. */
    public static ChatServer start() throws IOException {
        ChatServer server = new ChatServer();
        System.setProperty("im.chat.host", "127.0.0.1");
        System.setProperty("im.chat.port", String.valueOf(server.getPort()));
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    /** Drops every open connection, as a network loss would. */
    public void dropConnections() {
        for (Connection c : connections) {
            c.close();
        }
    }

    public void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        dropConnections();
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Connection c = new Connection(serverSocket.accept());
                connections.add(c);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        c.readLoop();
                    }
                }, "chat-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void deliver(JsonObject chat) {
        Connection to = online.get(str(chat, "toUid"));
        if (to != null) {
            to.sendBody(chat);
        } else {
            List<JsonObject> list = offline.get(str(chat, "toUid"));
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                offline.put(str(chat, "toUid"), list);
            }
            list.add(chat);
        }
    }

    private class Connection {
        final Socket socket;
        final Codec codec = new Codec();
        volatile String uid;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.readShort();
                    int length = in.readShort() & 0xFFFF;
                    byte[] body = new byte[length];
                    in.readFully(body);
                    handle(type, body);
                }
            } catch (IOException e) {
                // connection closed
            } finally {
                close();
            }
        }

        void handle(int type, byte[] body) {
            if (type == PING) {
                pings.incrementAndGet();
                sendFrame(PONG, new byte[0]);
                return;
            }
            if (type == PONG) {
                return;
            }
            JsonObject m = new JsonParser().parse(new String(codec.apply(body), StandardCharsets.UTF_8)).getAsJsonObject();
            switch (m.get("msgType").getAsInt()) {
                case LOGIN:
                    login(m);
                    break;
                case LOGIN_OK:
                case PRESENCE:
                case ACK:
                    break;
                case CHAT:
                case SYS_CMD:
                    if (uid == null) {
                        return;
                    }
                    JsonObject chat = m.getAsJsonObject("chatMsg");
                    boolean typing = chat != null && chat.has("msgFormat") && chat.get("msgFormat").getAsInt() == TYPING_FORMAT;
                    long now = System.currentTimeMillis();
                    if (chat != null) {
                        chat.addProperty("createTime", now);
                    }
                    m.addProperty("fromUid", uid);
                    if (!typing && m.get("msgType").getAsInt() == CHAT) {
                        chats.add(m);
                        JsonObject ack = new JsonObject();
                        ack.addProperty("preId", m.get("packetId").getAsLong());
                        ack.addProperty("preTime", now);
                        JsonObject answer = new JsonObject();
                        answer.addProperty("msgType", ACK);
                        answer.add("ack", ack);
                        sendBody(answer);
                    }
                    deliver(m);
                    break;
                default:
                    break;
            }
        }

        void login(JsonObject m) {
            JsonObject answer = new JsonObject();
            answer.addProperty("msgType", LOGIN_RESULT);
            String from = str(m, "fromUid");
            if (from == null || from.isEmpty()) {
                answer.addProperty("code", 8004);
                answer.addProperty("content", "login refused: no user id");
                sendBody(answer);
                return;
            }
            String key = UUID.randomUUID().toString().substring(0, 8);
            answer.addProperty("content", "{\"asi\":\"" + UUID.randomUUID() + "\",\"key\":\"" + key + "\"}");
            sendBody(answer);
            // from here on both sides code bodies with the session key
            codec.setKey(key);
            uid = from;
            Connection old = online.put(uid, this);
            if (old != null && old != this) {
                old.close();
            }
            logins.add(uid);
            List<JsonObject> waiting = offline.remove(uid);
            if (waiting != null) {
                for (JsonObject w : waiting) {
                    sendBody(w);
                }
            }
        }

        void sendBody(JsonObject m) {
            sendFrame(m.get("msgType").getAsInt() == SYS_CMD ? SYS_CMD : CHAT,
                    codec.apply(m.toString().getBytes(StandardCharsets.UTF_8)));
        }

        synchronized void sendFrame(int type, byte[] body) {
            ByteBuffer b = ByteBuffer.allocate(body.length + 4);
            b.putShort((short) type);
            b.putShort((short) body.length);
            b.put(body);
            try {
                OutputStream out = socket.getOutputStream();
                out.write(b.array());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (uid != null) {
                online.remove(uid, this);
            }
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static String str(JsonObject m, String name) {
        return m.has(name) && !m.get(name).isJsonNull() ? m.get(name).getAsString() : null;
    }

    /** The body coding of the protocol: bytes XOR-ed with the session key, none before login. */
    static class Codec {
        private volatile byte[] key;

        void setKey(String key) {
            this.key = key == null ? null : key.getBytes(StandardCharsets.UTF_8);
        }

        byte[] apply(byte[] data) {
            byte[] k = key;
            if (k == null) {
                return data;
            }
            byte[] out = new byte[data.length];
            for (int i = 0; i < data.length; i++) {
                out[i] = (byte) (data[i] ^ k[i % k.length]);
            }
            return out;
        }
    }
}
