/*
 * A process-wide singleton that binds IMChatService, hands it the key info and two callbacks, and
 * relays the service's events to registered ReceiveListeners on the main thread. connect stores
 * the context and key info and queues the caller's ResultCallback. It then either re-sends the key
 * info to an already bound handler or starts the bind, after which onServiceConnected installs the
 * callbacks. The login callback's onSuccess or onError completes and clears every queued
 * ResultCallback at once. Volatile flags mirror the service's connection and login state for reads
 * from any thread, and a separate flag with a fixed delay tracks an alarm.
 */
package com.calravo.imlib.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.IReceiveMessageCallBack;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.callback.ConnectionStatusListener;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.service.IMChatService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app side of the IM service: binds IMChatService, logs in through its IHandler and hands the
 * service's callbacks to the screens on the main thread. Also keeps the screen-off alarm state
 * MonitorBroadcastReceiver works with.
 */
public class IMClient {

    /**
     * What the screens hear from the IM service; every method runs on the main thread.
     */
    public static abstract class ReceiveListener {
        /**
         * Every method is empty, so a screen overrides only the events it needs.
         */
        public void onMessage(Message message, User user) {
        }

        public void onSystemCommand(Message message, User user) {
        }

        public void onConnectionChanged(boolean connected) {
        }

        public void onLoginChanged(boolean isLogin) {
        }

        public void onTyping(int typingStatus) {
        }

        public void onUnreadCountChanged(long count) {
        }

        public void onReconnectFailed(int code, String info) {
        }
    }

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long ALARM_DELAY = 5 * 60 * 1000L;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile IMClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * CopyOnWriteArrayList lets the main-thread loops iterate while listeners are added or
     * removed, even from inside a callback.
     */
    private final List<ReceiveListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Callbacks waiting for the next login result. Each is called once, and then the list is
     * cleared.
     */
    private final List<ResultCallback<String>> loginCallbacks = new CopyOnWriteArrayList<>();
    private Context context;
    private AppSPKeyInfo spKeyInfo;
    private IHandler handler;
    /**
     * True while a bindService request is pending, so repeated connect calls before
     * onServiceConnected do not bind twice.
     */
    private boolean binding;
    private volatile boolean connected;
    private volatile boolean login;
    /**
     * Starts true and turns false only when the service reports login or success, so the client
     * reads as disconnected before its first login.
     */
    private volatile boolean disconnected = true;
    private volatile boolean alarmSet;

    public static IMClient getInstance() {
        if (instance == null) {
            synchronized (IMClient.class) {
                if (instance == null) {
                    instance = new IMClient();
                }
            }
        }
        return instance;
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.info("IM_CHAT", "im service connected.");
            // Clearing this lets a later connect bind again once the service has gone away.
            binding = false;
            handler = IHandler.Stub.asInterface(service);
            try {
                handler.setAppSPKeyInfo(spKeyInfo);
                // the receive callback must be in place before login starts
                handler.setReceiveMessageCallback(receiveCallback);
                handler.setOperationCallback(loginCallback);
            } catch (RemoteException e) {
                // A failure here fails every queued login callback with code 8001 and the
                // exception text.
                notifyLoginError(8001, "bind im service failed:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.info("IM_CHAT", "im service disconnected.");
            // Dropping the handler makes connect bind again and makes getConnectionStatusListener
            // return null until the service is back.
            handler = null;
            connected = false;
            login = false;
            disconnected = true;
        }
    };

    private final IReceiveMessageCallBack receiveCallback = new IReceiveMessageCallBack.Stub() {
        @Override
        public void onEnabledChanged(final boolean isConnected) {
            // The flag is written on the calling thread before the event is posted, so isConnected
            // can change before listeners hear about it.
            connected = isConnected;
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onConnectionChanged(isConnected);
                }
            });
        }

        @Override
        public void receiveMessage(final Message message, final User user) {
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onMessage(message, user);
                }
            });
        }

        @Override
        public void acknowledgeMessage(final Message message, final User user) {
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onSystemCommand(message, user);
                }
            });
        }

        @Override
        public void onTimestamp(String key, final long value) {
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onUnreadCountChanged(value);
                }
            });
        }

        @Override
        public void onFlagChanged(final boolean isLogin) {
            // A false value leaves disconnected as it is. Only disconnect or a lost service set it
            // back to true.
            login = isLogin;
            if (isLogin) {
                disconnected = false;
            }
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onLoginChanged(isLogin);
                }
            });
        }

        @Override
        public void onCountChanged(final int typingStatus) {
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onTyping(typingStatus);
                }
            });
        }

        @Override
        public void onStatusChanged(int presenceStatus) {
        }

        @Override
        public void onNamedStatus(final int code, final String info) {
            post(new Event() {
                void to(ReceiveListener l) {
                    l.onReconnectFailed(code, info);
                }
            });
        }
    };

    private final IOperationCallback loginCallback = new IOperationCallback.Stub() {
        @Override
        public void onCode(int code) {
        }

        @Override
        public void onError(int errorCode, String errorInfo) {
            notifyLoginError(errorCode, errorInfo);
        }

        @Override
        public void onSuccess() {
            disconnected = false;
            // Posted so the login callbacks run on the main thread, like the listener events.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ResultCallback<String> callback : loginCallbacks) {
                        callback.onSuccess("");
                    }
                    // Clearing the list means each queued callback hears one result only.
                    loginCallbacks.clear();
                }
            });
        }

        @Override
        public void onUpdate(int type, long value, boolean flag, float progress, double size, String info) {
        }
    };

    /**
     * Each event is a Runnable that calls to once for every listener registered when it runs on
     * the main thread.
     */
    private abstract class Event implements Runnable {
        abstract void to(ReceiveListener l);

        @Override
        public void run() {
            for (ReceiveListener l : listeners) {
                to(l);
            }
        }
    }

    private void post(Event event) {
        mainHandler.post(event);
    }

    private void notifyLoginError(final int code, final String info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback<String> callback : loginCallbacks) {
                    callback.onError(code, info);
                }
                loginCallbacks.clear();
            }
        });
    }

    /**
     * Binds the IM service (once) and logs in with the user the key info names; the callback hears
     * the login result.
     */
    public void connect(Context context, AppSPKeyInfo spKeyInfo, ResultCallback<String> callback) {
        // Keeps the application context so that the binding does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.spKeyInfo = spKeyInfo;
        if (callback != null) {
            loginCallbacks.add(callback);
        }
        // When the service is already bound, re-sending the key info and the login callback to the
        // live handler is enough, and no new bind happens.
        if (handler != null) {
            try {
                handler.setAppSPKeyInfo(spKeyInfo);
                handler.setOperationCallback(loginCallback);
            } catch (RemoteException e) {
                notifyLoginError(8001, e.getMessage());
            }
            return;
        }
        if (!binding) {
            // binding stays true until onServiceConnected. If bindService returns false, binding
            // stays false and the next connect tries again.
            binding = this.context.bindService(new Intent(this.context, IMChatService.class), serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The keys under which the app stores the logged-in user in its default preferences.
     */
    public static AppSPKeyInfo appKeyInfo(Context context) {
        // For package a.b this gives the file a.b_preferences, the name Android uses for an app's
        // default shared preferences, together with the three key names.
        return new AppSPKeyInfo(context.getPackageName() + "_preferences", "uid", "username", "head_image_url");
    }

    public IHandler getHandler() {
        return handler;
    }

    public void addReceiveListener(ReceiveListener listener) {
        // The contains check makes adding the same listener twice harmless, so each listener hears
        // each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeReceiveListener(ReceiveListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    /**
     * Logs out of the chat server and closes the connection; the service stays bound.
     */
    public void disconnect() {
        // The flags are cleared before the handler check, so the client reports being logged out
        // even when no service is bound.
        disconnected = true;
        login = false;
        if (handler == null) {
            return;
        }
        try {
            // The only call to the service here is setSilent(true). The handler is kept, so a
            // later connect reuses the same binding.
            handler.setSilent(true);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "disconnect failed:" + e.getMessage());
        }
    }

    public long getAlarmDelay() {
        return ALARM_DELAY;
    }

    /**
     * markAlarmSet, resetAlarm and isAlarmSet only set and read a volatile flag; nothing in this
     * class schedules anything from it.
     */
    public void markAlarmSet() {
        alarmSet = true;
    }

    public void resetAlarm() {
        alarmSet = false;
    }

    public boolean isAlarmSet() {
        return alarmSet;
    }

    /**
     * Passes network changes on to the service, which reconnects or closes the socket.
     */
    public ConnectionStatusListener getConnectionStatusListener() {
        // Returns null until the service is bound, so callers must check the result.
        if (handler == null) {
            return null;
        }
        return new ConnectionStatusListener() {
            @Override
            public void onStatusChanged(NetworkStatus status) {
                try {
                    // Forwards the status to the service as its integer value.
                    handler.setState(status.getValue());
                } catch (RemoteException e) {
                    Logger.error("IM_CHAT", "set network state failed:" + e.getMessage());
                }
            }
        };
    }
}
