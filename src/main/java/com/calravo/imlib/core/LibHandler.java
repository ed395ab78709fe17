/*
 * Runs the messaging core behind the IHandler binder interface: it owns the socket connection,
 * login, heartbeat, reconnection and outgoing queue, and keeps messages, conversations, users and
 * drafts in DatabaseManager. Outgoing chat messages are saved first, built into protocol messages,
 * registered in SendQueue and posted to ImManager's handler, where SendMessageTask frames and
 * writes them to the socket; image messages first go through ImageSendTask for compression and
 * upload. Incoming bytes flow from the socket listener into PacketDecoder and then
 * MessageDispatcher, whose callbacks update the database and forward to the caller's receive
 * callback. The volatile flags isConnecting, isConnected and isLogin are shared by the socket,
 * heartbeat and reconnect callbacks, and the login message is sent from onSocketConnected.
 */
package com.calravo.imlib.core;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calravo.core.socket.DisconnectException;
import com.calravo.core.socket.SocketClient;
import com.calravo.core.utils.file.FileUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.calravo.core.utils.json.GsonUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.event.EventTracker;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.ILoadConversationCallback;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.IQuestionListCallback;
import com.calravo.imlib.IReceiveMessageCallBack;
import com.calravo.imlib.IUserInfoCallback;
import com.calravo.imlib.core.bean.AppSPKeyInfo;
import com.calravo.imlib.core.bean.ChatOption;
import com.calravo.imlib.core.bean.QuestionListBean;
import com.calravo.imlib.core.callback.NetworkStatus;
import com.calravo.imlib.core.connection.HeartbeatManager;
import com.calravo.imlib.core.connection.ReconnectManager;
import com.calravo.imlib.core.connection.SendQueue;
import com.calravo.imlib.core.conversation.ConversationType;
import com.calravo.imlib.core.db.DatabaseManager;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.factory.MessageFactory;
import com.calravo.imlib.core.factory.impl.AckMessageFactory;
import com.calravo.imlib.core.factory.impl.ChatMessageFactory;
import com.calravo.imlib.core.factory.impl.LoginMessageFactory;
import com.calravo.imlib.core.factory.impl.LoginOkMessageFactory;
import com.calravo.imlib.core.factory.impl.PingMessageFactory;
import com.calravo.imlib.core.factory.impl.PresenceMessageFactory;
import com.calravo.imlib.core.handler.ChatService;
import com.calravo.imlib.core.handler.MessageDispatcher;
import com.calravo.imlib.core.handler.PacketDecoder;
import com.calravo.imlib.core.http.HttpConfig;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.message.TypingStatus;
import com.calravo.imlib.core.notification.Notifier;
import com.calravo.imlib.core.protocol.Body;
import com.calravo.imlib.core.util.JsonUtils;
import com.calravo.imlib.core.util.MessageTypeUtils;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the listener for every helper it creates, so socket, decoder, dispatcher, queue,
 * heartbeat, reconnect and chat-service events all come back into this one object.
 */
public class LibHandler extends IHandler.Stub implements SocketClient.SocketListener,
        HeartbeatManager.HeartbeatListener, ReconnectManager.ReconnectListener, SendQueue.SendQueueListener,
        PacketDecoder.PacketListener, ChatService.ChatServiceListener,
        MessageDispatcher.MessageDispatcherListener {

    /**
     * Replaced in connectSocket and nulled in closeSocket; SendMessageTask, sendPing and sendPong
     * check it for null before writing, because a reconnect can clear it at any time.
     */
    private SocketClient socketClient;
    /**
     * Set by onConnecting and cleared by onSocketConnected or onSocketDisconnected; connectSocket
     * refuses to start a second connection while it is true.
     */
    private volatile boolean isConnecting;
    /**
     * Written only through notifyConnectionChanged; sendPing does nothing while it is false.
     */
    private volatile boolean isConnected;
    /**
     * True from onLoginSuccess until onLoginFailed or setSilent; it decides whether socket
     * failures are reported to operationCallback as login errors.
     */
    private volatile boolean isLogin;
    private PacketDecoder packetDecoder;
    private MessageDispatcher messageDispatcher;
    private SendQueue sendQueue;
    private ChatService chatService;
    private HeartbeatManager heartbeat;
    /**
     * Set by setReceiveMessageCallback; notifyConnectionChanged, onPrivateMessage, onTyping,
     * onPresence, onSystemCommand and stopReconnect call it without a null check, so it has to be
     * set before a connection is opened.
     */
    private IReceiveMessageCallBack receiveCallback;
    /**
     * The callback from the latest setOperationCallback; login success, login failure, connection
     * errors and onOperationError are all reported to it.
     */
    private IOperationCallback operationCallback;
    private ILoadConversationCallback loadConversationCallback;
    private IUserInfoCallback userInfoCallback;
    private IQuestionListCallback questionListCallback;
    private ReconnectManager reconnector;
    private Notifier notifier;

    /**
     * Helpers are created on first use and registered with this as listener; setSilent drops some
     * of them so the next getter call builds a fresh instance.
     */
    private PacketDecoder getPacketDecoder() {
        if (packetDecoder == null) {
            packetDecoder = new PacketDecoder();
            packetDecoder.setListener(this);
        }
        return packetDecoder;
    }

    private MessageDispatcher getMessageDispatcher() {
        if (messageDispatcher == null) {
            messageDispatcher = new MessageDispatcher();
            messageDispatcher.setListener(this);
        }
        return messageDispatcher;
    }

    private SendQueue getSendQueue() {
        if (sendQueue == null) {
            sendQueue = new SendQueue();
            sendQueue.setListener(this);
        }
        return sendQueue;
    }

    private ChatService getChatService() {
        if (chatService == null) {
            chatService = new ChatService();
            chatService.setListener(this);
        }
        return chatService;
    }

    private HeartbeatManager getHeartbeat() {
        if (heartbeat == null) {
            heartbeat = new HeartbeatManager();
            heartbeat.setListener(this);
        }
        return heartbeat;
    }

    /**
     * Initialised with the ImManager context on first use; setChatOption and onPrivateMessage both
     * create it on demand.
     */
    public Notifier getNotifier() {
        if (notifier == null) {
            notifier = new Notifier();
            notifier.init(ImManager.getInstance().getContext());
        }
        return notifier;
    }

    /**
     * Its listener methods are reconnect and stopReconnect below; reconnectSocket starts it and
     * onSocketConnected resets it.
     */
    public ReconnectManager getReconnector() {
        if (reconnector == null) {
            reconnector = new ReconnectManager();
            reconnector.setListener(this);
        }
        return reconnector;
    }

    /**
     * The flag is stored before the callback is tried, so isConnected stays correct even if the
     * remote call fails.
     */
    private void notifyConnectionChanged(boolean connected) {
        isConnected = connected;
        Logger.info("IM_CHAT", "socket status changed:" + connected);
        try {
            receiveCallback.onEnabledChanged(connected);
        } catch (RemoteException e) {
            Logger.info("IM_CHAT", "call back connection change failed. exception:" + e.getMessage());
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) throws RemoteException {
        Logger.info("IM_CHAT", "set environmental to " + isEnabled);
        HttpConfig.setEnvironment(isEnabled);
    }

    @Override
    public void setChatOption(ChatOption chatOption) throws RemoteException {
        getNotifier().setChatOption(chatOption);
    }

    @Override
    public void setAppSPKeyInfo(AppSPKeyInfo appSPKeyInfo) throws RemoteException {
        ImManager.getInstance().setAppSPKeyInfo(appSPKeyInfo);
    }

    /**
     * CONNECTED starts a reconnect cycle; every other known state tears the socket down straight
     * away without reconnecting.
     */
    @Override
    public void setState(int type) throws RemoteException {
        Logger.info("IM_CHAT", "network has changed:" + type);
        switch (NetworkStatus.setValue(type)) {
            case CONNECTED:
                reconnectSocket();
                break;
            case DISCONNECTED:
            case CONNECTING:
            case NETWORK_UNAVAILABLE:
                closeSocket();
                break;
        }
    }

    @Override
    public void setOperationCallback(IOperationCallback operationCallback) {
        this.operationCallback = operationCallback;
        if (isLogin) {
            Logger.info("IM_CHAT", "already login, don't need to login again. isLogin:" + isLogin);
            onOperationSuccess(operationCallback);
            return;
        }
        DatabaseManager.getInstance().open();

        ImManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                getChatService().login();
            }
        });
    }

    /**
     * All three notify helpers ignore a null callback and swallow RemoteException after logging,
     * so a dead client process never breaks the calling flow.
     */
    private void notifyCallbackCode(IOperationCallback callback, int code) {
        if (callback == null) {
            return;
        }
        try {
            callback.onCode(code);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }

    @Override
    public void notifyCallbackError(IOperationCallback callback, int errorCode, String errorInfo) {
        if (callback == null) {
            return;
        }
        try {
            callback.onError(errorCode, errorInfo);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }

    @Override
    public void onOperationSuccess(IOperationCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.onSuccess();
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }

    @Override
    public void updateConversation(String toId, String latestMessage, long unreadCount, long time, int flag) {
        Conversation conversation = DatabaseManager.getInstance().getConversation(toId);
        User to = DatabaseManager.getInstance().getUser(toId);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setTo_uid(toId);
            conversation.setType(ConversationType.PRIVATE.getValue());
            conversation.setIs_top(false);
            if (to != null && !TextUtils.isEmpty(to.getNick_name())) {
                conversation.setName(to.getNick_name());
            }
            if (!TextUtils.isEmpty(latestMessage)) {
                conversation.setLatest_message(latestMessage);
            }
            conversation.setUnread_count(unreadCount);
            conversation.setLatest_message_time(time);
            DatabaseManager.getInstance().insertConversation(conversation);
        } else {
            // The stored nick name is copied whenever it differs from the conversation name,
            // including when the user's nick name is null.
            if (to != null && !TextUtils.equals(to.getNick_name(), conversation.getName())) {
                conversation.setName(to.getNick_name());
            }
            if (!TextUtils.isEmpty(latestMessage)) {
                conversation.setLatest_message(latestMessage);
            }
            if (flag == 1) {
                conversation.setUnread_count(unreadCount);
            } else {
                conversation.setUnread_count(conversation.getUnread_count() + unreadCount);
            }
            if (time != 0) {
                conversation.setLatest_message_time(time);
            }
            DatabaseManager.getInstance().updateConversation(conversation);
        }
    }

    @Override
    public void sendAckToServer(long preId, long preTime) {
        Logger.info("IM_CHAT", "receive message, send ack to server.");
        try {
            Body.Message ack = MessageFactory.create(AckMessageFactory.class).build(preId, preTime);
            ImManager.getInstance().getHandler().post(new SendMessageTask(ack));
        } catch (IllegalAccessException e) {
            Logger.info("IM_CHAT", "send ack to server. exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.info("IM_CHAT", "send ack to server. exception:" + e.getMessage());
        }
    }

    /**
     * If the factory throws, message stays null and is still posted; SendMessageTask.run returns
     * early on a null message, so nothing is sent.
     */
    private void sendLoginOkMessage() {
        Body.Message message = null;
        try {
            message = MessageFactory.create(LoginOkMessageFactory.class).build(getLocalUserId());
        } catch (IllegalAccessException e) {
            Logger.info("IM_CHAT", "create login ok message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.info("IM_CHAT", "create login ok message exception:" + e.getMessage());
        }
        ImManager.getInstance().getHandler().post(new SendMessageTask(message));
    }

    @Override
    public void sendMessage(Message message, IOperationCallback callback) {
        long packageId = JsonUtils.generateId();
        JSONContent content = GsonUtils.fromJson(message.getContent(), JSONContent.class);
        long savedDbId = saveOutgoingMessage(message, callback, packageId, content);
        Long storedPackageId = message.getPackage_id();
        if (savedDbId != 0 && storedPackageId != null && storedPackageId != 0) {
            packageId = storedPackageId;
        }

        String error;
        Body.Message msg;
        try {
            msg = MessageFactory.create(ChatMessageFactory.class).build(message, content, packageId);
        } catch (Exception e) {
            error = "create ProtoBuf failed. exception:" + e.getMessage();
            Logger.info("IM_CHAT", error);
            notifyCallbackError(callback, 8011, error);
            return;
        }
        dispatchMessage(msg, callback);
    }

    @Override
    public void dispatchMessage(Body.Message message, IOperationCallback callback) {
        if (message == null) {
            return;
        }

        notifyCallbackCode(callback, 50);
        if (message.getChatMsg().getMsgFormat() == Type.IMAGE.getValue()
                && UriUtil.isUrl(message.getChatMsg().getUrl())) {

            ImManager.getInstance().getHandler().post(new ImageSendTask(message, callback));

        } else {
            getSendQueue().add(message.getPacketId(), message, callback);
            ImManager.getInstance().getHandler().post(new SendMessageTask(message));
        }
    }

    private long saveOutgoingMessage(Message message, IOperationCallback callback,
                                     long packageId, JSONContent content) {
        long dbId = (message.getId() == null ? 0 : message.getId());
        if (dbId == 0) {
            switch (Type.setValue(content.getType())) {
                case SYS_CMD:
                case MSG_TYPING:
                    break;
                default:
                    // The id is cleared so the insert assigns a new one, which is then copied back
                    // onto the message.
                    message.setId(null);
                    message.setPackage_id(packageId);

                    dbId = DatabaseManager.getInstance().insertMessage(message);
                    message.setId(dbId);

                    try {
                        // Called without a null check, so storable new messages need a non-null
                        // callback.
                        callback.onUpdate(0, dbId, false, 0f, 0d, "");
                    } catch (RemoteException e) {
                        Logger.error("IM_CHAT", "call back update message info failed. exception:" + e.getMessage());
                    }
                    Logger.info("IM_CHAT", "send message, insert to database,dbId:" + dbId);
                    // A sent message adds nothing to the unread count (flag 0 adds to the stored value).
                    updateConversation(message.getTo_uid(), JsonUtils.parse(message.getContent()).toString(),
                            0, message.getCreate_time(), 0);
                    break;
            }
        } else {
            Message oldMsg = DatabaseManager.getInstance().getMessage(dbId);
            if (oldMsg != null) {
                message.setPackage_id(oldMsg.getPackage_id());
            }
        }

        if (message != null) {
            message.setSend_status(Status.INPROGRESS.getValue());
            DatabaseManager.getInstance().updateMessage(message);
        }
        return dbId;
    }

    @Override
    public void setReceiveMessageCallback(IReceiveMessageCallBack receiveMessageCallBack) throws RemoteException {
        receiveCallback = receiveMessageCallBack;
        ImManager.getInstance().setReceiveCallback(receiveCallback);
    }

    @Override
    public Draft getDraft(String toId) throws RemoteException {
        return DatabaseManager.getInstance().getDraft(toId);
    }

    @Override
    public void deleteDraft(String toId) throws RemoteException {
        DatabaseManager.getInstance().deleteDraft(toId);
    }

    @Override
    public void saveDraft(String toId, String content) throws RemoteException {
        Draft draft = getDraft(toId);
        if (draft == null) {
            draft = new Draft();
            draft.setTo_uid(toId);
            draft.setContent(content);
            DatabaseManager.getInstance().insertDraft(draft);
        } else {
            draft.setContent(content);
            DatabaseManager.getInstance().updateDraft(draft);
        }
    }

    @Override
    public List<Message> loadMessages(String to, long upTime, int pageSize) throws RemoteException {
        return DatabaseManager.getInstance().loadMessages(getLocalUserId(), to, upTime, pageSize);
    }

    @NonNull
    private String getLocalUserId() {
        return ImManager.getInstance().getSpString(
                ImManager.getInstance().getSpKeyInfo().getUserIdKey(), "");
    }

    @Override
    public Message getMessage(long dbId) throws RemoteException {
        return DatabaseManager.getInstance().getMessage(dbId);
    }

    @Override
    public Message getLastMessage(String to) throws RemoteException {
        return DatabaseManager.getInstance().getLastMessage(getLocalUserId(), to);
    }

    @Override
    public void saveMessage(Message message) throws RemoteException {
        DatabaseManager.getInstance().updateMessage(message);
    }

    @Override
    public void deleteMessage(long messageDbId) throws RemoteException {
        DatabaseManager.getInstance().deleteMessage(messageDbId);
    }

    @Override
    public List<Conversation> getConversations() throws RemoteException {
        return DatabaseManager.getInstance().getConversations();
    }

    @Override
    public void setLoadConversationCallback(ILoadConversationCallback callback) throws RemoteException {
        loadConversationCallback = callback;
        if (loadConversationCallback == null) {
            return;
        }

        loadConversationCallback.onConversations(getConversations());
        getChatService().loadConversations();
    }

    @Override
    public void pushConversations() {
        if (loadConversationCallback == null) {
            return;
        }

        try {
            loadConversationCallback.onConversations(getConversations());
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "回调更新服务器拉取的会话失败");
        }
    }

    @Override
    public void notifyConversationError(int errorCode, String errorInfo) {
        if (loadConversationCallback == null) {
            return;
        }

        try {
            loadConversationCallback.onError(errorCode, errorInfo);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "回调更新服务器拉取的会话失败");
        }
    }

    /**
     * Forwards a key and value to the client through onTimestamp.
     */
    public void notifyUnreadCount(String key, long value) {
        if (receiveCallback == null) {
            return;
        }
        try {
            receiveCallback.onTimestamp(key, value);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "update SharedPreferences failed:" + e.getMessage());
        }
    }

    @Override
    public void refreshUnreadCount(long unreadCount) {
        long totalUnreadCount = 0;
        try {
            totalUnreadCount = getUnreadCount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        notifyUnreadCount("im_spkeys_unread_message_count", totalUnreadCount);
    }

    @Override
    public Conversation getConversation(String to) throws RemoteException {
        return DatabaseManager.getInstance().getConversation(to);
    }

    @Override
    public void removeConversation(String to, IOperationCallback operationCallback) throws RemoteException {
        getChatService().removeConversation(to, operationCallback);
    }

    @Override
    public void clearMessages(String to) {
        DatabaseManager.getInstance().deleteConversation(to);
        DatabaseManager.getInstance().deleteMessages(getLocalUserId(), to);
    }

    @Override
    public void removeFromSendQueue(String packetId) {
        getSendQueue().removeMessage(packetId);
    }

    @Override
    public void clearConversations() throws RemoteException {
        DatabaseManager.getInstance().clearConversationTable();
        DatabaseManager.getInstance().clearMessageTable();
        DatabaseManager.getInstance().clearUserTable();
        DatabaseManager.getInstance().clearDraftTable();
    }

    @Override
    public void loadUserInfo(String cookie, String list, String forSource, String customerId, IUserInfoCallback callback)
            throws RemoteException {
        this.userInfoCallback = callback;
        ImManager.getInstance().setCurrentUserId(cookie);
        getChatService().sendUserInfoRequest(cookie, list, forSource, customerId, true);
    }

    @Override
    public void updateUserInfo(String list, String forSource, String customerId) throws RemoteException {
        // Same request as loadUserInfo, using the user id saved by the last loadUserInfo or
        // loadQuestionList and passing false as the last argument.
        getChatService().sendUserInfoRequest(
                ImManager.getInstance().getCurrentUserId(), list, forSource, customerId, false);
    }

    @Override
    public void loadQuestionList(String customerId, String platform, String channel, IQuestionListCallback callback)
            throws RemoteException {
        this.questionListCallback = callback;
        ImManager.getInstance().setCurrentUserId(customerId);
        getChatService().sendQuestionListRequest(customerId, platform, channel);
    }

    @Override
    public User getUser(String userId) throws RemoteException {
        return DatabaseManager.getInstance().getUser(userId);
    }

    @Override
    public long getMessageCount(String to) throws RemoteException {
        return DatabaseManager.getInstance().getMessageCount(getLocalUserId(), to);
    }

    @Override
    public long getUnreadCount() throws RemoteException {
        return DatabaseManager.getInstance().getTotalUnreadCount();
    }

    @Override
    public void markAsRead(String to) throws RemoteException {
        DatabaseManager.getInstance().markAsRead(getLocalUserId(), to);
        DatabaseManager.getInstance().markAsRead(to);
    }

    @Override
    public void updateMessageStatus(String packetId, int messageStatus, IOperationCallback operationCallback) throws RemoteException {
        getChatService().updateMessageStatus(packetId, messageStatus, operationCallback);
    }

    @Override
    public void setMuted(boolean isMuted) throws RemoteException {
        HttpConfig.setDebugMode(isMuted);
    }

    @Override
    public void addMembers(List<String> members, String groupId) throws RemoteException {
        ImManager.getInstance().addMembers(members);
        ImManager.getInstance().setGroupId(groupId);
    }

    @Override
    public void setSilent(boolean isSilence) {
        isLogin = false;
        notifyLoginState();
        closeSocket();
        if (getChatService() != null) {
            getChatService().reset();
        }
        chatService = null;

        if (getSendQueue() != null) {
            getSendQueue().clear();
        }
        sendQueue = null;

        if (getHeartbeat() != null) {
            getHeartbeat().stop();
        }
        heartbeat = null;

        DatabaseManager.getInstance().close();
    }

    /**
     * Reports the current isLogin value through onFlagChanged; a missing callback is skipped.
     */
    private void notifyLoginState() {
        try {
            if (receiveCallback != null) {
                receiveCallback.onFlagChanged(isLogin);
            }
        } catch (RemoteException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void release() throws RemoteException {
    }

    @Override
    public void setSessionAsi(String loginMessage) {
        String asi = GsonUtils.fromJson(loginMessage).getString("asi");
        ImManager.getInstance().setSessionAsi(asi);
    }

    @Override
    public void disconnect() {
        ImManager.getInstance().logout();
    }

    @Override
    public void markSendFailed(long packetId, IOperationCallback operationCallback, String errorMessage) {
        Message sentMessage = DatabaseManager.getInstance().getMessageByPacketId(packetId);
        if (sentMessage != null) {
            sentMessage.setSend_status(Status.FAIL.getValue());
            DatabaseManager.getInstance().updateMessage(sentMessage);
        }

        getSendQueue().remove(packetId);

        notifyCallbackError(operationCallback, 8011, errorMessage);
    }

    @Override
    public void onLoginSuccess(String loginKey) {
        Logger.info("IM_CHAT", "login im server success...");
        isLogin = true;
        notifyLoginState();
        ImManager.getInstance().getCodec().setKey(loginKey);

        sendLoginOkMessage();
        sendPresence();

        getChatService().loadConversations();

        onOperationSuccess(operationCallback);
        getSendQueue().flush();
        saveLocalUser();
    }

    /**
     * As in sendLoginOkMessage, a factory failure leaves message null and the posted task does
     * nothing.
     */
    private void sendPresence() {
        Body.Message message = null;
        try {
            message = MessageFactory.create(PresenceMessageFactory.class).build(getLocalUserId());
        } catch (IllegalAccessException e) {
            Logger.info("IM_CHAT", "create presence message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.info("IM_CHAT", "create presence message exception:" + e.getMessage());
        }
        ImManager.getInstance().getHandler().post(new SendMessageTask(message));
    }

    private void saveLocalUser() {
        // The three values come from preferences with empty-string defaults; the stored user id
        // gets the "app_user_" prefix, so a stored id of 5 is saved as "app_user_5".
        String userId = ImManager.getInstance().getSpString(
                ImManager.getInstance().getSpKeyInfo().getUserIdKey(), "");
        String userName = ImManager.getInstance().getSpString(
                ImManager.getInstance().getSpKeyInfo().getNickNameKey(), "");
        String userIconUrl = ImManager.getInstance().getSpString(
                ImManager.getInstance().getSpKeyInfo().getPortraitUrlKey(), "");
        saveUserInfo("app_user_" + userId, userName, userIconUrl);
    }

    @Override
    public User saveUserInfo(String userId, String userName, String userIconUrl) {
        User user = DatabaseManager.getInstance().getUser(userId);
        if (user == null) {
            user = new User();
            user.setUser_id(userId);
            user.setNick_name(userName);
            user.setPortrait_url(userIconUrl);
            DatabaseManager.getInstance().insertUser(user);
            Logger.info("IM_CHAT", "insert user to database success, user:" + user.toString());
        } else {
            if (!TextUtils.isEmpty(userName) && !TextUtils.equals(userName, user.getNick_name())) {
                user.setNick_name(userName);
            }
            if (!TextUtils.isEmpty(userIconUrl) && !TextUtils.equals(userIconUrl, user.getPortrait_url())) {
                user.setPortrait_url(userIconUrl);
            }
            DatabaseManager.getInstance().updateUser(user);
            Logger.info("IM_CHAT", "update user to database success, user:" + user.toString());
        }
        return user;
    }

    @Override
    public void onLoginFailed(int errorCode, String error) {
        isLogin = false;
        notifyLoginState();
        closeSocket();

        notifyCallbackError(operationCallback, errorCode, error);
        getSendQueue().pause();
    }

    @Override
    public void onPrivateMessage(Message message) {
        try {
            receiveCallback.receiveMessage(message, getUser(message.getFrom_uid()));
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "receive private message callback failed. exception:" + e.getMessage());
        }

        User user = null;
        try {
            user = getUser(message.getFrom_uid());
        } catch (RemoteException e) {
            Logger.info("IM_CHAT", "get user info from database failed. exception:" + e.getMessage());
        }
        getNotifier().notifyMessage(message, user);
    }

    @Override
    public boolean hasMessage(long packetId) {
        Message message = DatabaseManager.getInstance().getMessageByPacketId(packetId);
        return (message != null);
    }

    @Override
    public void saveReceivedMessage(Message message) {
        Logger.info("IM_CHAT", "receive new message, insert message to database, id："
                + DatabaseManager.getInstance().insertMessage(message));
        // each received message adds one to the unread count
        updateConversation(message.getFrom_uid(), JsonUtils.parse(message.getContent()).toString(),
                1, message.getCreate_time(), 0);
    }

    @Override
    public void onMessageAck(Body.MsgAck ack) {
        Message sentMessage = DatabaseManager.getInstance().getMessageByPacketId(ack.getPreId());
        if (sentMessage != null) {
            sentMessage.setCreate_time(ack.getPreTime());
            sentMessage.setSend_status(Status.SUCCESS.getValue());
            sentMessage.setReceive_status(Status.SUCCESS.getValue());
            DatabaseManager.getInstance().updateMessage(sentMessage);
        }

        IOperationCallback cb = getSendQueue().removeCallback(ack.getPreId());
        if (cb != null) {
            try {
                cb.onUpdate(2, ack.getPreTime(), false, 0f, 0d, "");
            } catch (RemoteException e) {
                Logger.info("IM_CHAT", "call back update time failed. exception:" + e.getMessage());
            }
        }
        // If the packet was not in the queue, nothing is echoed to the receiver.
        Message queued = getSendQueue().remove(ack.getPreId());
        if (queued != null) {
            onPrivateMessage(queued);
        }
    }

    @Override
    public void onTyping(Body.MsgTyping typing) {
        try {
            if (typing != null) {
                receiveCallback.onCountChanged(TypingStatus.TYPING.getValue());
            } else {
                receiveCallback.onCountChanged(TypingStatus.IDLE.getValue());
            }
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "receive typing message exception:" + e.getMessage());
        }
    }

    @Override
    public void onPresence(Body.Presence presence) {
        try {
            receiveCallback.onStatusChanged(presence.getStatus());
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "receive presence message exception:" + e.getMessage());
        }
    }

    @Override
    public void onSystemCommand(Message message) {
        try {
            receiveCallback.acknowledgeMessage(message, getUser(message.getFrom_uid()));
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "handle system command message exception:" + e.getMessage());
        }
    }

    @Override
    public void onHeartbeatTimeout() {
        reconnect();
    }

    @Override
    public void onOperationError(int errorCode, String errorInfo) {
        notifyCallbackError(operationCallback, errorCode, errorInfo);
    }

    @Override
    public void onQuestionList(QuestionListBean questionListBean) {
        if (questionListCallback == null) {
            return;
        }
        if (questionListBean.getData() == null) {
            try {
                questionListCallback.onError(8003, "问题列表data为空");
            } catch (RemoteException e) {
                Logger.error("IM_CHAT", "get question list exception:" + e.getMessage());
            }
            return;
        }
        Logger.info("IM_CHAT", "get question list success:" + questionListBean.toString());
        try {
            questionListCallback.onQuestionList(questionListBean);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "get question list exception:" + e.getMessage());
        }
    }

    @Override
    public void onQuestionListError(int errorCode, String errorInfo) {
        if (questionListCallback == null) {
            return;
        }
        try {
            questionListCallback.onError(errorCode, errorInfo);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "get question list exception:" + e.getMessage());
        }
    }

    @Override
    public void onUserInfo(User user, String updateShopId, boolean isUpdateCustomerId) {
        if (userInfoCallback == null) {
            return;
        }
        if (user == null) {
            try {
                userInfoCallback.onEvent(8003, "客服信息为空");
            } catch (RemoteException e) {
                Logger.error("IM_CHAT", "dispatch customer id exception:" + e.getMessage());
            }
            return;
        }
        Logger.info("IM_CHAT", "transfer customer success:"
                + user.toString() + ", isUpdateCustomerId:" + isUpdateCustomerId);
        try {
            userInfoCallback.onUserInfo(user, updateShopId, isUpdateCustomerId);
            Logger.debug("IM_CHAT", "获取分配客服id成功:" + "updateShopId-->"
                    + updateShopId + "isUpdateCustomerId-->" + isUpdateCustomerId);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "dispatch customer id exception:" + e.getMessage());
        }
    }

    @Override
    public void onCustomerTransferFailed(int errorCode, String errorInfo) {
        Logger.debug("IM_CHAT", "transfer customer failed. errorCode:" + errorCode + ", errorInfo:" + errorInfo);
        if (userInfoCallback == null) {
            return;
        }

        try {
            userInfoCallback.onEvent(errorCode, errorInfo);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "dispatch customer id exception:" + e.getMessage());
        }
    }

    @Override
    public void onImageUploaded(long packetId, Body.Message message, IOperationCallback callback) {
        getSendQueue().add(message.getPacketId(), message, callback);
        ImManager.getInstance().getHandler().postDelayed(new SendMessageTask(message), 300);
        Message oldMessage = DatabaseManager.getInstance().getMessageByPacketId(message.getPacketId());

        if (oldMessage != null) {
            JSONContent oldContent = GsonUtils.fromJson(oldMessage.getContent(), JSONContent.class);
            oldContent.setRemoteUrl(message.getChatMsg().getUrl());
            // The empty-string concatenation turns a null url into the text "null".
            oldContent.setThumUrl("" + message.getChatMsg().getUrl());
            oldMessage.setContent(GsonUtils.toJson(oldContent));
            oldMessage.setSend_status(Status.INPROGRESS.getValue());
            DatabaseManager.getInstance().updateMessage(oldMessage);
        }
    }

    @Override
    public void markSendFailed(long packetId, IOperationCallback operationCallback, int errorCode, String errorMessage) {
        markSendFailed(packetId, operationCallback, errorMessage);
    }

    @Override
    public void sendPing() {
        if (!isConnected) {
            Logger.info("IM_CHAT", "client send ping failed, socket is break. isConnected:" + isConnected);
            return;
        }
        if (socketClient == null) {
            Logger.info("IM_CHAT", "connection is null.");
            return;
        }
        try {
            socketClient.send(MessageFactory.create(PingMessageFactory.class).build(11));
            Logger.info("IM_CHAT", "client send ping success...");
        } catch (IllegalAccessException e) {
            Logger.error("IM_CHAT", "send ping failed, exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.error("IM_CHAT", "send ping failed, exception:" + e.getMessage());
        }
    }

    @Override
    public void reconnectSocket() {
        Logger.debug("IM_CHAT", "start reconnect socket...");
        getReconnector().start();
    }

    @Override
    public void reconnect() {
        Logger.debug("IM_CHAT", "开始重连socket, isLogin:" + isLogin);

        notifyConnectionChanged(false);
        if (getChatService().canReconnect()) {
            connectSocket();
        } else {
            getChatService().login();
        }
    }

    @Override
    public void stopReconnect() {
        Logger.info("IM_CHAT", "stop reconnect socket...");
        getChatService().cancelReconnect();
        try {
            receiveCallback.onNamedStatus(8018, "连接失败");
        } catch (RemoteException e) {
            Logger.info("IM_CHAT", "call back reconnect socket failed. exception:" + e.getMessage());
        }
    }

    /**
     * Does nothing while a connection is open or being opened. Any old client is closed, and if
     * its thread was still running the method sleeps 500 ms first. The new client gets host and
     * port from the chat service and 10000 as its third argument; on Wi-Fi it runs on a new
     * single-thread executor, otherwise through execute().
     */
    private void connectSocket() {
        Logger.info("IM_CHAT", "create connection... isConnected:"
                + isConnected + ", isConnecting:" + isConnecting);
        if (isConnecting || isConnected) {
            return;
        }

        boolean isRunning = false;
        if (socketClient != null) {
            isRunning = socketClient.isRunning();
        }
        closeSocket();
        if (isRunning) { // 关闭时socket线程仍在运行，需要等待一段时间再创建连接
            Logger.info("IM_CHAT", "while close socket thread is sleeping, wait to close.");
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
        }
        socketClient = new SocketClient(getChatService().getHost(),
                getChatService().getPort(), 10000, this);
        if (NetworkUtil.isWifiConnected()) {
            socketClient.executeOnExecutor(Executors.newSingleThreadExecutor());
        } else {
            socketClient.execute();
        }
    }

    /**
     * Synchronized so concurrent callers cannot close and null the same client twice; the
     * ImManager connection is reset even when there was no client.
     */
    private synchronized void closeSocket() {
        if (socketClient != null) {
            socketClient.close();
            socketClient.cancel(true);
            socketClient = null;
        }
        ImManager.getInstance().resetConnection();
    }

    /**
     * Posted through SendMessageTask like other messages; a factory failure only logs and sends
     * nothing.
     */
    private void sendLoginMessage() {
        try {
            Logger.debug("IM_CHAT", "create login message");
            Body.Message message = MessageFactory.create(LoginMessageFactory.class).build();
            ImManager.getInstance().getHandler().post(new SendMessageTask(message));
        } catch (IllegalAccessException e) {
            Logger.error("IM_CHAT", "create login message exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.error("IM_CHAT", "create login message exception:" + e.getMessage());
        }
    }

    @Override
    public void onConnecting() {
        isConnecting = true;
    }

    @Override
    public void onSocketConnected() {
        Logger.debug("IM_CHAT", "socket connected...");
        notifyConnectionChanged(true);
        isConnecting = false;

        sendLoginMessage();
        getHeartbeat().start();
        getHeartbeat().reset();
        getHeartbeat().schedule();
        getSendQueue().resume();
        getReconnector().reset();
    }

    @Override
    public void onSocketDisconnected(Exception e) {
        Logger.error("IM_CHAT", "socket disConnected... Exception:"
                + ((e == null) ? "" : e.getMessage()));
        isConnecting = false;
        getSendQueue().pause();
        getHeartbeat().pause();

        if (e != null && !(e instanceof DisconnectException)) {
            notifyConnectionChanged(false);
            reconnectSocket();

            EventTracker.trackEvent("disconnect_by_error", "连接断开, exception:" + e.getMessage());
        }

        if (!isLogin && !(e instanceof DisconnectException)) {
            notifyCallbackError(operationCallback, 8006, "create connection failed."
                    + ((e == null) ? "" : ("socket exception:" + e.getMessage())));
        }
    }

    @Override
    public void onDataSent(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        Logger.info("IM_CHAT", "data sent:" + data + ", length:" + data.length);
    }

    @Override
    public void onDataReceived(byte[] data) {
        getPacketDecoder().decode(data);
    }

    @Override
    public void onStringReceived(String data) {
        if (data != null && data.length() > 15) {
            if (!MessageTypeUtils.isPrefixValid(data.substring(0, 14))) {
                Logger.debug("IM_CHAT", "receive socket string msg -->" + data);
                if (!isLogin) {
                    notifyCallbackError(operationCallback, 8005, data);
                }
            }
        }
    }

    @Override
    public void onPong() {
        Logger.debug("IM_CHAT", "client receive server pong...");
        getHeartbeat().reset();
    }

    @Override
    public void onMessageReceived(Body.Message message) {
        getMessageDispatcher().dispatch(message);
    }

    @Override
    public void sendPong() {
        if (socketClient == null) {
            Logger.info("IM_CHAT", "connection is null.");
            return;
        }
        try {
            socketClient.send(MessageFactory.create(PingMessageFactory.class).build(12));
            Logger.info("IM_CHAT", "server ping client,send pong...");
        } catch (IllegalAccessException e) {
            Logger.error("IM_CHAT", "send pong failed, exception:" + e.getMessage());
        } catch (InstantiationException e) {
            Logger.error("IM_CHAT", "send pong failed, exception:" + e.getMessage());
        }
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        Logger.setEnabled(isEnabled);
    }

    @Override
    public void reload() {
        Log.appenderClose();
    }

    @Override
    public void onSessionChanged(String asi) {

    }

    /**
     * Runs on ImManager's handler. It drops null messages and messages sent while no socket
     * exists, and messages that fail isMessageValid trigger a fresh user-info request instead of a
     * send.
     */
    class SendMessageTask implements Runnable {

        private Body.Message message;

        public SendMessageTask(Body.Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            if (message == null) {
                return;
            }
            if (socketClient == null) {
                Logger.error("IM_CHAT", "socket connection is not ready.");
                return;
            }

            if (!isMessageValid()) {
                Logger.info("IM_CHAT", "current situation cant't send message.");
                getChatService().sendUserInfoRequest(
                        ImManager.getInstance().getCurrentUserId(), null, null, null, true);
                return;
            }
            checkShopId();

            Logger.debug("IM_CHAT", "send message abstract :" +
                    "message type-->" + message.getMsgType() +
                    "message packetId-->" + message.getPacketId() +
                    "message fromUid--> " + message.getFromUid());
            Logger.info("IM_CHAT", "send message." + message.toString());
            // Type 101 is kept and every other message type is framed as 15; a login or ack
            // message with some other type is sent with frame type 15.
            int msgType = (message.getMsgType() == 101 ? 101 : 15);
            // The protobuf bytes are encoded with the codec, whose key is set in onLoginSuccess.
            byte[] body = ImManager.getInstance().getCodec().encode(message.toByteArray());
            // frame: 2-byte type, 2-byte body length, then the encoded body
            ByteBuffer byteBuffer = ByteBuffer.allocate(body.length + 4);
            byteBuffer.putShort((short) msgType);
            // The length field holds the low 16 bits of body.length, so lengths up to 65535 fit as
            // an unsigned short; a 70000-byte body would be recorded as 4464.
            byteBuffer.putShort((short) body.length);
            byteBuffer.put(body);
            ((Buffer) byteBuffer).flip();
            if (socketClient != null) {
                socketClient.send(byteBuffer.array());
            }
        }

        /**
         * Compares the shop id in the chat message with the one ImManager derives from toUid; a
         * mismatch is only logged and the message is still sent.
         */
        private void checkShopId() {
            if (message.getChatMsg() != null && message.getMsgType() == 15) {
                String shopId = "" + message.getChatMsg().getShopId();
                if (!shopId.equals(ImManager.getShopIdFromUid(message.getToUid()))) {
                    Logger.info("IM_CHAT", "消息内容不合法，shopId not equals split's toUid, update message to failed. shopId:"
                            + shopId + ", toUid:" + message.getToUid());
                }
            }
        }

        /**
         * Without a session id, non-15 types pass and type 15 passes only when its chat message
         * carries its own session id. With a session id, a non-empty toUid without "#" fails,
         * while an empty or "#"-containing toUid passes; for example toUid "shop1" fails and
         * "shop1#42" passes.
         */
        private boolean isMessageValid() {
            if (TextUtils.isEmpty(ImManager.getInstance().getSessionId())) {
                Logger.info("IM_CHAT", "session id is null.");
                if (message.getMsgType() != 15) {
                    return true;
                } else {
                    return !TextUtils.isEmpty(message.getChatMsg().getSessionId());
                }
            }
            if (!TextUtils.isEmpty(message.getToUid()) && !message.getToUid().contains("#")) {
                Logger.info("IM_CHAT", "toUid error, reDispatch customer." +
                        "toUid:" + message.getToUid() + ", message:" + message.toString());
                return false;
            }
            return true;
        }
    }

    /**
     * Resolves the local file for an image message, rejects it if missing or empty, and compresses
     * it before handing it to the chat service for upload; onImageUploaded then queues the actual
     * send.
     */
    private class ImageSendTask implements Runnable {
        private Body.Message message;
        private IOperationCallback callback;

        public ImageSendTask(Body.Message message, IOperationCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The path is resolved from the file name taken from the message url.
            String localPath = UriUtil.getLocalPath(ImManager.getInstance().getContext(),
                    UriUtil.getFileName(message.getChatMsg().getUrl()));
            if (TextUtils.isEmpty(localPath)) {
                markSendFailed(message.getPacketId(), callback, "该文件无效");
                return;
            }

            localPath = localPath.startsWith("file://") ? localPath.replace("file://", "") : localPath;
            final File file = new File(localPath);
            if (!file.exists() || file.length() == 0) {
                markSendFailed(message.getPacketId(), callback, "该文件无效");
                return;
            }
            // The threshold 200 is passed to ignoreBy; launch runs compression asynchronously and
            // reports through the listener below.
            Luban.with(ImManager.getInstance().getContext())
                    .load(file)
                    .ignoreBy(200)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // This file parameter shadows the outer one, so the compressed file is
                            // uploaded here, while onError below still refers to the original.
                            getChatService().sendImage(file, message, callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // small originals are sent uncompressed
                            if (FileUtils.getFileSize(file.getPath(), 2) < 500) {
                                getChatService().sendImage(file, message, callback);
                            } else {
                                markSendFailed(message.getPacketId(), callback, "该文件无效");
                            }
                            Logger.error("IM_CHAT", "compress image failed. exception:" + e.getMessage());
                        }
                    }).launch();

        }
    }
}
