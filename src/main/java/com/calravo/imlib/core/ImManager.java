/*
 * Process-wide holder created lazily by getInstance and shared by the connection, database and
 * send code. init must run first: it stores the application context, which getSpString and
 * DatabaseManager.open need, and starts the single worker thread whose Handler HeartbeatManager
 * and ReconnectManager post to. The session id and codec key describe the current connection and
 * are cleared by resetConnection; logout also drops the current user.
 */
package com.calravo.imlib.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.calravo.imlib.IReceiveMessageCallBack;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.protocol.PacketCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the IM service process: its context, the worker handler every send and reconnect runs
 * on, the app's preference keys, the session and the packet codec.
 */
public class ImManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ImManager instance;

    private Context context;
    private Handler handler;
    private AppSPKeyInfo spKeyInfo;
    private IReceiveMessageCallBack receiveCallback;
    private volatile String currentUserId;
    private volatile String sessionId;
    private volatile String groupId;
    private final List<String> members = new ArrayList<>();
    private final PacketCodec codec = new PacketCodec();

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held for the life of the process.
        this.context = context.getApplicationContext();
        // The thread starts only once; later init calls only replace the context and keep using
        // the same thread.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("im_chat_handler");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setAppSPKeyInfo(AppSPKeyInfo appSPKeyInfo) {
        this.spKeyInfo = appSPKeyInfo;
    }

    public AppSPKeyInfo getSpKeyInfo() {
        return spKeyInfo;
    }

    /**
     * Reads a value the app stored in its preferences file named by the key info.
     */
    public String getSpString(String key, String defValue) {
        // Any missing piece gives the default instead of an error, so calls before init or before
        // setAppSPKeyInfo are allowed.
        if (context == null || spKeyInfo == null || TextUtils.isEmpty(key)) {
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(spKeyInfo.getSpName(), Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public String getLocalUserId() {
        // Gives "" both when no key info is set and when the app has stored no user id.
        return spKeyInfo == null ? "" : getSpString(spKeyInfo.getUserIdKey(), "");
    }

    public void setReceiveCallback(IReceiveMessageCallBack receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    public IReceiveMessageCallBack getReceiveCallback() {
        return receiveCallback;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void addMembers(List<String> newMembers) {
        if (newMembers == null) {
            return;
        }
        for (String member : newMembers) {
            // contains is a linear scan, so adding n members to m stored ones costs about n times
            // m comparisons.
            if (!members.contains(member)) {
                members.add(member);
            }
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSessionAsi(String asi) {
        this.sessionId = asi;
    }

    public String getSessionId() {
        return sessionId;
    }

    public PacketCodec getCodec() {
        return codec;
    }

    /**
     * Forgets what belonged to the closed connection: its session key and session id.
     */
    public void resetConnection() {
        // The codec lives as long as this object, so its key is cleared rather than the codec
        // replaced.
        codec.setKey(null);
        sessionId = null;
    }

    /**
     * Ends the session: connection state and current user are dropped.
     */
    public void logout() {
        resetConnection();
        currentUserId = null;
    }

    /**
     * A customer-service uid is "shopId#serviceId"; the part before '#' is the shop id.
     */
    public static String getShopIdFromUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        // Example: "12#7" gives "12"; a uid without '#' is returned whole; null or empty gives "".
        int index = uid.indexOf('#');
        return index < 0 ? uid : uid.substring(0, index);
    }

    /**
     * Called when the user confirms the IM tip dialog (chuchutui DialogActivity).
     */
    public void onTipsConfirmed() {
    }
}
