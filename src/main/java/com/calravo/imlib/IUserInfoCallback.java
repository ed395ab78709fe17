/*
 * Binder callback that IHandler.loadUserInfo reports to. onUserInfo carries a User with a shop id
 * string and a flag, and onEvent carries a code and text. The Stub attaches itself under its own
 * DESCRIPTOR. asInterface returns the object found there in this process, or null for a null
 * binder or one with no such registration.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calravo.imlib.core.db.autogen.User;

/**
 * Callback of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface IUserInfoCallback extends IInterface {

    abstract class Stub extends Binder implements IUserInfoCallback {
        private static final String DESCRIPTOR = "com.calravo.imlib.IUserInfoCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUserInfoCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IUserInfoCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onUserInfo(User user, String updateShopId, boolean isUpdateCustomerId) throws RemoteException;

    void onEvent(int code, String info) throws RemoteException;
}
