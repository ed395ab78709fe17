/*
 * Drives the chat screen. On create it registers for incoming messages, reads the target id from
 * the intent's query, connects to the IM service and then asks the service handler which user
 * serves that target. Only once that service user id is known can history load, messages be marked
 * read, and text, image, order and typing messages be sent; before then these calls return early
 * or show the connect-failed dialog. The messages list is the model the view renders, and
 * callbacks from the IM process post back to the main thread before touching it or the view. The
 * view must be the hosting Activity, because the context and activity calls cast it.
 */
package com.calravo.imlib.ui.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.IHandler;
import com.calravo.imlib.IOperationCallback;
import com.calravo.imlib.IUserInfoCallback;
import com.calravo.imlib.core.IMClient;
import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.message.Direction;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.JSONContent;
import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.ui.business.order.SendOrderDialogFragment;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.core.message.Status;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.Type;
import com.calravo.imlib.core.message.TypingMessage;
import com.calravo.imlib.core.message.TypingStatus;
import com.calravo.imlib.ui.activity.ShowBigImageActivity;
import com.calravo.imlib.ui.callback.MessageCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat page: logs in to the IM service, has a customer-service user assigned for the target
 * (shop) id of the page's query, shows the stored history and every message sent or received,
 * and sends text, typing, image and order messages.
 */
public class ChatPresenter extends BasePresenter<ChatPresenter.ChatView> implements MessageCallback {

    public interface ChatView extends BaseView {
        void onMessagesUpdated(boolean scrollToBottom);

        void onMessageInserted(int position, boolean scrollToBottom);

        void endLoadingHistory();

        void setInputText(String text);

        String getInputText();

        void setTitle(String title);

        void setConnectStateVisible(boolean visible);

        void finishActivity();

        void showTypingTitle();

        void restoreTitle();

        String getUserName();

        String getUserAvatar();

        void showLoginDialog(String message);

        void showMessageDialog(String message, boolean forceLogout);

        void showReLoginDialog(String message);

        void showConnectFailedDialog();

        void showLoading();

        void hideLoading();

        void openUrl(String title, String url);
    }

    public static final int REQUEST_IMAGE = 1001;
    public static final int REQUEST_CAMERA = 1002;
    /**
     * Number of stored messages requested per history page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The view's model, oldest first: history pages are inserted at index 0 and new messages are
     * appended.
     */
    private final List<MessageContent> messages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the intent; the shop id for the service request is derived from it.
     */
    private String targetId;
    /**
     * Id of the assigned service user. It is null or empty until dispatchCustomer succeeds and is
     * cleared when the target changes.
     */
    private String serviceId;
    private int chatStatus;
    /**
     * Output file of the last camera capture, read back in handleActivityResult.
     */
    private File cameraFile;

    /**
     * Added in onCreate and removed in onDestroy, so the page stops receiving messages once it is
     * gone.
     */
    private final IMClient.ReceiveListener receiveListener = new IMClient.ReceiveListener() {
        @Override
        public void onMessage(Message message, User user) {
            // own messages come back after their ack; they are in the list already
            if (TextUtils.isEmpty(serviceId) || !serviceId.equals(message.getFrom_uid())) {
                return;
            }
            messages.add(toContent(message));
            getView().onMessageInserted(messages.size() - 1, true);
            // The page is open, so a message shown here counts as read at once.
            markAsRead();
        }

        @Override
        public void onTyping(int typingStatus) {
            // Any status other than TYPING restores the normal title.
            if (typingStatus == TypingStatus.TYPING.getValue()) {
                getView().showTypingTitle();
            } else {
                getView().restoreTitle();
            }
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            // The connect-state banner shows while the connection is down.
            getView().setConnectStateVisible(!connected);
        }

        @Override
        public void onReconnectFailed(int code, String info) {
            getView().showConnectFailedDialog();
        }
    };

    public ChatPresenter(ChatView view) {
        super(view);
    }

    private Context context() {
        // Works only when the view is a Context, that is, the Activity.
        return ((Context) getView()).getApplicationContext();
    }

    private IHandler handler() {
        return IMClient.getInstance().getHandler();
    }

    private String localUserId() {
        // Uses the id the IM manager holds when it is not empty. Otherwise it falls back to the
        // uid saved in the app's shared preferences, or empty when there is none.
        return ImManager.getInstance().getLocalUserId().isEmpty()
                ? context().getSharedPreferences(IMClient.appKeyInfo(context()).getSpName(), 0).getString("uid", "")
                : ImManager.getInstance().getLocalUserId();
    }

    @Override
    public void onCreate(Intent intent) {
        // Added before login; until a service user is assigned, the listener filters out incoming
        // messages anyway.
        IMClient.getInstance().addReceiveListener(receiveListener);
        readIntent(intent);
        getView().setTitle("客服");
        // On success, login leads to dispatchCustomer and then to the first history page.
        login();
    }

    @Override
    public void onDestroy() {
        IMClient.getInstance().removeReceiveListener(receiveListener);
    }

    /**
     * The target comes in the page's query as {"targetId": id}.
     */
    private void readIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        String query = extras == null ? null : extras.getString("query");
        // Without a query the target stays as it was, so a later intent without one keeps the
        // current chat.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        try {
            JsonObject json = new JsonParser().parse(query).getAsJsonObject();
            if (json.has("targetId")) {
                // A query that is not a JSON object is only logged, and the target stays as
                // before.
                targetId = json.get("targetId").getAsString();
            }
        } catch (Exception e) {
            Logger.error("IM_CHAT", "bad chat query:" + query);
        }
    }

    public void handleNewIntent(Intent intent) {
        String oldTarget = targetId;
        readIntent(intent);
        // Only a different target resets the chat: the list and the service user are cleared, and
        // the whole login and assignment runs again. The same target leaves the page as it is.
        if (!TextUtils.equals(oldTarget, targetId)) {
            messages.clear();
            serviceId = null;
            getView().onMessagesUpdated(true);
            login();
        }
    }

    public void onResume() {
        // Returning to the page clears the unread count of the current service chat.
        markAsRead();
    }

    private void login() {
        // The loading indicator stays until a service user is assigned or an error is reported.
        getView().showLoading();
        IMClient.getInstance().connect(context(), IMClient.appKeyInfo(context()), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Connected: hide the banner and ask for the service user.
                getView().setConnectStateVisible(false);
                dispatchCustomer();
            }

            @Override
            public void onError(int returnCode, String errorMsg) {
                getView().hideLoading();
                // 8004: the server knows no such user, i.e. nobody is logged in to the app
                if (returnCode == 8004) {
                    getView().showLoginDialog("请先登录");
                } else {
                    getView().showConnectFailedDialog();
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Asks which customer-service user serves the target, then shows the history with that user.
     */
    private void dispatchCustomer() {
        // handler is the IM client's service handler; without it, no request is made.
        if (handler() == null) {
            return;
        }
        try {
            // Only the local user id and the shop id derived from the target are given; the other
            // two arguments are null.
            handler().loadUserInfo(localUserId(), null, null, ImManager.getShopIdFromUid(targetId), new IUserInfoCallback.Stub() {
                @Override
                public void onUserInfo(final User user, String updateShopId, boolean isUpdateCustomerId) {
                    // The callback arrives on a binder thread, so the list and the view are
                    // touched only from the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Setting serviceId enables sending, history loading and read marking.
                            serviceId = user.getUser_id();
                            getView().hideLoading();
                            getView().setTitle(TextUtils.isEmpty(user.getNick_name()) ? "客服" : user.getNick_name());
                            // Passing false loads the latest page and replaces whatever the list
                            // held.
                            loadHistory(false);
                        }
                    });
                }

                @Override
                public void onEvent(int code, String info) {
                    // Any event from this request is treated as a failure to assign a service
                    // user.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideLoading();
                            getView().showConnectFailedDialog();
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            getView().showConnectFailedDialog();
        }
    }

    /**
     * Loads the page of stored messages before the oldest one shown (the latest page at first).
     */
    public void loadHistory(boolean older) {
        if (handler() == null || TextUtils.isEmpty(serviceId)) {
            getView().endLoadingHistory();
            return;
        }
        // With the oldest shown message at time 1500, upTime is 1500; on the first load, or with
        // an empty list, it is 0.
        long upTime = older && !messages.isEmpty() ? messages.get(0).getTime() : 0;
        try {
            // The page is inserted at the front in the order the handler returns it, so that order
            // must be oldest first.
            List<Message> page = handler().loadMessages(serviceId, upTime, PAGE_SIZE);
            List<MessageContent> contents = new ArrayList<>();
            for (Message message : page) {
                contents.add(toContent(message));
            }
            if (!older) {
                // A first-page load replaces the list, so calling dispatchCustomer again does not
                // duplicate the history.
                messages.clear();
            }
            messages.addAll(0, contents);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "load history failed:" + e.getMessage());
        }
        // Loading ends and the list redraws even when the request failed; only the first page
        // scrolls to the bottom.
        getView().endLoadingHistory();
        getView().onMessagesUpdated(!older);
        markAsRead();
    }

    private void markAsRead() {
        if (handler() == null || TextUtils.isEmpty(serviceId)) {
            return;
        }
        try {
            handler().markAsRead(serviceId);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }

    /**
     * A stored message as the chat list shows it.
     */
    private MessageContent toContent(Message message) {
        JSONContent json = null;
        try {
            json = new Gson().fromJson(message.getContent(), JSONContent.class);
        } catch (Exception ignored) {
        }
        MessageContent content;
        // Content that does not parse is looked up as type 0. Types other than image, order and
        // product become a text message.
        switch (Type.setValue(json == null ? 0 : json.getType())) {
            case IMAGE:
                content = new ImageMessage();
                break;
            case ORDER:
                content = new OrderMessage();
                break;
            case PRODUCT:
                content = new ProductMessage();
                break;
            default:
                content = new TextMessage();
                break;
        }
        // A null stored id becomes 0, which send treats as not yet stored.
        content.setId(message.getId() == null ? 0 : message.getId());
        content.setSenderId(message.getFrom_uid());
        content.setTargetId(message.getTo_uid());
        content.setTime(message.getCreate_time());
        content.setContent(message.getContent());
        content.setSendStatus(Status.setValue(message.getSend_status()));
        content.setReceiveStatus(Status.setValue(message.getReceive_status()));
        // The direction comes from comparing the sender with the local user each time, not from
        // stored state.
        content.setDirection(TextUtils.equals(message.getFrom_uid(), localUserId()) ? Direction.SEND : Direction.RECEIVE);
        try {
            // parseContent fills the type-specific fields from the content. If it fails, the error
            // is logged and the message is returned with only the common fields set.
            content.parseContent();
        } catch (Exception e) {
            Logger.error("IM_CHAT", "bad message content:" + message.getContent());
        }
        return content;
    }

    public void sendTextMessage(TextMessage message) {
        send(message);
    }

    public void sendImageMessage(ImageMessage message) {
        send(message);
    }

    /**
     * The orders picked in the order dialog go into the chat one by one.
     */
    public void sendOrderMessages(List<OrderMessage> orderMessages) {
        // Each order goes through send on its own and becomes a separate row, in list order.
        for (OrderMessage orderMessage : orderMessages) {
            send(orderMessage);
        }
    }

    public void sendTyping(TypingMessage message, boolean force) {
        // Typing notices need a service user but, unlike send, show no dialog when it is missing.
        // They are neither added to the list nor tracked by a callback.
        if (handler() == null || TextUtils.isEmpty(serviceId)) {
            return;
        }
        try {
            handler().sendMessage(toStored(message), null);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", e.getMessage());
        }
    }

    /**
     * Builds the stored form from sender, receiver, content and time; the id and statuses are not
     * set here.
     */
    private Message toStored(MessageContent content) {
        Message message = new Message();
        message.setFrom_uid(localUserId());
        message.setTo_uid(serviceId);
        message.setContent(content.createContent());
        message.setCreate_time(content.getTime());
        return message;
    }

    private void send(final MessageContent content) {
        // Without a service user there is no one to address, so the user sees the connect-failed
        // dialog instead.
        if (handler() == null || TextUtils.isEmpty(serviceId)) {
            getView().showConnectFailedDialog();
            return;
        }
        content.setSenderId(localUserId());
        content.setTargetId(serviceId);
        content.setDirection(Direction.SEND);
        // Every send, a resend included, stamps the message with the current time and marks it in
        // progress.
        content.setTime(System.currentTimeMillis());
        content.setSendStatus(Status.INPROGRESS);
        content.setReceiveStatus(Status.CREATE);
        // The wire content is rebuilt from the type-specific fields on every send.
        content.setContent(content.createContent());
        // A resend passes a message that is already in the list, and contains, using the message's
        // equals, keeps it from being added twice.
        if (!messages.contains(content)) {
            messages.add(content);
            getView().onMessageInserted(messages.size() - 1, true);
        }
        Message stored = toStored(content);
        // An id above 0, learned from an earlier send or from history, is copied to the stored
        // form; 0 leaves the id unset.
        if (content.getId() > 0) {
            stored.setId(content.getId());
        }
        try {
            // These callbacks arrive on a binder thread; status changes go through update, which
            // posts to the main thread.
            handler().sendMessage(stored, new IOperationCallback.Stub() {
                @Override
                public void onCode(int code) {
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    update(content, Status.FAIL, 0);
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onUpdate(int type, long value, boolean flag, float progress, double size, String info) {
                    // Update type 0 carries the stored id, which a later resend reuses. Type 2
                    // carries the time of a successful send, which replaces the local time. Other
                    // types are ignored.
                    if (type == 0) {
                        content.setId(value);
                    } else if (type == 2) {
                        update(content, Status.SUCCESS, value);
                    }
                }
            });
        } catch (RemoteException e) {
            update(content, Status.FAIL, 0);
        }
    }

    /**
     * On the main thread, sets the status and, when time is above 0, the time, then redraws
     * without scrolling. FAIL passes 0, so the local time stays.
     */
    private void update(final MessageContent content, final Status status, final long time) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                content.setSendStatus(status);
                if (time > 0) {
                    content.setTime(time);
                }
                getView().onMessagesUpdated(false);
            }
        });
    }

    public List<MessageContent> getMessages() {
        // Returns the live list, which the view reads directly when it redraws.
        return messages;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void onImageClick() {
        // The picked image comes back in handleActivityResult under REQUEST_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) getView()).startActivityForResult(intent, REQUEST_IMAGE);
    }

    public void onCameraClick() {
        // an app that declares CAMERA may start the camera only while it holds it
        if (ContextCompat.checkSelfPermission(context(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in handlePermissionResult, which calls this method again once the
            // permission is granted.
            ActivityCompat.requestPermissions((Activity) getView(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        // Each capture gets a new file named from the current milliseconds, in the external cache
        // when there is one and otherwise in the internal cache.
        cameraFile = new File(context().getExternalCacheDir() != null ? context().getExternalCacheDir()
                : context().getCacheDir(), "im_camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a content URI from the app's FileProvider, whose authority
        // must be declared as the package name plus .fileprovider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context(), context().getPackageName() + ".fileprovider", cameraFile));
        // Grants the camera app read and write access to that URI for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) getView()).startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onOrderClick(View view) {
        // the picked order is sent into this chat
        SendOrderDialogFragment dialog = new SendOrderDialogFragment();
        dialog.setOnOrdersSelectedListener(new SendOrderDialogFragment.OnOrdersSelectedListener() {
            @Override
            public void onOrdersSelected(List<OrderMessage> orderMessages) {
                sendOrderMessages(orderMessages);
            }
        });
        // The view must be a FragmentActivity to supply the fragment manager.
        dialog.show(((FragmentActivity) getView()).getSupportFragmentManager(), "send_order");
    }

    public void onServiceClick() {
        // switch to a human service: ask for a (new) service user for the target
        dispatchCustomer();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results send nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The camera returns no data of its own; the image is the output file, and it is sent only
        // if the camera actually wrote it.
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.exists()) {
            sendImageMessage(ImageMessage.obtain("file://" + cameraFile.getAbsolutePath()));
        } else if (requestCode == REQUEST_IMAGE && intent != null && intent.getData() != null) {
            // A gallery pick arrives as a URI in the result data and is turned into a local file
            // first.
            File file = copyToCache(intent.getData());
            if (file != null) {
                sendImageMessage(ImageMessage.obtain("file://" + file.getAbsolutePath()));
            }
        }
    }

    /**
     * A picked image is copied to a file of the cache, which the image upload reads.
     */
    private File copyToCache(Uri uri) {
        // A file URI already names a readable file, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Content URIs are copied because the upload reads a file; the copy is named from the
        // current milliseconds.
        File file = new File(context().getCacheDir(), "im_pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8192 bytes at a time until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            Logger.error("IM_CHAT", "read picked image failed:" + e.getMessage());
            // Any read or write error returns null, and handleActivityResult then sends nothing.
            return null;
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Granted: start the capture again now that the permission is held. Denied, or an empty
        // result from a cancelled request, shows a long toast instead.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCameraClick();
        } else {
            Toast.makeText(context(), "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
        }
    }

    public void quit() {
        getView().finishActivity();
    }

    public void reLogin() {
        // Runs the whole connect and service assignment again, just as retry does.
        login();
    }

    public void retry() {
        login();
    }

    @Override
    public void onResendClick(MessageContent message) {
        // A resend reuses the same object, so it keeps its row and its stored id.
        send(message);
    }

    @Override
    public void onImageClick(MessageContent message) {
        if (!(message instanceof ImageMessage)) {
            return;
        }
        ImageMessage image = (ImageMessage) message;
        // Prefers the remote URI and falls back to the local one; with neither, nothing opens.
        Uri uri = image.getRemoteUri() != null ? image.getRemoteUri() : image.getLocalUri();
        if (uri != null) {
            Intent intent = new Intent(context(), ShowBigImageActivity.class);
            intent.putExtra("image_url", uri.toString());
            ((Activity) getView()).startActivity(intent);
        }
    }

    @Override
    public void onLinkClick(String title, String url) {
        // Link handling is left entirely to the view.
        getView().openUrl(title, url);
    }
}
