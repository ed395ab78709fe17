/*
 * Binder callback passed to operations such as sendMessage, removeConversation and
 * updateMessageStatus, with a Stub that attaches under its own DESCRIPTOR for lookup in the same
 * process. IMClient's login callback implements it but acts only on onError and onSuccess; its
 * onCode and onUpdate are empty.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;


/**
 * Callback of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface IOperationCallback extends IInterface {

    abstract class Stub extends Binder implements IOperationCallback {
        private static final String DESCRIPTOR = "com.calravo.imlib.IOperationCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOperationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IOperationCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onCode(int code) throws RemoteException;

    void onError(int errorCode, String errorInfo) throws RemoteException;

    /**
     * IMClient treats this as login success: it clears its disconnected flag and completes every
     * pending login callback with an empty string.
     */
    void onSuccess() throws RemoteException;

    void onUpdate(int type, long value, boolean flag, float progress, double size, String info) throws RemoteException;
}
