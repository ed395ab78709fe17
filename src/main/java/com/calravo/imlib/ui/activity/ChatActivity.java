/*
 * Provides an abstract MVP chat screen: the ChatPresenter owns the message list and does sending,
 * history loading, permission and result handling, and this activity renders it and forwards user
 * input. initViews finds the views, styles the attachment icons and binds the adapter to the
 * presenter's message list. initEvents then wires clicks, the text watcher, the emoji and function
 * panels and a fling detector that pulls history. The presenter calls back through the ChatView
 * methods to refresh the list, change the title, show typing state or end history loading.
 * Subclasses decide whether the top-right button may show and what a long press on the title does.
 */
package com.calravo.imlib.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.screen.ScreenUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.emoji.bean.BigEmojiconEntity;
import com.calravo.emoji.keyboard.KeyboardHelper;
import com.calravo.emoji.keyboard.PanelSwitchHelper;
import com.calravo.emoji.panel.handler.PanelStateHandler;
import com.calravo.emoji.view.EmojiEditText;
import com.calravo.emoji.view.EmojiPanelView;
import com.calravo.emoji.view.PanelLinearLayout;
import com.calravo.imlib.R;
import com.calravo.imlib.core.base.BaseCoreMVPActivity;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.message.ImageMessage;
import com.calravo.imlib.core.message.TextMessage;
import com.calravo.imlib.core.message.TypingMessage;
import com.calravo.imlib.ui.adapter.ChatAdapter;
import com.calravo.imlib.ui.presenter.ChatPresenter;
import com.calravo.imlib.ui.callback.MessageCallback;
import com.calravo.imlib.ui.view.IMTopBarView;
import com.calravo.imlib.ui.view.RichIconTextView;

/**
 * Acts as the presenter's view, the click listener for the send button and attachment icons, and
 * the touch listener of the message list.
 */
public abstract class ChatActivity extends BaseCoreMVPActivity implements View.OnClickListener,
        View.OnTouchListener, ChatPresenter.ChatView {

    // 聊天列表显示RecycleView
    private RecyclerView recyclerView;
    // 聊天列表适配器
    private ChatAdapter adapter;
    // LinearLayoutManager
    private LinearLayoutManager layoutManager;
    // 连接状态View
    private TextView connectStateView;
    // Title
    private String title;
    // 正在输入时间
    private long lastTypingTime;
    // 输入框
    private EmojiEditText messageEdit;
    // 主布局
    private PanelLinearLayout rootPanel;
    // 表情
    private ImageView switchEmojiView;
    //功能切换（相册，照相等）
    private ImageView switchFuncView;
    // 发送按钮
    private ImageView sendButton;
    // 表情面板
    private EmojiPanelView emojiPanel;
    // 功能富文本
    private LinearLayout richTextLayout;
    // 相册
    private RichIconTextView imageIcon;
    // 相机
    private RichIconTextView cameraIcon;
    // 订单
    private RichIconTextView orderIcon;
    // 加载历史消息Progress
    public ProgressBar loadingProgress;
    // TopBar
    public IMTopBarView topBarView;
    // 延时任务
    private Handler handler = new Handler();
    // 是否正在加载历史消息
    private boolean loadingHistory = false;
    // Layout View的手势事件监听器
    private GestureDetector gestureDetector;

    /**
     * Delegates to createChatPresenter, so subclasses swap the presenter there; it is built with
     * getChatView(), which defaults to this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    @Override
    protected BaseView getPresenterView() {
        return getChatView();
    }

    protected ChatPresenter createChatPresenter() {
        return new ChatPresenter(getChatView());
    }

    /**
     * The presenter gets the new intent before setIntent replaces the one getIntent returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((ChatPresenter) getPresenter()).handleNewIntent(intent);
        setIntent(intent);
        // On API level 21 and higher, an intent carrying REORDER_TO_FRONT also starts
        // TrickActivity in a new task; on lower levels the flag causes nothing extra here.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                Intent backIntent = new Intent(this, TrickActivity.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(backIntent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that arrive while the activity is finishing are dropped without reaching the
        // presenter.
        if (isFinishing()) {
            return;
        }
        ((ChatPresenter) getPresenter()).handleActivityResult(requestCode, resultCode, intent);
    }

    protected ChatPresenter.ChatView getChatView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ChatPresenter) getPresenter()).onResume();
    }

    /**
     * 初始化表情面板
     */
    private void setupEmojiPanel() {
        // 1. 底部栏
        KeyboardHelper.attach(this, rootPanel, new PanelStateHandler.OnShowingListener() {
            @Override
            public void onShowing(boolean showPanel) {
                // When the bottom panel appears, the list jumps to its last item so the newest
                // message stays visible, and the function toggle icon returns to its normal state.
                if (showPanel) {
                    // 弹出Panel
                    scrollToBottom();
                    switchFuncView.setImageResource(R.drawable.im_type_select_btn_nor);//切换图标
                }
            }
        });
        //软件盘钩子函数监听
        PanelSwitchHelper.attach(rootPanel, messageEdit, new PanelSwitchHelper.SwitchListener() {
            @Override
            public void onSwitch(boolean softInputVisible) {
                // When the keyboard opens, the list scrolls to the end. The root panel height is
                // fixed at 260 dp if the emoji panel is visible, or at 220 dp with the pressed
                // function icon if the rich layout is visible. The two triggers passed after this
                // listener pair each panel with the icon that toggles it.
                if (softInputVisible) {
                    // 弹出键盘
                    scrollToBottom();
                    if (emojiPanel.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(ChatActivity.this,  260f));
                        rootPanel.setLayoutParams(param);
                    }

                    if (richTextLayout.getVisibility() == View.VISIBLE) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2pxInt(ChatActivity.this, 220));
                        rootPanel.setLayoutParams(param);
                        switchFuncView.setImageResource(R.drawable.im_type_select_btn_pressed);//切换图标
                    } else {
                        switchFuncView.setImageResource(R.drawable.im_type_select_btn_nor);//切换图标
                    }
                }
            }
        }, new PanelSwitchHelper.PanelTrigger(emojiPanel, switchEmojiView), new PanelSwitchHelper.PanelTrigger(richTextLayout, switchFuncView));

    }

    /**
     * 初始化侦听器
     */
    protected void initListeners() {
        // Reads every field that initViews assigns, so it must run after initViews. List touches
        // go to onTouch, which uses the gesture detector built at the end of this method.
        recyclerView.setOnTouchListener(this);
        imageIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        orderIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // 初始化表情面板
        setupEmojiPanel();

        topBarView.setIMTopBarStyle(IMTopBarView.IMTopBarStyle.CHAT_STYLE);
        // 左上角返回按钮点击事件
        topBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 右上角按钮点击事件
        topBarView.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTopBarRightClick();
            }
        });

        //右上角人工客服点击事件
        topBarView.getRightTextView().setText("人工客服");
        topBarView.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatPresenter) getPresenter()).onServiceClick();
            }
        });

        topBarView.getMiddleTextView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onTitleLongClick();
                // Returns false, so the long press is not consumed and the title may still deliver
                // an ordinary click.
                return false;
            }
        });

        // The presenter is cast to MessageCallback, so whatever createChatPresenter returns must
        // implement it or this throws ClassCastException.
        if (adapter != null) {
            adapter.setMessageCallback((MessageCallback) getPresenter());
        }

        // 输入文字变化监听（正在输入）
        messageEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 发出“正在输入”事件
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(s.toString().trim())) {
                    ViewUtils.setHidden(switchFuncView, true);
                    ViewUtils.setHidden(sendButton, false);
                    if (SystemClock.elapsedRealtime() - lastTypingTime > 5000) {
                        TypingMessage typingMessage = TypingMessage.obtain();
                        ((ChatPresenter) getPresenter()).sendTyping(typingMessage, false);
                        lastTypingTime = SystemClock.elapsedRealtime();
                    }
                } else {
                    ViewUtils.setHidden(sendButton, true);
                    ViewUtils.setHidden(switchFuncView, false);
                }
            }
        });

        // Only onFling does any work, and every callback returns false, so the RecyclerView still
        // handles its own scrolling.
        gestureDetector = new GestureDetector(ChatActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A downward fling needs more than 120 px of travel and a vertical speed over 200
                // px/s. For example, a drag from y=300 to y=450 at 500 px/s qualifies because 150
                // > 120, while one from 300 to 400 does not.
                if (e1 == null || e2 == null) {
                    return false;
                } else if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200) {
                    // Fling down
                    if (isAtListTop() && !loadingHistory) {
                        // The loadingHistory flag blocks repeat flings until endLoadingHistory.
                        // The progress bar shows at once, and the presenter's loadHistory(true)
                        // runs 400 ms later on the main-thread handler.
                        beginLoadingHistory();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ChatPresenter) getPresenter()).loadHistory(true);
                            }
                        }, 400);
                    }
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((ChatPresenter) getPresenter()).handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any finger lift on the list closes the panel and keyboard. Every event, that lift
        // included, still goes to the gesture detector, and its result is returned as this
        // listener's verdict.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PanelSwitchHelper.hidePanelAndKeyboard(rootPanel);
            switchFuncView.setImageResource(R.drawable.im_type_select_btn_nor);//切换图标
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 获取右上角是否显示按钮
     */
    public abstract boolean shouldShowRightButton();

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_message) {
            // Blank or whitespace-only input is ignored. Otherwise the trimmed text is sent, and
            // clearing the field fires afterTextChanged, which swaps the send button back to the
            // function toggle.
            if (TextUtils.isEmpty(messageEdit.getText().toString()) || TextUtils.isEmpty(messageEdit.getText().toString()
                    .trim())) {
                return;
            }
            String message = messageEdit.getText().toString().trim();
            TextMessage textMessage = TextMessage.obtain(message);
            ((ChatPresenter) getPresenter()).sendTextMessage(textMessage);
            messageEdit.setText("");
        } else if (view.getId() == R.id.imageRichIcon) {
            ((ChatPresenter) getPresenter()).onImageClick();
        } else if (view.getId() == R.id.cameraRichIcon) {
            ((ChatPresenter) getPresenter()).onCameraClick();
        } else if (view.getId() == R.id.orderRichIcon) {
            ((ChatPresenter) getPresenter()).onOrderClick(view);
        }
    }

    @Override
    public void onMessagesUpdated(boolean scrollToBottom) {
        refreshMessages(scrollToBottom);
    }

    @Override
    public void onMessageInserted(int position, boolean scrollToBottom) {
        // Does nothing unless scrollToBottom is true. When it is, the list is refreshed and the
        // inserted row is placed 50 dp below the list's top edge, not at the very bottom.
        if (scrollToBottom && adapter != null) {
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPositionWithOffset(position,
                    ScreenUtils.dp2px(this, 50.0f));
        }
    }

    /**
     * Public entry point that the fling handler also uses. It marks a load in progress so further
     * flings are ignored until endLoadingHistory clears the flag.
     */
    public void beginLoadingHistory() {
        loadingHistory = true;
        ViewUtils.setHidden(loadingProgress, false);
    }

    @Override
    public void endLoadingHistory() {
        loadingHistory = false;
        ViewUtils.setHidden(loadingProgress, true);
    }

    @Override
    public void setInputText(String text) {
        messageEdit.setText(text);
    }

    @Override
    public String getInputText() {
        return messageEdit.getText().toString();
    }

    /**
     * Keeps the title in a field so showTypingTitle and restoreTitle can bring it back.
     */
    @Override
    public void setTitle(String title) {
        topBarView.getMiddleTextView().setText(title);
        this.title = title;
    }

    @Override
    public void setConnectStateVisible(boolean visible) {
        // GONE removes the banner from layout entirely, so the list gains its space while the
        // banner is hidden.
        if (visible) {
            connectStateView.setVisibility(View.VISIBLE);
        } else {
            connectStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        // Goes through onBackPressed, so any back handling a subclass adds also applies when the
        // presenter closes the screen.
        onBackPressed();
    }

    @Override
    public void showTypingTitle() {
        // Shows the typing text and posts a restore after 5000 ms. The restore uses the title
        // field as it is at that moment, so a setTitle in between changes what comes back.
        topBarView.getMiddleTextView().setText("正在输入...");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitle(title);
            }
        }, 5000);
    }

    @Override
    public void restoreTitle() {
        setTitle(title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 刷新消息
     */
    public void refreshMessages(boolean scrollToBottom) {
        // With no adapter yet (before initViews), neither the refresh nor the scroll happens.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (scrollToBottom) {
            scrollToBottom();
        }
    }

    /**
     * 滚动自动到底部
     */
    public void scrollToBottom() {
        if (adapter == null) {
            return;
        }
        // Clamps the target index at 0: an empty adapter gives 0 - 1 = -1, which becomes 0, while
        // 12 items give index 11. An offset of 0 aligns that row with the list's top.
        int endIdx = adapter.getItemCount() - 1 >= 0 ? adapter.getItemCount() - 1 : 0;
        layoutManager.scrollToPositionWithOffset(endIdx, 0);
    }

    /**
     * 长按标题事件
     */
    public abstract void onTitleLongClick();

    @Override
    public int getLayoutId() {
        return R.layout.im_activity_chat;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) view.findView(R.id.chat_list);
        messageEdit = (EmojiEditText) view.findView(R.id.message_edit);
        switchEmojiView = (ImageView) view.findView(R.id.iv_switch_emoji);
        switchFuncView = (ImageView) view.findView(R.id.iv_switch_func);
        sendButton = (ImageView) view.findView(R.id.btn_send_message);
        emojiPanel = (EmojiPanelView) view.findView(R.id.emoji_panel);
        richTextLayout = (LinearLayout) view.findView(R.id.message_bar_rich_text_layout);
        imageIcon = (RichIconTextView) view.findView(R.id.imageRichIcon);
        cameraIcon = (RichIconTextView) view.findView(R.id.cameraRichIcon);
        orderIcon = (RichIconTextView) view.findView(R.id.orderRichIcon);
        rootPanel = (PanelLinearLayout) view.findView(R.id.root_panel);
        loadingProgress = (ProgressBar) view.findView(R.id.load_history_message);
        connectStateView = (TextView) view.findView(R.id.connect_state);
        topBarView = (IMTopBarView) view.findView(R.id.im_topbar_view);

        //相册
        imageIcon.getIconView().setBackgroundResource(R.drawable.im_chat_image_selector);
        imageIcon.getNameView().setText(getResources().getString(R.string.im_attach_picture));
        imageIcon.getNameView().setTextColor(getResources().getColor(R.color.color_gray));
        imageIcon.getNameView().setTextSize(13f);
        //照相
        cameraIcon.getIconView().setBackgroundResource(R.drawable.im_chat_takephoto_selector);
        cameraIcon.getNameView().setText(getResources().getString(R.string.im_attach_take_pic));
        cameraIcon.getNameView().setTextColor(getResources().getColor(R.color.color_gray));
        cameraIcon.getNameView().setTextSize(13f);
        //订单
        orderIcon.getIconView().setBackgroundResource(R.drawable.im_chat_order_selector);
        orderIcon.getNameView().setText(getResources().getString(R.string.im_attach_send_order));
        orderIcon.getNameView().setTextColor(getResources().getColor(R.color.color_gray));
        orderIcon.getNameView().setTextSize(13f);

        //限制输入最大长度 800
        messageEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
        //表情包点击选择
        emojiPanel.init(messageEdit, new EmojiPanelView.OnBigEmojiClickListener() {
            @Override
            public void onBigEmojiClick(BigEmojiconEntity entity) {
                // A big-emoji pick is sent as an image message built from its icon URL; a null
                // entity or an empty URL sends nothing.
                if (entity != null && !TextUtils.isEmpty(entity.getIconUrl())) {
                    ((ChatPresenter) getPresenter()).sendImageMessage(ImageMessage.obtain(entity.getIconUrl()));
                }
            }
        });

        //是否显示右上角按钮
        if (!shouldShowRightButton() || TextUtils.isEmpty(((ChatPresenter) getPresenter()).getServiceId()) || "0".equals(((ChatPresenter) getPresenter()).getServiceId())
                || ((ChatPresenter) getPresenter()).getChatStatus() == 2) {
            // The right image button hides if any of these holds: the subclass declines it, the
            // presenter's service id is empty or "0", or its chat status is 2. It shows only when
            // all four checks fail, and they run once, here in initViews.
            ViewUtils.setHidden(topBarView.getRightImageView(), true);
        } else {
            ViewUtils.setHidden(topBarView.getRightImageView(), false);
        }

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Reuses an existing adapter. Either way it is handed the presenter's message list, and
        // the later notifyDataSetChanged calls redraw from that list.
        if (adapter == null) {
            adapter = new ChatAdapter(this);
        }
        adapter.setMessages(((ChatPresenter) getPresenter()).getMessages());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvents() {
        // Runs initListeners, which depends on the views that initViews assigns.
        initListeners();
    }

    /**
     * 检测是否已经Fling到顶，用于判断是否load history
     */
    private boolean isAtListTop() {
        try {
            // Only index 0 counts as the top. An empty list reports -1, so it is not at the top,
            // and a null layoutManager before initViews is caught and also gives false.
            int firstItemIdx = layoutManager.findFirstVisibleItemPosition();
            if (firstItemIdx == 0) {
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On release of the back key while the panel area is visible, the panels and keyboard
        // close and the event is consumed. That release never reaches the default back handling,
        // so the screen stays open.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && rootPanel
                .getVisibility() == View.VISIBLE) {
            PanelSwitchHelper.hidePanelAndKeyboard(rootPanel);
            switchFuncView.setImageResource(R.drawable.im_type_select_btn_nor);//切换图标
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
