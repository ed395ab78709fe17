/*
 * Binder callback through which the IM service pushes events, registered with
 * IHandler.setReceiveMessageCallback, with a Stub that works like the others here. IMClient
 * forwards each method to a ReceiveListener method on the main thread, under a different name.
 * acknowledgeMessage reaches onSystemCommand, onTimestamp reaches onUnreadCountChanged,
 * onFlagChanged reaches onLoginChanged, onCountChanged reaches onTyping, and onNamedStatus reaches
 * onReconnectFailed.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;

/**
 * Interface of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface IReceiveMessageCallBack extends IInterface {

    abstract class Stub extends Binder implements IReceiveMessageCallBack {
        private static final String DESCRIPTOR = "com.calravo.imlib.IReceiveMessageCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IReceiveMessageCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IReceiveMessageCallBack) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onEnabledChanged(boolean connected) throws RemoteException;

    void receiveMessage(Message message, User user) throws RemoteException;

    void acknowledgeMessage(Message message, User user) throws RemoteException;

    /**
     * IMClient ignores the key and forwards only the value.
     */
    void onTimestamp(String key, long value) throws RemoteException;

    void onFlagChanged(boolean isLogin) throws RemoteException;

    void onCountChanged(int typingStatus) throws RemoteException;

    /**
     * IMClient's implementation of this method is empty, so these changes reach no listener.
     */
    void onStatusChanged(int presenceStatus) throws RemoteException;

    void onNamedStatus(int code, String info) throws RemoteException;
}
