/*
 * Dialog built from bb_confirm_dialog with a title, a message and two buttons. Cancel only closes
 * it; confirm calls the listener given to setPositiveButton and then closes it. The views are
 * looked up once in the constructor, so the setters work any time after construction.
 */
package com.priletor.basebusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priletor.basebusiness.R;

/**
 * 确认对话框: 标题, 内容, 取消与确认按钮; 点确认时回调后关闭.
 */
public class ConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private OnConfirmListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bb_confirm_dialog);
        titleView = (TextView) findViewById(R.id.bb_confirm_title);
        messageView = (TextView) findViewById(R.id.bb_confirm_message);
        positiveButton = (Button) findViewById(R.id.bb_confirm_positive);
        findViewById(R.id.bb_confirm_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm behaves like cancel.
                if (confirmListener != null) {
                    confirmListener.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // An empty or null title hides the view so no blank row remains.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setPositiveButton(CharSequence text, OnConfirmListener listener) {
        positiveButton.setText(text);
        // Replaces any earlier listener; null leaves confirm only closing the dialog.
        confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(View v);
    }
}
