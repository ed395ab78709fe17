/*
 * Keeps the open conversation's messages in one list, oldest first, which the adapter reads
 * through getMessages. initConversation must come first, because loading, sending and incoming
 * handling all return early while the conversation is null. start then registers the IM listener
 * and asks the view to reload, and onDestroy removes the listener. Outgoing messages are listed
 * before their send completes and refreshed by id when it succeeds. Incoming messages arrive from
 * both the listener and the EventBus and are deduplicated by id.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.conversation.model.GroupManager;
import com.priletor.imgroupchat.fileedit.FileEditActivity;
import com.priletor.imgroupchat.fileedit.model.FileEditBean;
import com.priletor.imgroupchat.groupchat.domain.ChatMessage;
import com.priletor.imgroupchat.groupchat.event.GroupMessageEvent;
import com.priletor.imgroupchat.groupchat.message.MessageExtraBuilder;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.priletor.imgroupchat.recordvoice.audio.AutoPlayManager;
import com.priletor.imgroupchat.train.model.TrainSignStatusData;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the chat screen: the conversation's messages (history, pull-down, new ones),
 * sending text, emoji, images, files and voice, playing voice, and the training sign-in.
 */
public class ChatPresenter extends BasePresenter<ChatContract.ChatView, GroupChatModel, BlankResponse> {

    /**
     * Number of messages fetched per page, on the first load and on each pull-down.
     */
    static final int PAGE = 20;
    /** Extra of IMChatActivity.start carrying a shared image or video. */
    static final String SHARE_URI_KEY = "share_uri";
    /** Extra of the file list's answer (IMChatActivity.FILE_JSON_KEY). */
    static final String FILE_JSON_KEY = "file_json_key";

    /**
     * Ordered oldest first; every position handed to the view is an index into this list.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    private TIMConversation conversation;
    private String conversationId;
    private TIMConversationType conversationType;
    private boolean started;
    /**
     * The last tapped row and its position, used by refreshSaveState; the position is -1 until a
     * tap.
     */
    private ChatMessage currentItem;
    private int currentPosition = -1;
    /**
     * Null until the sign status answer arrives, and null for good in non-group chats.
     */
    private TrainSignStatusData signStatus;
    /**
     * Created on the first tap of a voice message.
     */
    private AutoPlayManager playManager;

    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            // Each message goes through addIncoming, which drops those of other conversations.
            for (TIMMessage msg : msgs) {
                addIncoming(msg);
            }
            return false;
        }
    };

    /** The generic content chooser instead of the document picker (no document UI before KitKat). */
    public static boolean useContentChooser() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /** Text shown for a message: its text, or a tag per element kind. */
    public static String summary(TIMMessage msg) {
        // Appends one piece per element in order. For example, a text "hi" followed by a sound
        // with duration 5 gives hi[语音] 5". Element kinds not listed add nothing, so a message made
        // only of them yields an empty string.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Text:
                    b.append(((TIMTextElem) elem).getText());
                    break;
                case Face:
                    b.append("[表情]");
                    break;
                case Image:
                    b.append("[图片]");
                    break;
                case Sound:
                    b.append("[语音] ").append(((TIMSoundElem) elem).getDuration()).append("\"");
                    break;
                case File:
                    b.append("[文件] ").append(((TIMFileElem) elem).getFileName());
                    break;
                case Custom:
                    b.append(((TIMCustomElem) elem).getDesc());
                    break;
                default:
                    break;
            }
        }
        return b.toString();
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The started flag makes the EventBus registration happen only once, even if onStart runs
        // again.
        if (!started && view != null) {
            started = true;
            view.registerEventBus();
        }
    }

    public void start() {
        // Must be paired with the removal in onDestroy, or the listener stays registered.
        TIMManager.getInstance().addMessageListener(messageListener);
        view.reloadConversation();
    }

    public void initConversation(String id, TIMConversationType type) {
        // The id and type are stored even when invalid, but then no conversation is created and
        // later loads and sends do nothing.
        conversationId = id;
        conversationType = type;
        if (StringUtils.isEmpty(id) || type == null) {
            return;
        }
        conversation = TIMManager.getInstance().getConversation(type, id);
        if (type == TIMConversationType.Group) {
            // Group info comes from the local cache, and the sign status is fetched only for group
            // chats.
            view.onGroupInfoLoaded(GroupManager.getInstance().getGroupInfo(id));
            loadTrainSignStatus();
        }
    }

    public void loadMessages(String id) {
        if (conversation == null) {
            return;
        }
        // With no anchor message, the fetch starts from the newest end.
        conversation.getMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                showMessage(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // The page replaces the whole list, and walking it backwards stores it oldest
                // first, so [m5, m4, m3] becomes [m3, m4, m5].
                messages.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    messages.add(new ChatMessage(list.get(i)));
                }
                if (view == null) {
                    return;
                }
                view.refreshAfterSend(true);
                TIMMessageDraft draft = conversation.getDraft();
                // A draft is offered only when it has elements.
                if (draft != null && !draft.getElems().isEmpty()) {
                    view.onDraftLoaded(draft);
                }
                view.loadHistoryMessages();
            }
        });
    }

    public void loadMoreMessages() {
        // With nothing loaded there is no anchor, so the refresh spinner is just stopped.
        if (conversation == null || messages.isEmpty()) {
            view.stopPullRefresh();
            return;
        }
        // The oldest listed message (index 0) is the anchor, so the next page continues before it.
        conversation.getMessage(PAGE, messages.get(0).getData(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.stopPullRefresh();
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                for (TIMMessage msg : list) {
                    // Inserting each at index 0 in the order received reverses the page, so [m2,
                    // m1] prepended to [m3, ...] gives [m1, m2, m3, ...].
                    messages.add(0, new ChatMessage(msg));
                }
                if (view == null) {
                    return;
                }
                view.onItemRangeInserted(list.size());
                view.stopPullRefresh();
            }
        });
    }

    /**
     * Linear search by message id, giving -1 when absent; because ids are compared, a different
     * message object with the same id still matches.
     */
    private int indexOf(TIMMessage msg) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getData().getMsgId().equals(msg.getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    private void addIncoming(TIMMessage msg) {
        // Skips messages of another conversation (type or peer differ) and messages already
        // listed. So a message delivered by both the listener and the EventBus appears once.
        if (view == null || conversation == null || msg.getConversation() == null
                || conversation.getType() != msg.getConversation().getType()
                || !conversation.getPeer().equals(msg.getConversation().getPeer()) || indexOf(msg) >= 0) {
            return;
        }
        messages.add(new ChatMessage(msg));
        view.onItemInserted(messages.size() - 1);
    }

    public void handleGroupMessageEvent(GroupMessageEvent event) {
        if (event != null && event.getMessage() != null) {
            addIncoming(event.getMessage());
        }
    }

    public void sendMessage(final TIMMessage msg) {
        if (conversation == null || msg == null) {
            return;
        }
        // The row is shown before the send finishes. Success refreshes the row found by id, and
        // failure hands the message to the view.
        messages.add(new ChatMessage(msg));
        view.onItemInserted(messages.size() - 1);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (view != null) {
                    view.onSendMessageFailed(code, desc, msg);
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (view != null) {
                    view.onItemChanged(indexOf(sent));
                }
            }
        });
    }

    public void sendBigEmoji(String url) {
        TIMMessage msg = new TIMMessage();
        TIMFaceElem elem = new TIMFaceElem();
        // The url travels as UTF-8 bytes in the face element's data.
        elem.setIndex(-1);
        elem.setData(url.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        sendMessage(msg);
    }

    public void loadUserProfile(String id) {
        view.setTitle(id);
    }

    public void onGroupDetailClick() {
        // Playback is stopped before the group details open.
        stopPlaying();
    }

    public void pickImage() {
        view.openFilePicker();
    }

    public void pickFile(int requestCode) {
        FileEditActivity.launch(getActivity(), requestCode);
    }

    public void showRecordVoice() {
        view.showRecordView();
    }

    public void prepareRecord() {
        // Playback is stopped so it does not run during recording.
        stopPlaying();
    }

    /** Sends the image or video of a picker answer, or of the share uri the chat was opened with (once). */
    public void handleImageIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        // The share extra is read only when the intent has no data uri. It is removed after use,
        // so handling the same intent again sends nothing.
        if (uri == null && intent.getStringExtra(SHARE_URI_KEY) != null) {
            uri = Uri.parse(intent.getStringExtra(SHARE_URI_KEY));
            intent.removeExtra(SHARE_URI_KEY);
        }
        if (uri == null) {
            return;
        }
        String path = UriUtil.getPath(getApplicationContext(), uri);
        // If the uri cannot be resolved to a file path, the uri's own path is used instead.
        if (StringUtils.isEmpty(path)) {
            path = uri.getPath();
        }
        String type = getApplicationContext().getContentResolver().getType(uri);
        TIMMessage msg = new TIMMessage();
        // Video is chosen by a MIME type starting with video, or by a case-insensitive mp4, 3gp or
        // mov ending such as /a/b/clip.MOV. Video goes as a file element named by the uri's last
        // segment; everything else goes as an image.
        if ((type != null && type.startsWith("video")) || path.matches("(?i).*\\.(mp4|3gp|mov)$")) {
            TIMFileElem elem = new TIMFileElem();
            elem.setPath(path);
            elem.setFileName(uri.getLastPathSegment());
            msg.addElement(elem);
        } else {
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path);
            msg.addElement(elem);
        }
        sendMessage(msg);
    }

    /** Sends the group file chosen in the file list. */
    public void handleFileIntent(Intent intent) {
        String json = intent.getStringExtra(FILE_JSON_KEY);
        // A missing or empty answer sends nothing.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        // The bean supplies the remote url, used as the element's path, and the file name.
        FileEditBean bean = JSON.parseObject(json, FileEditBean.class);
        TIMMessage msg = new TIMMessage();
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(bean.getUrl());
        elem.setFileName(bean.getName());
        msg.addElement(elem);
        // The full JSON is kept in the message's custom string under file_json, which forwarding
        // copies along.
        new MessageExtraBuilder(msg).putExtra("file_json", json);
        sendMessage(msg);
    }

    public void onMessageClick(ChatMessage item, int position) {
        // The tapped row is remembered for refreshSaveState even when it holds no sound.
        currentItem = item;
        currentPosition = position;
        TIMMessage msg = item.getData();
        for (int i = 0; i < msg.getElementCount(); i++) {
            // Each sound element found is passed to the same player, in element order.
            if (msg.getElement(i) instanceof TIMSoundElem) {
                if (playManager == null) {
                    playManager = new AutoPlayManager();
                }
                playManager.play(((TIMSoundElem) msg.getElement(i)).getPath());
            }
        }
    }

    private void stopPlaying() {
        if (playManager != null) {
            playManager.stop();
        }
    }

    public ChatMessage getCurrentItem() {
        return currentItem;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void updateItem(ChatMessage item, int position) {
        // Refreshes the given position only when a view exists and the item is non-null.
        if (view != null && item != null) {
            view.onItemChanged(position);
        }
    }

    public void updateItem(TIMMessage message, int position) {
        if (view != null && message != null) {
            view.onItemChanged(position);
        }
    }

    public void refreshSaveState(int state) {
        // Does nothing before any tap. Otherwise the state goes into the tapped message's extras
        // and its remembered row is refreshed.
        if (currentItem != null) {
            new MessageExtraBuilder(currentItem.getData()).putExtra("save_state", state);
            view.onItemChanged(currentPosition);
        }
    }

    /** Marks the message's media as fetched; files are read from their path or url when opened. */
    public void downloadItem(TIMMessage message) {
        // The row is found again by message id, so the index stays right even after older messages
        // were prepended.
        new MessageExtraBuilder(message).putExtra("download_status", 2);
        view.onItemChanged(indexOf(message));
    }

    public String getSignId() {
        return signStatus == null ? null : signStatus.getSignId();
    }

    public boolean needTrainSign() {
        // True only when a status exists, signing is required and it is not done yet. A null
        // status, as in non-group chats, gives false.
        return signStatus != null && signStatus.isNeedSign() && !signStatus.isSigned();
    }

    public void checkTrainSignBeforeExit() {
        view.showTrainSign(signStatus);
    }

    private void loadTrainSignStatus() {
        Map<String, String> params = new HashMap<>();
        // The request names the group by the stored conversation id and the user by the login id.
        params.put("group_id", conversationId);
        params.put("user", String.valueOf(TIMManager.getInstance().getLoginUser()));
        model.request(model.api().trainSignStatus(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                // A missing data object leaves the status null, which hides the button and clears
                // the flag below.
                signStatus = answer.getObject("data", TrainSignStatusData.class);
                if (view == null) {
                    return;
                }
                if (needTrainSign()) {
                    view.showSignButton();
                } else {
                    view.hideSignButton();
                }
                view.setTrainSignFlag(signStatus != null && signStatus.isSigned());
            }

            @Override
            public void onError(String message) {
                // On failure the button is hidden, so no sign-in is offered without a known
                // status.
                if (view != null) {
                    view.hideSignButton();
                }
            }
        });
    }

    public void requestTrainSign(TIMMessage message, String signId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", conversationId);
        params.put("sign_id", signId);
        params.put("user", String.valueOf(TIMManager.getInstance().getLoginUser()));
        model.request(model.api().trainSign(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                if (signStatus != null) {
                    // Marking the cached status as signed makes needTrainSign false from now on,
                    // without a refetch.
                    signStatus.signed = true;
                }
                if (view != null) {
                    view.setTrainSignFlag(true);
                    view.hideSignButton();
                    showMessage("签到成功");
                }
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is removed and playback stopped before the base class tears down.
        TIMManager.getInstance().removeMessageListener(messageListener);
        stopPlaying();
        super.onDestroy();
    }
}
