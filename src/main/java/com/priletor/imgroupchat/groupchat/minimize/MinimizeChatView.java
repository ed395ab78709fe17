/*
 * Draws the floating chat bubble and lets the user drag it. Each move shifts the window's
 * WindowManager.LayoutParams by the finger delta. On release the bubble snaps to the nearer side
 * edge and its position is saved in preferences. A release near the starting point falls through
 * to the click path, which stops the minimize service and opens the chat for the conversation set
 * by setIdentify() and setTIMConversationType().
 */
package com.priletor.imgroupchat.groupchat.minimize;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.groupchat.IMChatActivity;
import com.tencent.imsdk.TIMConversationType;

/**
 * 最小化聊天View，被{@link MinimizeChatService}添加到WindowManager中，用于展示。
 */
public class MinimizeChatView extends RelativeLayout {

    private PreferenceStore prefs;
    /**
     * Subtracted from every raw Y, so all stored Y values share one frame: the screen below the
     * status bar.
     */
    private int statusBarHeight;
    private WindowManager.LayoutParams layoutParams;
    private ImageView chatButton;
    private WindowManager windowManager;
    /**
     * Previous point of the current drag, used to compute the delta of each move.
     */
    private float lastTouchX;
    private float lastTouchY;
    private String conversationId;
    private TIMConversationType conversationType;
    /**
     * Point where the touch began, used on release to tell a drag from a tap.
     */
    private float downTouchX;
    private float downTouchY;

    public MinimizeChatView(Context context) {
        super(context);
        init();
    }

    public MinimizeChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MinimizeChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MinimizeChatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.group_im_minimize_chat_view, this);
        chatButton = (ImageView) findViewById(R.id.group_im_minimize_chat_button);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        prefs = new SharedPreferenceStore(getContext());
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // Clickable is needed for super.onTouchEvent to turn a short touch into this click.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat();
            }
        });
    }

    public void setIdentify(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setTIMConversationType(TIMConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * Does nothing until both the identity and the type are set. The service is stopped first,
     * which hides this bubble, and then the chat screen starts.
     */
    private void openChat() {
        if (TextUtils.isEmpty(conversationId) || conversationType == null) {
            return;
        }
        MinimizeChatService.stop(getContext());
        IMChatActivity.start(getContext(), conversationId, conversationType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fetched lazily because the params exist only after the view is attached. The cast holds
        // only for a view added through WindowManager.
        if (layoutParams == null) {
            layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY() - statusBarHeight;
                downTouchX = event.getRawX();
                downTouchY = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - lastTouchX;
                // lastTouchY already has the status bar removed, so it is subtracted from the new
                // raw Y too. For example, with a 50 px bar, a last raw Y of 500 (stored 450) and a
                // move to 520, deltaY = 520 - 450 - 50 = 20.
                float deltaY = event.getRawY() - lastTouchY - statusBarHeight;
                layoutParams.x += deltaX;
                layoutParams.y += deltaY;
                windowManager.updateViewLayout(this, layoutParams);
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_UP:
                float rawX = event.getRawX();
                float rawY = event.getRawY() - statusBarHeight;
                // 松手后吸附到屏幕左边或右边
                float x = rawX < StatusBarUtils.getScreenWidth() / 2 ? 0 : StatusBarUtils.getScreenWidth() - getWidth();
                layoutParams.x = (int) x;
                windowManager.updateViewLayout(this, layoutParams);
                //设置最新的位置
                prefs.put("float_chat_view_x", x);
                prefs.put("float_chat_view_y", rawY);
                float deltaUpX = Math.abs(rawX - downTouchX);
                float deltaUpY = Math.abs(rawY - downTouchY);
                // Compares the release point with the down point, and either axis exceeding 6 px
                // consumes the event; otherwise super runs and may fire the click.
                if (deltaUpX > 6 || deltaUpY > 6) {
                    return true;
                }
                break;
        }
        // For a tap this reaches RelativeLayout's handling, which fires the onClick set in init()
        // on ACTION_UP.
        return super.onTouchEvent(event);
    }
}
