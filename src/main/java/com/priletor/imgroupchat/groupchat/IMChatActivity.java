/*
 * Runs the chat screen for one Tencent IM conversation, either one-to-one (C2C) or group, and
 * reaches it through the ARouter path that start() builds. onInit reads the conversation id and
 * type from the bundle, initViews puts the presenter's message list into a RecyclerView, and
 * ChatPresenter does the loading, sending and history paging, calling back through the
 * ChatContract.ChatView methods to notify the adapter and scroll. The input bar switches between
 * text with an emoji panel, a hold-to-talk voice panel and attachment icons. Voice capture runs
 * from a permission request through VoiceRecordTask and AudioRecorder to a TIMSoundElem message.
 * EventBus subscriptions, registered in registerEventBus and removed in onDestroy, pass group
 * messages and save or playback status to the presenter.
 */
package com.priletor.imgroupchat.groupchat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.delegate.ViewDelegate;
import com.priletor.core.player.PlayerEvent;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.conversation.model.ConversationEntity;
import com.priletor.imgroupchat.conversation.model.ConversationManager;
import com.priletor.imgroupchat.conversation.model.GroupManager;
import com.priletor.imgroupchat.dialog.TrainSignDialog;
import com.priletor.imgroupchat.groupchat.adapter.ChatAdapter;
import com.priletor.imgroupchat.groupchat.event.GroupMessageEvent;
import com.priletor.imgroupchat.groupchat.message.MessageExtraBuilder;
import com.priletor.imgroupchat.groupchat.helper.VoiceRecordTask;
import com.priletor.imgroupchat.groupchat.presenter.ChatContract;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;
import com.priletor.imgroupchat.groupchat.pullrefresh.ImPullRefreshView;
import com.priletor.imgroupchat.groupchat.save.SaveEvent;
import com.priletor.imgroupchat.groupchat.save.SaveStatusEvent;
import com.priletor.imgroupchat.groupinfo.groupdetail.view.GroupDetailActivity;
import com.priletor.imgroupchat.recordvoice.RecordVoiceLayout;
import com.priletor.imgroupchat.recordvoice.audio.AudioRecorder;
import com.priletor.imgroupchat.train.model.TrainSignStatusData;
import com.priletor.imgroupchat.ui.RichIconTextView;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.ui.VoiceSendingView;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.keyboard.KeyboardHelper;
import com.calravo.emoji.keyboard.PanelSwitchHelper;
import com.calravo.emoji.panel.handler.PanelStateHandler;
import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.emoji.view.RootLinearLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path is the same string start() builds, so ARouter navigation from start() opens this
 * activity.
 */
@Route(path = "/im/group/chat")
public class IMChatActivity extends BaseActivity<ChatPresenter> implements
        View.OnClickListener, ChatContract.ChatView, RecordVoiceLayout.VoiceListener, PtrHandler {

    @BindView(R2.id.chat_title)
    TemplateTitle mTopbar;
    @BindView(R2.id.pull_refresh_view)
    ImPullRefreshView mPullRefreshView;
    @BindView(R2.id.recycler_list)
    RecyclerView mRecyclerList;
    @BindView(R2.id.input_edit)
    EmojiEditText mEmojiEditText;
    @BindView(R.id.btn_send_message)
    ImageView mBtnSend;
    @BindView(R.id.iv_switch_emoji)
    ImageView mIvSwitchEmoji;
    @BindView(R.id.iv_switch_func)
    ImageView mIvSwitchFunc;
    @BindView(R2.id.panel_container)
    PanelLinearLayout mLlPanel;
    @BindView(R.id.emojiconContainer)
    EmojiPanelView mEmojiPanelView;
    @BindView(R2.id.rl_message_rich_text)
    LinearLayout mRlMessageRichTextLayout;
    @BindView(R.id.imageRichIcon)
    RichIconTextView mImageRichIcon;
    @BindView(R.id.fileRichIcon)
    RichIconTextView mFileRichIcon;
    @BindView(R.id.recordVoiceRichIcon)
    RichIconTextView mRecordVoiceRichIcon;
    @BindView(R.id.recordview)
    RecordVoiceLayout mRecordView;
    @BindView(R.id.iv_switch_voice) //语音/键盘 切换
            ImageView mSwitchVoiceBtn;
    @BindView(R.id.layout_chat_input) //输入操作栏
            LinearLayout layout_chat_input;
    @BindView(R2.id.root_container)
    RootLinearLayout root_container;
    @BindView(R2.id.voice_panel)
    TextView voice_panel;
    @BindView(R.id.voice_sending)
    VoiceSendingView voice_sending;

    /**
     * start() puts IDENTIFY_KEY and TYPE_KEY into the route, and onInit and onSaveInstanceState
     * use the same keys, so a bundle written by either side can be read by the other.
     */
    public static String IDENTIFY_KEY = "identify";
    public static String TYPE_KEY = "type";
    public static String FILE_JSON_KEY = "file_json_key";
    public static String SHARE_URI_KEY = "share_uri";
    /**
     * Holds the intent that started or last re-delivered the activity; onNewIntent replaces it,
     * and loadHistoryMessages passes it to presenter.handleImageIntent.
     */
    private Intent currentIntent;
    /**
     * Is true only while a finger is down on the message list: ACTION_DOWN sets it and UP or
     * CANCEL clears it. While it is true, scrollToLatest does not auto-follow new messages.
     */
    private boolean isScrolledToBottom;
    private GestureDetector gestureDetector;
    private static final String TAG = IMChatActivity.class.getSimpleName();
    /**
     * Is static, so every instance of this activity shares it. It is true while the record-voice
     * layout is open, set in showRecordView and cleared by onHide, by a touch on the list and by
     * the back key.
     */
    private static boolean isRecording = false;
    @BindView(R2.id.view_record_mask)
    View viewRecordMask;
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    private String conversationId;
    private TIMConversationType conversationType;

    /**
     * The last title shown for a C2C chat or set through setTitle; updateTitleRunnable reads it at
     * run time.
     */
    private String titleText;

    /**
     * Keeps the screen on while the chat is in the foreground; onPause turns this off again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPullRefreshView != null) mPullRefreshView.setKeepScreenOn(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPullRefreshView != null) mPullRefreshView.setKeepScreenOn(false);
        // Resumes the Fresco pipeline, which the scroll listener pauses during a fling, so it is
        // not left paused when the screen goes to the background.
        Fresco.getImagePipeline().resume();
    }

    /**
     * Opens the chat without a shared URI, the same as calling the four-argument form with null.
     */
    public static void start(Context context, String uid, TIMConversationType type) {
        start(context, uid, type, null);
    }

    /**
     * The type is stored as a Serializable and cast back in onInit. The share URI is added as a
     * string only when it is non-null, so the extra is absent otherwise.
     */
    public static void start(Context context, String uid, TIMConversationType type, Uri shareUri) {
        Postcard tempCard = ARouter.getInstance()
                .build("/im/group/chat")
                .withString(IMChatActivity.IDENTIFY_KEY, uid).withSerializable(IMChatActivity.TYPE_KEY, type);
        if (shareUri != null) {
            tempCard.withString(IMChatActivity.SHARE_URI_KEY, shareUri.toString());
        }
        tempCard.navigation();
    }

    /**
     * A null bundle shows an error and leaves at once. A missing type is not rejected here;
     * conversationType stays null, and initTopBar then only logs.
     */
    @Override
    public void onInit(Bundle bundle, boolean isFirstCreate) {
        if (null == bundle) {
            showMessage("参数错误");
            onBackPressed();
            return;
        }
        // The empty-string default makes a missing key and an empty id take the same
        // TextUtils.isEmpty branch below.
        conversationId = bundle.getString(IDENTIFY_KEY, "");
        if (TextUtils.isEmpty(conversationId)) {
            showMessage("参数错误");
            onBackPressed();
        }

        conversationType = (TIMConversationType) bundle.getSerializable(TYPE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_of_tecent_chat;
    }

    /**
     * Finds the title view by id each time it runs and applies whatever titleText holds at that
     * moment, not the value it had when the runnable was created.
     */
    private Runnable updateTitleRunnable = new Runnable() {
        @Override
        public void run() {
            ((TemplateTitle) findViewById(R.id.chat_title)).setTitleText(titleText);
        }
    };

    /**
     * Hides the soft keyboard at start, sets a vertical list and builds the adapter from
     * presenter.getMessages(). isValidPosition and scrollToLatest check positions against that
     * same presenter list.
     */
    @Override
    public void initViews() {
        currentIntent = getIntent();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, presenter.getMessages());
        chatAdapter.setPresenter(presenter);
        mRecyclerList.setAdapter(chatAdapter);
        initTopBar();
        initRichIcons();
        // The activity itself is the PtrHandler, so a pull-down calls checkCanDoRefresh and then
        // onRefreshBegin.
        mPullRefreshView.setPtrHandler(this);
    }

    /**
     * Styles the image, file and voice entries the same way (13sp text, color_666666), caps the
     * text input and connects the emoji panel to the edit text.
     */
    private void initRichIcons() {
        mImageRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_image_selector);
        mImageRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_picture));
        mImageRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mImageRichIcon.getNameView().setTextSize(13f);
        mFileRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_file_selector);
        mFileRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_file));
        mFileRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mFileRichIcon.getNameView().setTextSize(13f);
        mRecordVoiceRichIcon.getIconView().setBackgroundResource(R.drawable.group_im_chat_voice_selector);
        mRecordVoiceRichIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_sound));
        mRecordVoiceRichIcon.getNameView().setTextColor(getResources().getColor(R.color.color_666666));
        mRecordVoiceRichIcon.getNameView().setTextSize(13f);
        // LengthFilter(800) keeps the box at 800 characters at most; input that would go past the
        // cap, including pasted text, is cut down to fit.
        mEmojiEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        mEmojiPanelView.init(mEmojiEditText, new EmojiPanelView.OnBigEmojiClickListener() {
            @Override
            public void onBigEmojiClick(BigEmojiconEntity bigEmojicon) {
                // A big emoji goes to the presenter as its icon URL rather than into the edit
                // text; an entry with no URL is skipped.
                if (null != bigEmojicon && !TextUtils.isEmpty(bigEmojicon.getIconUrl())) {
                    presenter.sendBigEmoji(bigEmojicon.getIconUrl());
                }
            }
        });
    }

    /**
     * Clamps the target to 0 on an empty list. With 5 items it scrolls to position 4 with offset
     * 0; with 0 items it scrolls to position 0.
     */
    public void scrollToBottom() {
        if (layoutManager == null || chatAdapter == null) return;
        layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1 >= 0 ? chatAdapter.getItemCount() - 1 : 0, 0);
    }

    /**
     * KeyboardHelper reports when the keyboard shows. PanelSwitchHelper switches the shared panel
     * between two triggers: mIvSwitchEmoji opens the emoji panel and mIvSwitchFunc opens the rich
     * attachment layout.
     */
    private void initEmojiPanel() {
        KeyboardHelper.attach(this, mLlPanel, new PanelStateHandler.OnShowingListener() {
            @Override
            public void onShowing(boolean isKeyboardShown) {
                if (isKeyboardShown) {
                    scrollToBottom();
                    mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                }
            }
        });
        PanelSwitchHelper.attach(mLlPanel, mEmojiEditText, new PanelSwitchHelper.SwitchListener() {
            @Override
            public void onSwitch(boolean visible) {
                if (visible) {
                    scrollToBottom();
                    if (mEmojiPanelView.getVisibility() == View.VISIBLE) {
                        // -1 is MATCH_PARENT for the width; the emoji panel gets a fixed height of
                        // 260dp.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ScreenUtils.dp2px(IMChatActivity.this, 260f));
                        mLlPanel.setLayoutParams(layoutParams);
                    }
                    // The attachment layout uses chat_recordview_height, the same dimension
                    // showRecordView applies, so the panel keeps one height when it switches to
                    // the record view.
                    if (mRlMessageRichTextLayout.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset
                                (R.dimen.chat_recordview_height));
                        mLlPanel.setLayoutParams(layoutParams);
                        mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                    } else {
                        mIvSwitchFunc.setBackgroundResource(R.drawable.group_im_type_select_btn_nor);
                    }
                }
            }
        }, new PanelSwitchHelper.PanelTrigger(mEmojiPanelView, mIvSwitchEmoji), new PanelSwitchHelper.PanelTrigger(
                mRlMessageRichTextLayout, mIvSwitchFunc));
    }

    /**
     * Sets the title bar from the conversation type. onNewIntent and reloadConversation call it
     * again so the title follows the current conversation.
     */
    private void initTopBar() {
        // With no type the title bar is left as it is and only an error is logged.
        if (conversationType == null) {
            Logger.e(TAG, "type is null");
            return;
        }
        switch (conversationType) {
            case C2C:
                if (ConversationManager.getInstance().contains(conversationId)) {
                    mTopbar.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    ConversationEntity _entity = ConversationManager.getInstance()
                            .get(conversationId);
                    // Falls back to the raw conversation id when the cached entity is null.
                    titleText = _entity == null ? conversationId : _entity.getName();
                    mTopbar.setTitleText(titleText);
                } else {
                    mTopbar.setMoreImgAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // A peer not found in ConversationManager gets no title here; the profile is
                    // requested from the presenter, and setTitle is the view callback that can
                    // fill it in.
                    presenter.loadUserProfile(conversationId);

                }
                mTopbar.setMoreImgVisibility(true);
                break;
            case Group:
                mTopbar.setMoreImg(R.drawable.icon_title_more);
                mTopbar.setMoreImgAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Notifies the presenter first, then opens GroupDetailActivity with the id
                        // and the cached group name.
                        if (null != presenter) presenter.onGroupDetailClick();
                        GroupDetailActivity.start(IMChatActivity.this,
                                conversationId,
                                GroupManager.getInstance().getGroupName(
                                        conversationId));
                    }
                });
                mTopbar.setTitleText(GroupManager.getInstance().getGroupName(conversationId));
                mTopbar.setMoreImgVisibility(false);
                break;
            default:
                break;
        }

    }


    /**
     * Wires every touch, click, text and scroll listener. initEmojiPanel is called here, so it
     * needs the views that initViews has already bound.
     */
    @Override
    public void initListeners() {
        // The default SimpleOnGestureListener adds no behaviour of its own. Only the detector's
        // return value is used, as the list touch listener's result.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        mRecyclerList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checks the recording state before clearing it. When not recording, a finger
                // lifted from the list closes the panel and keyboard. When recording, any touch
                // closes the record layout and brings back the input bar.
                if (event.getAction() == MotionEvent.ACTION_UP && !isRecording) {
                    PanelSwitchHelper.hidePanelAndKeyboard(mLlPanel);
                    mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                } else if (isRecording) {
                    PanelSwitchHelper.hidePanelAndKeyboard(mLlPanel);
                    layout_chat_input.setVisibility(View.VISIBLE);
                    mRecordView.hideLayout();
                    isRecording = false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isScrolledToBottom = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isScrolledToBottom = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isScrolledToBottom = false;
                        break;
                    default:
                        break;
                }

                return gestureDetector.onTouchEvent(event);
            }

        });
        mBtnSend.setOnClickListener(this);
        mFileRichIcon.setOnClickListener(this);
        mImageRichIcon.setOnClickListener(this);
        mRecordVoiceRichIcon.setOnClickListener(this);
        mSwitchVoiceBtn.setOnClickListener(this);
        initEmojiPanel();
        // When the hold-to-talk panel is showing, touching the emoji switch first brings back the
        // text box. Returning false leaves the event unconsumed, so the panel trigger still gets
        // it.
        mIvSwitchEmoji.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (voice_panel.getVisibility() == View.VISIBLE) {
                    ViewUtils.setGone(voice_panel, true);
                    ViewUtils.setGone(mEmojiEditText, false);
                    mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice));
                }
                return false;
            }
        });
        mRecordView.setmVoiceListener(this);
        // Keeps exactly one of the send button and the function button visible, depending on the
        // text.
        mEmojiEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "  " counts as empty, so the send button is set
                // gone and the function button shown.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                    ViewUtils.setGone(mBtnSend, true);
                    ViewUtils.setGone(mIvSwitchFunc, false);
                } else {
                    ViewUtils.setGone(mIvSwitchFunc, true);
                    ViewUtils.setGone(mBtnSend, false);
                }
            }
        });

        // Hold-to-talk. voiceCancelled is reset on every event and set true on UP or CANCEL. If
        // the permission result arrives after the finger is already lifted, the recording does not
        // start.
        voice_panel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                voiceCancelled = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        requestRecordPermission();
                        // Scrolls to the newest message when the press begins.
                        scrollToLatest(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        voiceCancelled = true;
                        int top = view.getTop();
                        int bottom = view.getBottom();
                        int left = view.getLeft();
                        int right = view.getRight();
                        // touch coordinates are relative to the view, bounds are in parent coordinates
                        float x = event.getX() + left;
                        float y = event.getY() + top;
                        // Example: with left=100 and right=300, a touch at getX()=250 maps to
                        // x=350, which is past the right edge, so the recording is cancelled;
                        // getX()=50 maps to x=150, which is inside, so it is sent.
                        if (x < left || x > right || y < top || y > bottom) {
                            cancelVoiceRecord();
                        } else {
                            finishVoiceRecord();
                        }
                        break;
                    // A CANCEL from the system always discards the recording and shows the
                    // too-short message.
                    case MotionEvent.ACTION_CANCEL:
                        voiceCancelled = true;
                        cancelVoiceRecord();
                        showToastRes(R.string.chat_audio_too_short);
                        break;
                }
                return true;
            }
        });
        // Pauses Fresco image loading while the list settles after a fling and resumes it while
        // dragging or when idle.
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                    default:
                        break;
                }
            }

        });
        viewRecordMask.setOnClickListener(this);
        // The sign button's clicks go to the sign_button branch of onClick.
        mSignButton.setOnClickListener(this);
    }

    /**
     * Is true from a granted start until the next cancel or finish. It keeps a second start from
     * opening another recording and a second stop from sending twice.
     */
    private boolean isVoicePressed = false;
    private int lastPosition = -1;
    boolean voiceCancelled;

    /**
     * Recording starts only when permission is granted, the finger has not been lifted and no
     * recording is already running. A denial shows the permission message.
     */
    private void requestRecordPermission() {
        requestRecordPermission(new RecordVoiceLayout.PermissionCallback() {
            @Override
            public boolean onResult(boolean permitted) {
                if (permitted && !voiceCancelled) {
                    if (!isVoicePressed) {
                        isVoicePressed = true;
                        updateVoicePanel();
                        startVoiceSending();
                    }
                } else if (!permitted) {
                    showToastRes(R.string.record_permission);
                }
                return false;
            }
        });
    }

    /**
     * Does nothing unless a recording is running. It resets the panel and throws the recording
     * away.
     */
    private void cancelVoiceRecord() {
        if (isVoicePressed) {
            isVoicePressed = false;
            updateVoicePanel();
            cancelVoiceSending();
        }
    }

    /**
     * Does the same as cancelVoiceRecord but sends the result. The max-duration listener also
     * calls it, and a later finger-up then does nothing because isVoicePressed is already false.
     */
    private void finishVoiceRecord() {
        if (isVoicePressed) {
            isVoicePressed = false;
            updateVoicePanel();
            sendVoiceMessage();
        }
    }

    /**
     * Call it after changing isVoicePressed; it shows "release to send" while pressed and "press
     * to talk" otherwise.
     */
    private void updateVoicePanel() {
        if (isVoicePressed) {
            voice_panel.setText(getResources().getString(R.string.chat_release_send));
            voice_panel.setBackground(getResources().getDrawable(R.drawable.btn_voice_pressed));
        } else {
            voice_panel.setText(getResources().getString(R.string.chat_press_talk));
            voice_panel.setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
        }
    }

    private AudioRecorder voiceRecorder;

    /**
     * Creates the recorder the first time it is needed, using the application context. When the
     * maximum duration is reached it finishes as if the finger were lifted, and onDestroy releases
     * it.
     */
    public AudioRecorder getVoiceRecorder() {
        if (voiceRecorder == null) {
            voiceRecorder = new AudioRecorder(getApplicationContext());
            voiceRecorder.setMaxDurationListener(new AudioRecorder.MaxDurationListener() {

                @Override
                public void onMaxDurationReached() {
                    finishVoiceRecord();
                }
            });
        }
        return voiceRecorder;
    }

    private void cancelVoiceSending() {
        voice_sending.stopSending();
        voice_sending.setVisibility(View.GONE);
        getVoiceRecorder().stopRecord();
    }

    /**
     * Stops recording before reading the data. Data under 100 bytes is dropped without a message.
     * Otherwise the duration decides: below 1 shows too short, above 60 shows too long, anything
     * else is sent, so 0 is rejected and 30 is sent.
     */
    private void sendVoiceMessage() {
        voice_sending.stopSending();
        voice_sending.setVisibility(View.GONE);
        getVoiceRecorder().stopRecord();
        byte[] voiceData = getVoiceRecorder().getRecordData();
        if (voiceData == null || voiceData.length < 100)
            return;
        if (getVoiceRecorder().getDuration() < 1) {
            showToastRes(R.string.chat_audio_too_short);
        } else if (getVoiceRecorder().getDuration() > 60) {
            showToastRes(R.string.chat_audio_too_long);
        } else {
            presenter.sendMessage(buildVoiceMessage(getVoiceRecorder().getDuration(), getVoiceRecorder().getFilePath()));
        }

    }

    /**
     * Builds a message with one sound element carrying the path and duration. MessageExtraBuilder
     * is created on this message to add the file path and a download_status of 2, and the message
     * itself is returned.
     */
    private TIMMessage buildVoiceMessage(long duration, String path) {
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        msg.addElement(elem);
        MessageExtraBuilder builder = new MessageExtraBuilder(msg);
        builder.putExtra("audio_file_path", path);
        builder.putExtra("download_status", 2);
        return msg;
    }

    private void startVoiceSending() {
        voice_sending.setVisibility(View.VISIBLE);
        voice_sending.startSending();
        // 60 * 1000 = 60000 is passed to the recorder as its limit.
        getVoiceRecorder().startRecord(60 * 1000);
    }

    /**
     * Replaces currentIntent and reloads. conversationId and conversationType keep the values
     * onInit read, and loadIntentData works from those fields.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
        initTopBar();
        loadIntentData(intent);
    }

    /**
     * The presenter is started before this activity subscribes to EventBus; onDestroy
     * unsubscribes.
     */
    @Override
    public void registerEventBus() {
        presenter.start();
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the conversation, then loads its messages, both from the fields rather than from the
     * intent argument.
     */
    public void loadIntentData(Intent intent) {
        presenter.initConversation(conversationId, conversationType);
        presenter.loadMessages(conversationId);
    }

    @Override
    public void onDraftLoaded(TIMMessageDraft data) {
        // The draft is appended after any text already in the box instead of replacing it.
        mEmojiEditText.getText().append(buildSpannableText(data.getElems(), this));
    }

    /**
     * Builds the display text element by element: text elements are added as they are, face
     * elements become image spans over their index digits, and other element types are skipped.
     */
    public static SpannableStringBuilder buildSpannableText(List<TIMElem> elems, Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < elems.size(); ++i) {
            switch (elems.get(i).getType()) {
                case Text:
                    ssb.append(((TIMTextElem) elems.get(i)).getText());
                    break;
                case Face:
                    TIMFaceElem face = (TIMFaceElem) elems.get(i);
                    int index = ssb.length();
                    InputStream is;
                    try {
                        is = context.getAssets().open(String.format("emoticon/%d.gif", face.getIndex()));
                        if (is == null) {
                            break;
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Matrix matrix = new Matrix();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Scales both axes by 2 with filtering, so a 32x32 emoticon becomes 64x64.
                        matrix.postScale(2, 2);
                        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width,
                                height, matrix, true);
                        ImageSpan span = new ImageSpan(context, bitmap2,
                                ImageSpan.ALIGN_BASELINE);
                        ssb.append(String.valueOf(face.getIndex()));
                        // Example: index 12 added when the builder holds 5 chars appends "12" and
                        // spans 5 to 7. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
                        // outside the image.
                        ssb.setSpan(span, index, index + digitLength(face.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        is.close();
                    } catch (IOException e) {
                        break;
                    }
                default:
                    break;
            }
        }
        return ssb;
    }

    /**
     * Counts the characters of the decimal form, so 7 gives 1, 123 gives 3 and -5 gives 2.
     */
    private static int digitLength(int number) {
        return String.valueOf(number).length();
    }

    /**
     * Only these two codes show the shut_up message. Every failure refreshes the list and scrolls
     * to the newest message.
     */
    @Override
    public void onSendMessageFailed(int code, String desc, TIMMessage msg) {
        if (code == 10017 || code == 20012) {
            showToastRes(R.string.shut_up);
        }
        refreshAfterSend(true);
    }

    /**
     * Acts only when the back key is released. An open panel is closed and the key consumed. When
     * recording, the input bar comes back and the key continues to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mLlPanel.getVisibility() == View.VISIBLE && !isRecording) {
                PanelSwitchHelper.hidePanelAndKeyboard(mLlPanel);
                mIvSwitchFunc.setImageResource(R.drawable.group_im_type_select_btn_nor);
                return true;
            } else if (isRecording) {
                layout_chat_input.setVisibility(View.VISIBLE);
                isRecording = false;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @BindView(R.id.sign_button)
    ImageView mSignButton;

    /**
     * Routes the clicks of the send button, the attachment icons, the voice switch and the sign
     * button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_message) { //发送text文本消息
            // Empty or whitespace-only text is not sent; sent text is trimmed, and the box is
            // cleared after the message goes to the presenter.
            if (TextUtils.isEmpty(mEmojiEditText.getText().toString()) || TextUtils.isEmpty(mEmojiEditText.getText().toString().trim())) {
                return;
            }
            String text = mEmojiEditText.getText().toString().trim();
            presenter.sendMessage(buildTextMessage(text));
            mEmojiEditText.setText("");
        } else if (view.getId() == R.id.imageRichIcon) {//发送图片消息
            presenter.pickImage();
        } else if (view.getId() == R.id.fileRichIcon) {
            // 300 is the request code that onActivityResult sends on to handleFileIntent.
            presenter.pickFile(300);
        } else if (view.getId() == R.id.recordVoiceRichIcon) {
            presenter.showRecordVoice();
            ViewUtils.setGone(layout_chat_input, true);

        } else if (view.getId() == R.id.iv_switch_voice) {
            toggleVoiceInput();

        } else if (view.getId() == R.id.voice_sending) {
            toggleVoiceInput();

        } else if (view.getId() == R.id.sign_button) {
            // Without a sign id the click does nothing; with one, the presenter gets a null
            // message and -1 along with it.
            if (TextUtils.isEmpty(presenter.getSignId())) {
                return;
            }
            presenter.requestTrainSign((TIMMessage) null, presenter.getSignId(), -1);
        }
    }


    private TIMMessage buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        return msg;
    }


    /**
     * Switching to voice hides the edit text, closes the panel and keyboard and clears the typed
     * text. Switching back restores the text box and the voice icon.
     */
    private void toggleVoiceInput() {
        if (isTextInputVisible()) {
            ViewUtils.setGone(mEmojiEditText, true);
            ViewUtils.setGone(voice_panel, false);
            mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_normal_pan));
            if (mLlPanel != null && mLlPanel.getVisibility() == View.VISIBLE) {
                PanelSwitchHelper.hidePanelAndKeyboard(mLlPanel);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && mEmojiEditText != null) {
                inputMethodManager.hideSoftInputFromWindow(mEmojiEditText.getWindowToken(), 0);
                mEmojiEditText.setText("");
            }
        } else {
            ViewUtils.setGone(mEmojiEditText, false);
            ViewUtils.setGone(voice_panel, true);
            mSwitchVoiceBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_voice));
        }
    }

    private boolean isTextInputVisible() {
        return mEmojiEditText.getVisibility() == View.VISIBLE;
    }

    /**
     * Below API 19, or when ChatPresenter.useContentChooser() is true, it uses the content
     * chooser; otherwise it uses ACTION_OPEN_DOCUMENT. Any exception is caught, so a picker that
     * fails to launch leaves the screen as it was.
     */
    @Override
    public void openFilePicker() {
        try {
            if (Build.VERSION.SDK_INT < 19) {
                openContentChooser();
            } else {
                if (ChatPresenter.useContentChooser()) {
                    openContentChooser();
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    //设置最大文件可选20M
                    intent.putExtra("android.intent.extra.sizeLimit", 1024L * 1024 * 20);
                    startActivityForResult(intent, 200);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks for images or videos through ACTION_GET_CONTENT with request code 200, the code
     * onActivityResult sends to handleImageIntent.
     */
    private void openContentChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra("android.intent.extra.sizeLimit", 1024L * 1024 * 20);
        startActivityForResult(
                Intent.createChooser(intent, ""),
                200);
    }

    /**
     * Sets the shared recording flag and gives the panel the record-view height.
     */
    @Override
    public void showRecordView() {
        isRecording = true;
        mRecordView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.chat_recordview_height));
        mLlPanel.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshAfterSend(boolean toScrollToLatest) {
        notifyDataChanged();
        scrollToLatest(toScrollToLatest);
    }

    /**
     * When asked, it jumps to the last item. Then, unless a finger is on the list, it also follows
     * when the second-to-last message is the last visible one: with 10 messages and 8 visible last
     * it moves to 9, with 5 visible last it stays.
     */
    public void scrollToLatest(boolean toScrollToLatest) {
        if (layoutManager == null || chatAdapter == null) return;
        if (toScrollToLatest) layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
        if (null == presenter || CollectionUtils.isEmpty(presenter.getMessages())) {
            return;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = presenter.getMessages().size();
        // The check uses the presenter list size, but the scroll target is the adapter count minus
        // one.
        if (!isScrolledToBottom && lastVisibleItemPosition == itemCount - 2) {
            layoutManager.scrollToPosition(chatAdapter.getItemCount() - 1);
        }

    }

    /**
     * Ends the pull-down indicator that onRefreshBegin started.
     */
    @Override
    public void stopPullRefresh() {
        if (null != mPullRefreshView) mPullRefreshView.refreshComplete();
    }

    /**
     * Inserts the block at position 0, as older history, then scrolls to its last row. With 20
     * loaded, rows 0 to 19 are inserted and position 19 is shown.
     */
    @Override
    public void onItemRangeInserted(int itemCount) {
        if (chatAdapter == null) return;
        chatAdapter.notifyItemRangeInserted(0, itemCount);
        layoutManager.scrollToPosition(itemCount - 1);
    }

    @Override
    public void onItemInserted(int position) {
        if (chatAdapter == null) return;
        Logger.i(TAG, "onNotifyItemInserted position:" + position + "||adapter's count:" + chatAdapter.getItemCount());
        chatAdapter.notifyItemInserted(position);
        // Passes false, so the view follows only under the second-to-last rule in scrollToLatest.
        scrollToLatest(false);
    }

    /**
     * Positions outside the presenter list are ignored. The notify is posted through mRecordView,
     * so it runs later on the main thread instead of inline.
     */
    @Override
    public void onItemChanged(final int position) {
        if (chatAdapter == null || mRecyclerList == null)
            return;
        if (!isValidPosition(position))
            return;
        mRecordView.post(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "change item status || positon:" + position + "||mRecyclerList.isLayoutFrozen():" + mRecyclerList.isLayoutFrozen());
                chatAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Accepts 0 up to size minus one; with 3 messages, 0 to 2 pass while -1 and 3 fail. A null
     * presenter or an empty list rejects every position.
     */
    private boolean isValidPosition(int position) {
        if (null == presenter || CollectionUtils.isEmpty(presenter.getMessages())) {
            return false;
        }
        return position > -1 && position < presenter.getMessages().size();
    }

    @Override
    public void notifyDataChanged() {
        if (null != chatAdapter) chatAdapter.notifyDataSetChanged();
    }

    /**
     * Empty titles are ignored; a non-empty one is stored in titleText and shown.
     */
    @Override
    public void setTitle(String title) {
        if (mTopbar != null && !StringUtils.isEmpty(title)) {
            mTopbar.setTitleText(this.titleText = title);
        }
    }

    /**
     * Rebuilds the title and reloads messages for the current id and type.
     */
    @Override
    public void reloadConversation() {
        initTopBar();
        loadIntentData(getIntent());
    }

    /**
     * Passes currentIntent, which onNewIntent may have replaced, to the presenter's image-intent
     * handling.
     */
    @Override
    public void loadHistoryMessages() {
        presenter.handleImageIntent(currentIntent);
    }

    /**
     * Sets the title only when every level down to a non-empty group name is present.
     */
    @Override
    public void onGroupInfoLoaded(TIMGroupCacheInfo groupInfo) {
        if (null != presenter && null != groupInfo && null != groupInfo.getGroupInfo() && !StringUtils.isEmpty(groupInfo.getGroupInfo().getGroupName())) {
            mTopbar.setTitleText(groupInfo.getGroupInfo().getGroupName());
        }
    }

    protected ViewDelegate createViewDelegate() {
        return null;
    }

    /**
     * Code 200 comes from the media pickers and 300 from pickFile. Only RESULT_OK with data is
     * passed on; every other result is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(TAG, "activity callback success||requestCode :" + requestCode + "||resultCode:" + resultCode + "||data.getData():");

        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                presenter.handleImageIntent(data);
            }
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.handleFileIntent(data);
        }
    }

    /**
     * Voice recorded in RecordVoiceLayout arrives as a finished message and goes straight to the
     * presenter, unlike the hold-to-talk path, which builds the message here.
     */
    @Override
    public void sendVoiceMessage(TIMMessage voiceMessage) {
        presenter.sendMessage(voiceMessage);
    }

    /**
     * Counts how many of the two requested permissions were granted in the current request; each
     * request resets it to 0.
     */
    private int permissionGrantCount = 0;

    @Override
    public void requestRecordPermission(final RecordVoiceLayout.PermissionCallback callback) {
        permissionGrantCount = 0;
        // requestEach emits one Permission per requested permission, so recording starts only when
        // the count reaches 2. A denial that can still be asked again only logs and leaves the
        // callback uncalled.
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    Logger.e(TAG, permission.name + " is granted.");
                    permissionGrantCount++;
                    if (permissionGrantCount == 2) {
                        startVoiceRecord(callback);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    Logger.e(TAG,
                            permission.name + " is denied. More info should be provided.");
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    Logger.e(TAG, permission.name + " is denied.");
                    // A permanent denial reports false, once for each permission denied this way.
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * VoiceRecordTask checks recording; when it reports permitted, the presenter prepares first
     * and then the callback is told. A null callback means nothing happens at all, and
     * prepareRecord is not called either.
     */
    private void startVoiceRecord(final RecordVoiceLayout.PermissionCallback callback) {
        VoiceRecordTask voiceRecordTask = new VoiceRecordTask(getApplicationContext(), new VoiceRecordTask.Callback() {
            @Override
            public void onResult(boolean permitted) {
                if (callback != null) {
                    if (permitted && null != presenter)
                        presenter.prepareRecord();
                    callback.onResult(permitted);
                }
            }
        });
        voiceRecordTask.start();
    }

    /**
     * Called when the record layout hides; it clears the shared flag and shows the input bar
     * again.
     */
    @Override
    public void onHide() {
        isRecording = false;
        ViewUtils.setGone(layout_chat_input, false);
    }

    @Override
    public void onRecordStart() {
        if (null != presenter) {
            presenter.prepareRecord();
        }
    }

    @Override
    public void onRecordingStateChanged(boolean visible) {
        ViewUtils.setGone(viewRecordMask, visible);
    }

    /**
     * Stops all recording and playback work in the record layout whenever the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != mRecordView) {
            mRecordView.stopAll();
        }
    }

    /**
     * Hides the record layout, stops the recorder if it is running, then releases it and sets it
     * to null. It also dismisses and releases the sign dialog and unsubscribes from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecordView != null) {
            mRecordView.hideLayout();
        }
        if (voiceRecorder != null) {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.stopRecord();
            }
            voiceRecorder.release();
            voiceRecorder = null;
        }
        if (trainSignDialog != null) {
            trainSignDialog.dismiss();
            trainSignDialog.release();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Home stops the record layout. Back with the record layout visible stops it, hides it and
     * consumes the key before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (null != mRecordView) {
                mRecordView.stopAll();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRecordView.getVisibility() == View.VISIBLE) {
                mRecordView.stopAll();
                mRecordView.hideLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ptr 下拉刷新回调*
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        //下拉刷新 滚动到顶部
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerList, header);
    }

    /**
     * Asks the presenter for older messages; stopPullRefresh is the callback that ends the
     * refresh.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (null == presenter) return;
        presenter.loadMoreMessages();
    }

    /**
     * Writes the id and type under the same keys onInit reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.putString(IDENTIFY_KEY, conversationId);
            outState.putSerializable(TYPE_KEY, conversationType);
        }
    }

    /**
     * EventBus delivers on the main thread; group message events go straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupMessageEvent event) {
        if (null == presenter) return;
        presenter.handleGroupMessageEvent(event);
    }

    /**
     * Type 1 updates the presenter's current item at its current position, type 2 refreshes the
     * save state with 2, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveEvent saveEvent) {
        if (null == saveEvent || null == presenter) return;
        if (1 == saveEvent.getType()) {
            presenter.updateItem(presenter.getCurrentItem(), presenter.getCurrentPosition());
        } else if (2 == saveEvent.getType()) {
            presenter.refreshSaveState(2);
        }
    }

    /**
     * Only a PlayerEvent of type 1 matters; it refreshes the save state with 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerEvent event) {
        if (null == event || null == presenter) return;
        if (1 == event.getType()) {
            presenter.refreshSaveState(3);
        }
    }

    /**
     * Needs a current item that has data. Status 1 downloads that data, status 2 updates with the
     * item, status 3 updates with the item's data, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveStatusEvent statusEvent) {
        if (null == presenter || null == statusEvent || null == presenter.getCurrentItem() || null == presenter.getCurrentItem().getData())
            return;
        switch (statusEvent.getStatus()) {
            case 1:
                presenter.downloadItem(presenter.getCurrentItem().getData());
                break;
            case 2:
                presenter.updateItem(presenter.getCurrentItem(), presenter.getCurrentPosition());
                break;
            case 3:
                presenter.updateItem(presenter.getCurrentItem().getData(), presenter.getCurrentPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public void showSignButton() {
        if (null == mSignButton) return;
        ViewUtils.setGone(mSignButton, false);
    }

    @Override
    public void hideSignButton() {
        if (null == mSignButton) return;
        ViewUtils.setGone(mSignButton, true);
    }

    /**
     * Set through setTrainSignFlag; when true, onBackPressed skips the exit sign check.
     */
    private boolean hasTrainSign;

    @Override
    public void setTrainSignFlag(boolean flag) {
        this.hasTrainSign = flag;
    }

    /**
     * Created on first use and reused for later calls; onDestroy dismisses and releases it.
     */
    private TrainSignDialog trainSignDialog;

    @Override
    public void showTrainSign(TrainSignStatusData statusData) {
        if (trainSignDialog == null)
            trainSignDialog = new TrainSignDialog(getActivity());
        trainSignDialog.setData(true, statusData);
        trainSignDialog.show();
    }

    /**
     * Read in onBackPressed for the train_assistant_switch flag, defaulting to false.
     */
    PreferenceStore trainAssistantManager;

    @Override
    public void onBackPressed() {

        // All of these must hold for the sign check to replace a normal back: the switch is on,
        // the conversation is a group, the presenter requires a sign and no sign flag is set. If
        // any fails, the activity closes as usual.
        if (trainAssistantManager.getBoolean("train_assistant_switch", false) && conversationType != null && conversationType == TIMConversationType.Group && presenter != null && presenter.needTrainSign() && !hasTrainSign) {
            presenter.checkTrainSignBeforeExit();
        } else {
            super.onBackPressed();
        }

    }
}
