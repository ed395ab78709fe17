/*
 * Reusable message dialog that wraps an android Dialog with a fixed layout of message,
 * sub-message, commit, cancel and bottom-message views. Callers configure it through setMessage
 * and the button and listener setters, then call show(), which copies the stored text into the
 * views and displays the dialog only while the owning Activity is alive. Every clickable view
 * routes to one onClick handler that dispatches by view id; commit, cancel and bottom-message
 * clicks also dismiss the dialog, while message and sub-message clicks leave it open.
 */
package com.calravo.chuchutui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.core.utils.log.DebugLog;

public class CommonDialog implements View.OnClickListener {
    private String msgText = "";
    /**
     * Text for the sub-message view; show() makes that view visible only when this is non-empty.
     */
    private String buttonText = "";
    private Context context;
    private TextView msgView;
    private TextView subMsgView;
    private TextView commitView;
    private TextView cancelView;
    private TextView bottomMsgView;
    public Dialog dialog;
    // 对话框提交按钮的事件监听器
    public OnDialogClickListener commitListener;
    // 对话框取消按钮的事件监听器
    public OnDialogClickListener cancelListener;
    public OnDialogClickListener msgListener;
    public OnDialogClickListener subMsgListener;
    private View.OnClickListener bottomMsgListener;
    /**
     * Set only when the constructor's context is an Activity; show and dismiss do nothing while it
     * is null.
     */
    private Activity activity;

    public CommonDialog(Context mContext) {
        context = mContext;
        dialog = new Dialog(context, 2131755415);
        // Inflated with the application context, while the dialog itself uses the caller's
        // context.
        View contentView = View.inflate(context.getApplicationContext(),
                2131427399, null);
        TextView tipsTitleView = (TextView) contentView.findViewById(R.id.tips_title);
        msgView = (TextView) contentView.findViewById(R.id.msg);
        subMsgView = (TextView) contentView.findViewById(R.id.sub_msg);
        commitView = (TextView) contentView.findViewById(R.id.commit);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        LinearLayout customViewView = (LinearLayout) contentView.findViewById(R.id.customView);
        bottomMsgView = (TextView) contentView.findViewById(R.id.bottom_msg);
        dialog.setContentView(contentView);
        commitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        subMsgView.setOnClickListener(this);
        bottomMsgView.setOnClickListener(this);
        // A non-Activity context throws ClassCastException here, which is caught and logged,
        // leaving activity null.
        try {
            activity = (Activity) context;
        } catch (Exception e) {
            DebugLog.logInfo(e.getMessage());
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnDismissListener(
            DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Views are filled here rather than in the setters, so a setMessage call after show() has no
     * visible effect until show() runs again.
     */
    public void show() {
        // 设置对话框显示的信息
        msgView.setText(msgText);
        if (!TextUtils.isEmpty(buttonText)) {
            subMsgView.setVisibility(View.VISIBLE);
            subMsgView.setText(buttonText);
        }
        // 最后显示对话框
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        try {
            // Also skips when the dialog is not showing; any exception from dismiss is logged and
            // swallowed.
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            DebugLog.logInfo(String.valueOf(e.getMessage()));
        }
    }

    /**
     * 设置主要内容
     *
     * @param msgString
     */
    public CommonDialog setMessage(String msgString) {
        // Returns this for chaining.
        this.msgText = msgString;
        return this;
    }

    /**
     * 隐藏取消按钮
     */
    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    public void showCancelButton() {
        cancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit) {
            // Commit dismisses before calling its listener, whereas cancel calls its listener
            // first, so a listener that reopens or inspects the dialog sees a different state in
            // each case.
            dismissIfActive();
            if (commitListener != null) {
                commitListener.onDialogClick(v);
            }
        } else if (id == R.id.cancel) {
            if (cancelListener != null) {
                cancelListener.onDialogClick(v);
            }
            dismissIfActive();
        } else if (id == R.id.msg) {
            if (msgListener != null) {
                msgListener.onDialogClick(v);
            }
        } else if (id == R.id.sub_msg) {
            if (subMsgListener != null) {
                subMsgListener.onDialogClick(v);
            }
        } else if (id == R.id.bottom_msg) {
            if (bottomMsgListener != null) {
                // Uses a plain View.OnClickListener, unlike the other buttons, and then dismisses
                // the dialog.
                bottomMsgListener.onClick(bottomMsgView);
            }
            dismissIfActive();
        }

    }

    /**
     * Unlike dismiss(), this does not check isShowing and does not catch exceptions.
     */
    private void dismissIfActive() {
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    public void setCommitButton(String text, OnDialogClickListener commitBtnOnClickListener) {
        commitView.setText(text);
        this.commitListener = commitBtnOnClickListener;
    }

    public void setCancelButton(String text, OnDialogClickListener cancelBtnOnClickListener) {
        cancelView.setText(text);
        this.cancelListener = cancelBtnOnClickListener;
    }

    public void setOnMsgClickListener(OnDialogClickListener msgClickListener) {
        this.msgListener = msgClickListener;
    }

    public void setOnSubMsgClickListener(OnDialogClickListener subMsgClickListener) {
        this.subMsgListener = subMsgClickListener;
    }

    public void setOnBottomMsgOnClickListener(View.OnClickListener onClickListener) {
        this.bottomMsgListener = onClickListener;
    }

    public interface OnDialogClickListener {
        void onDialogClick(View v);
    }

    public TextView getMessageView() {
        return msgView;
    }
}
