/*
 * Runs one TCP connection on an AsyncTask worker. doInBackground connects with the timeout, then
 * reads up to 4096 bytes at a time and hands each chunk to the listener until the stream ends or
 * fails, and finally reports one disconnect. send writes to the same socket from the caller's
 * thread. close sets a flag and closes the socket, which ends the blocked read.
 */
package com.calravo.core.socket;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * One TCP connection run as a background task: connects, then reads until the socket closes,
 * handing every chunk read to the listener. send() writes from the caller's thread.
 */
public class SocketClient extends AsyncTask<Void, Void, Void> {

    public interface SocketListener {
        void onConnecting();

        void onSocketConnected();

        void onSocketDisconnected(Exception e);

        void onDataSent(byte[] data);

        void onDataReceived(byte[] data);
    }

    private final String host;
    private final int port;
    private final int timeout;
    private final SocketListener listener;
    private volatile Socket socket;
    private volatile boolean running;
    /**
     * Set only by close; lets the worker tell a deliberate close apart from a failure.
     */
    private volatile boolean closed;

    public SocketClient(String host, int port, int timeout, SocketListener listener) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        running = true;
        Exception error = null;
        try {
            listener.onConnecting();
            Socket s = new Socket();
            // The socket is published before connecting so that close can abort a connect that is
            // still in progress.
            socket = s;
            s.connect(new InetSocketAddress(host, port), timeout);
            // A close that ran before the socket was published found nothing to close, so the flag
            // is checked again after connecting.
            if (closed) {
                throw new DisconnectException("socket closed by client");
            }
            listener.onSocketConnected();
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes read are copied, since the buffer is reused; a 10-byte read hands
                // over a 10-byte array.
                listener.onDataReceived(Arrays.copyOf(buffer, read));
            }
            // An end of stream counts as a server close unless close was called.
            error = closed ? new DisconnectException("socket closed by client")
                    : new IOException("socket closed by server");
        } catch (Exception e) {
            error = closed ? new DisconnectException("socket closed by client") : e;
        } finally {
            closeQuietly();
            running = false;
        }
        // Called exactly once, after running is already false, with a DisconnectException for a
        // client close or otherwise the failure itself.
        listener.onSocketDisconnected(error);
        return null;
    }

    public void send(byte[] data) {
        Socket s = socket;
        // A send before connect or after close is dropped silently.
        if (s == null || !s.isConnected() || s.isClosed()) {
            return;
        }
        try {
            // Locking on this keeps writes from several threads from interleaving.
            synchronized (this) {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
            }
            listener.onDataSent(data);
        } catch (IOException e) {
            // the reading side sees the broken socket and reports the disconnect
            closeQuietly();
        }
    }

    public void close() {
        closed = true;
        closeQuietly();
    }

    private void closeQuietly() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
