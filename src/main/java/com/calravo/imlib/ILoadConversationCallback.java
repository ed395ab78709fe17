/*
 * Binder callback for conversation loading, registered through
 * IHandler.setLoadConversationCallback. The service reports either a list through onConversations
 * or a code and text through onError. Its Stub follows IHandler's pattern: it attaches itself
 * under its own DESCRIPTOR, and asInterface casts whatever queryLocalInterface finds under that
 * name.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calravo.imlib.core.db.autogen.Conversation;

import java.util.List;

/**
 * Callback of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface ILoadConversationCallback extends IInterface {

    abstract class Stub extends Binder implements ILoadConversationCallback {
        private static final String DESCRIPTOR = "com.calravo.imlib.ILoadConversationCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoadConversationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (ILoadConversationCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onConversations(List<Conversation> conversations) throws RemoteException;

    void onError(int errorCode, String errorInfo) throws RemoteException;
}
