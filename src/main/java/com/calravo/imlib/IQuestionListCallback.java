/*
 * Binder callback that IHandler.loadQuestionList reports to, with either a QuestionListBean or an
 * error code and text. Its Stub attaches itself under its own DESCRIPTOR so that asInterface can
 * find it in the same process and cast it back. A null binder, or one without that registration,
 * yields null.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calravo.imlib.core.bean.QuestionListBean;

/**
 * Callback of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface IQuestionListCallback extends IInterface {

    abstract class Stub extends Binder implements IQuestionListCallback {
        private static final String DESCRIPTOR = "com.calravo.imlib.IQuestionListCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IQuestionListCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IQuestionListCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onQuestionList(QuestionListBean questionListBean) throws RemoteException;

    void onError(int errorCode, String errorInfo) throws RemoteException;
}
