/*
 * Holds the chat server address and the HTTP side of the IM library, and reports every outcome to
 * one ChatServiceListener that must be set first with setListener. Socket work, such as
 * reconnecting and pushing conversations, is left to that listener. A reconnectEnabled flag is
 * raised by login and lowered by cancelReconnect or reset, and the listener can read it through
 * canReconnect. The three HTTP calls are asynchronous OkHttp requests against HttpConfig's base
 * url. Their callbacks run on OkHttp threads and turn network, HTTP and parse failures into
 * listener errors: 8002 marks failures on the library side and 8003 a message that cannot be
 * found.
 */
package com.calravo.imlib.core.handler;

import android.text.TextUtils;

import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.core.bean.QuestionListBean;
import com.calravo.imlib.core.db.DatabaseManager;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.http.HttpConfig;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.protocol.Body;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat server's address and the IM HTTP calls: customer dispatch, question list, image upload;
 * conversations and message states are kept in the local store.
 */
public class ChatService {

    /**
     * Callbacks through which ChatService reaches the socket, the store and the UI; several of
     * them are called from OkHttp callback threads, not from the caller's thread.
     */
    public interface ChatServiceListener {
        void reconnectSocket();

        void onOperationSuccess(IOperationCallback callback);

        void notifyCallbackError(IOperationCallback callback, int errorCode, String errorInfo);

        void pushConversations();

        void notifyConversationError(int errorCode, String errorInfo);

        /**
         * Returns the stored user, which is passed straight on to onUserInfo.
         */
        User saveUserInfo(String userId, String userName, String userIconUrl);

        void onUserInfo(User user, String updateShopId, boolean isUpdateCustomerId);

        void onCustomerTransferFailed(int errorCode, String errorInfo);

        void onQuestionList(QuestionListBean questionListBean);

        void onQuestionListError(int errorCode, String errorInfo);

        void onImageUploaded(long packetId, Body.Message message, IOperationCallback callback);

        void markSendFailed(long packetId, IOperationCallback operationCallback, String errorMessage);

        void onOperationError(int errorCode, String errorInfo);

        void onSessionChanged(String asi);
    }

    private static final String DEFAULT_HOST = "im.shop.example";
    private static final int DEFAULT_PORT = 9090;

    /**
     * Every method uses this without a null check, so it must be set before any other call.
     */
    private ChatServiceListener listener;
    /**
     * volatile, so a change made on one thread is seen by reads on any other thread without
     * locking.
     */
    private volatile boolean reconnectEnabled;

    public void setListener(ChatServiceListener listener) {
        this.listener = listener;
    }

    /**
     * The chat host; the system property im.chat.host replaces it.
     */
    public String getHost() {
        // Falls back to the default only when the property is not set.
        return System.getProperty("im.chat.host", DEFAULT_HOST);
    }

    /**
     * The chat port; the system property im.chat.port replaces it.
     */
    public int getPort() {
        // Integer.getInteger also falls back to the default when the property is present but is
        // not a valid integer.
        return Integer.getInteger("im.chat.port", DEFAULT_PORT);
    }

    /**
     * Starts a login: the socket is (re)connected and the login packet goes out once it is up.
     */
    public void login() {
        Logger.info("IM_CHAT", "login to " + getHost() + ":" + getPort());
        // The flag is raised before reconnectSocket, so the listener already sees reconnecting as
        // allowed when it starts.
        reconnectEnabled = true;
        listener.reconnectSocket();
    }

    public boolean canReconnect() {
        // True from login until cancelReconnect or reset is called.
        return reconnectEnabled;
    }

    public void cancelReconnect() {
        reconnectEnabled = false;
    }

    /**
     * Only clears the reconnect flag; the listener is kept.
     */
    public void reset() {
        reconnectEnabled = false;
    }

    public void loadConversations() {
        listener.pushConversations();
    }

    public void removeConversation(String to, IOperationCallback callback) {
        // The delete comes first, so the pushed conversation list no longer holds the removed
        // conversation; success is reported last.
        DatabaseManager.getInstance().deleteConversation(to);
        listener.pushConversations();
        listener.onOperationSuccess(callback);
    }

    public void updateMessageStatus(String packetId, int messageStatus, IOperationCallback callback) {
        // packetId arrives as text, and a non-numeric value is treated like an unknown one. For
        // example, "abc" ends in error 8003.
        Message message = null;
        try {
            message = DatabaseManager.getInstance().getMessageByPacketId(Long.parseLong(packetId));
        } catch (NumberFormatException ignored) {
        }
        if (message == null) {
            listener.notifyCallbackError(callback, 8003, "message not found:" + packetId);
            return;
        }
        // The int is turned into a Status and back before it is stored, so only what
        // Status.setValue maps it to is written.
        message.setSend_status(Status.setValue(messageStatus).getValue());
        DatabaseManager.getInstance().updateMessage(message);
        listener.onOperationSuccess(callback);
    }

    /**
     * Asks the server which customer-service user serves the given shop (customerId) for this user
     * (cookie); the answer is stored as a user and passed on.
     */
    public void sendUserInfoRequest(String cookie, String list, String forSource, String customerId,
                                    final boolean isUpdateCustomerId) {
        // A null cookie is sent as an empty uid, while a null list, forSource or customerId is
        // left out of the form.
        FormBody.Builder form = new FormBody.Builder();
        form.add("uid", cookie == null ? "" : cookie);
        if (list != null) {
            form.add("list", list);
        }
        if (forSource != null) {
            form.add("for_source", forSource);
        }
        if (customerId != null) {
            form.add("customer_id", customerId);
        }
        Request request = new Request.Builder().url(HttpConfig.getBaseUrl() + "/im/customer/dispatch")
                .post(form.build()).build();
        // enqueue returns at once; the result arrives later on an OkHttp thread through exactly
        // one of the two callbacks below.
        HttpConfig.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onCustomerTransferFailed(8002, "dispatch customer failed:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject data;
                String userId;
                String nickName;
                String portraitUrl;
                String shopId;
                try {
                    // A body that is not JSON, or any missing field, throws and lands in the
                    // catch, which reports 8002 with the exception text.
                    JsonObject root = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    // A non-zero code is passed on as the error code together with the server's
                    // msg, and nothing is stored.
                    if (root.get("code").getAsInt() != 0) {
                        listener.onCustomerTransferFailed(root.get("code").getAsInt(), root.get("msg").getAsString());
                        return;
                    }
                    data = root.getAsJsonObject("data");
                    userId = data.get("user_id").getAsString();
                    nickName = data.get("nick_name").getAsString();
                    portraitUrl = data.get("portrait_url").getAsString();
                    shopId = data.get("shop_id").getAsString();
                } catch (Exception e) {
                    listener.onCustomerTransferFailed(8002, "dispatch customer failed:" + e.getMessage());
                    return;
                }
                // The user is stored first. onUserInfo then receives what saveUserInfo returned,
                // together with the shop id and the caller's isUpdateCustomerId flag.
                User user = listener.saveUserInfo(userId, nickName, portraitUrl);
                listener.onUserInfo(user, shopId, isUpdateCustomerId);
            }
        });
    }

    public void sendQuestionListRequest(String customerId, String platform, String channel) {
        // HttpUrl encodes the three values as query parameters.
        HttpUrl url = HttpUrl.parse(HttpConfig.getBaseUrl() + "/im/question/list").newBuilder()
                .addQueryParameter("customer_id", customerId)
                .addQueryParameter("platform", platform)
                .addQueryParameter("channel", channel).build();
        HttpConfig.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onQuestionListError(8002, "load question list failed:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer reports the HTTP status itself as the error code, for example
                // 404, without reading the body.
                if (!response.isSuccessful()) {
                    listener.onQuestionListError(response.code(), "load question list failed");
                    return;
                }
                try {
                    // Gson maps the whole body onto QuestionListBean; malformed JSON reports 8002.
                    listener.onQuestionList(new Gson().fromJson(response.body().string(), QuestionListBean.class));
                } catch (Exception e) {
                    listener.onQuestionListError(8002, "load question list failed:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Uploads the (compressed) image; on success the packet's url becomes the uploaded one.
     */
    public void sendImage(File file, final Body.Message message, final IOperationCallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(HttpConfig.getBaseUrl() + "/im/image/upload").post(body).build();
        HttpConfig.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the packet, identified by its packet id, is marked as
                // failed to send.
                listener.markSendFailed(message.getPacketId(), callback, "upload image failed:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    JsonObject root = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    // A url is taken only when code is 0. Any other code, a parse error or a
                    // missing field leaves url null, and the packet is then marked failed.
                    if (root.get("code").getAsInt() == 0) {
                        url = root.getAsJsonObject("data").get("url").getAsString();
                    }
                } catch (Exception e) {
                    url = null;
                }
                if (TextUtils.isEmpty(url)) {
                    listener.markSendFailed(message.getPacketId(), callback, "upload image failed");
                    return;
                }
                message.getChatMsg().setUrl(url);
                // the receiver reads the image from the content's remote url
                JSONContent content = new Gson().fromJson(message.getChatMsg().getContent(), JSONContent.class);
                // When the content parses to null, only the chat url changes. Otherwise the remote
                // and thumbnail urls both become the uploaded url, and the content is serialized
                // again.
                if (content != null) {
                    content.setRemoteUrl(url);
                    content.setThumUrl(url);
                    message.getChatMsg().setContent(new Gson().toJson(content));
                }
                // The listener receives the same packet object, which now carries the uploaded
                // url.
                listener.onImageUploaded(message.getPacketId(), message, callback);
            }
        });
    }
}
