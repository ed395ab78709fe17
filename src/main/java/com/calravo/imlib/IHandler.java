/*
 * Declares the IM service's operations as a binder interface, with a Stub base class for the
 * implementation to extend. The Stub registers itself under DESCRIPTOR, and asInterface returns
 * the object registered under that descriptor in this process, cast to IHandler. IMClient obtains
 * it in onServiceConnected and calls setAppSPKeyInfo, setReceiveMessageCallback and
 * setOperationCallback in that order before it relies on any callback.
 */
package com.calravo.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;

import java.util.List;

/**
 * Interface of the IM service, written as plain Java in the form the AIDL compiler gives it.
 * Only in-process use is served: asInterface hands back the local object.
 */
public interface IHandler extends IInterface {

    abstract class Stub extends Binder implements IHandler {
        private static final String DESCRIPTOR = "com.calravo.imlib.IHandler";

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it again from the IBinder the service returns.
            attachInterface(this, DESCRIPTOR);
        }

        public static IHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The result is exactly what queryLocalInterface finds under DESCRIPTOR, or null when
            // nothing was attached under that name.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (IHandler) iin;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing it out returns the same object that
            // asInterface later casts back.
            return this;
        }
    }

    void setEnabled(boolean isEnabled) throws RemoteException;

    void setChatOption(ChatOption chatOption) throws RemoteException;

    /**
     * IMClient passes the key info given to connect here, both on the first bind and on every
     * later connect call.
     */
    void setAppSPKeyInfo(AppSPKeyInfo appSPKeyInfo) throws RemoteException;

    /**
     * IMClient's ConnectionStatusListener passes the integer value of a NetworkStatus here.
     */
    void setState(int type) throws RemoteException;

    /**
     * IMClient registers its login callback here both when the service first connects and on each
     * later connect. That callback's onError and onSuccess settle the pending login callbacks.
     */
    void setOperationCallback(IOperationCallback operationCallback) throws RemoteException;

    void sendMessage(Message message, IOperationCallback callback) throws RemoteException;

    void setReceiveMessageCallback(IReceiveMessageCallBack receiveMessageCallBack) throws RemoteException;

    Draft getDraft(String toId) throws RemoteException;

    void deleteDraft(String toId) throws RemoteException;

    void saveDraft(String toId, String content) throws RemoteException;

    List<Message> loadMessages(String to, long upTime, int pageSize) throws RemoteException;

    Message getMessage(long dbId) throws RemoteException;

    Message getLastMessage(String to) throws RemoteException;

    void saveMessage(Message message) throws RemoteException;

    void deleteMessage(long messageDbId) throws RemoteException;

    List<Conversation> getConversations() throws RemoteException;

    void setLoadConversationCallback(ILoadConversationCallback callback) throws RemoteException;

    Conversation getConversation(String to) throws RemoteException;

    void removeConversation(String to, IOperationCallback operationCallback) throws RemoteException;

    void clearMessages(String to) throws RemoteException;

    void removeFromSendQueue(String packetId) throws RemoteException;

    void clearConversations() throws RemoteException;

    void loadUserInfo(String cookie, String list, String forSource, String customerId, IUserInfoCallback callback)
            throws RemoteException;

    void updateUserInfo(String list, String forSource, String customerId) throws RemoteException;

    void loadQuestionList(String customerId, String platform, String channel, IQuestionListCallback callback)
            throws RemoteException;

    User getUser(String userId) throws RemoteException;

    long getMessageCount(String to) throws RemoteException;

    long getUnreadCount() throws RemoteException;

    void markAsRead(String to) throws RemoteException;

    void updateMessageStatus(String packetId, int messageStatus, IOperationCallback operationCallback)
            throws RemoteException;

    void setMuted(boolean isMuted) throws RemoteException;

    void addMembers(List<String> members, String groupId) throws RemoteException;

    /**
     * IMClient.disconnect calls this with true after clearing its own login flags.
     */
    void setSilent(boolean isSilence) throws RemoteException;

    void release() throws RemoteException;

    void disconnect() throws RemoteException;

    void setLogEnabled(boolean isEnabled) throws RemoteException;

    void reload() throws RemoteException;
}
