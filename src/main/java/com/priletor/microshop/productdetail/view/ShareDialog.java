/*
 * Builds its three channel buttons in code, as equal-width TextViews in one horizontal row, and
 * pins the window to the bottom of the screen. Any tap first dismisses the dialog, then hands the
 * choice to the ShareListener. The first two channels call the QR-specific methods when QR data
 * was given and the plain channel methods otherwise, while the third always calls
 * onShareChannelThree. Without a listener, a tap only closes the dialog.
 */
package com.priletor.microshop.productdetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.microshop.productdetail.activity.domain.QRData;

/**
 * Bottom dialog with the share channels: WeChat chat, moments and "copy link". With a QR data the
 * first two share that QR image instead of the link.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface ShareListener {
        void shareToWechat(QRData qrData);

        void shareToCircle(QRData qrData);

        void onShareChannelOne();

        void onShareChannelTwo();

        void onShareChannelThree();
    }

    private final QRData qrData;
    private ShareListener shareListener;
    private final TextView wechatView;
    private final TextView circleView;
    private final TextView copyView;

    public ShareDialog(Activity activity, QRData qrData) {
        super(activity);
        this.qrData = qrData;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        wechatView = addChannel(root, "微信好友");
        circleView = addChannel(root, "朋友圈");
        copyView = addChannel(root, "复制链接");
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // getWindow may be null; the default gravity then stays.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private TextView addChannel(LinearLayout root, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px, and the int cast truncates
        // fractions.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        // Width 0 with weight 1 splits the row equally among the three channels.
        root.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Avoids calling show on a dialog that is already showing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener is checked, so the dialog closes even when no listener is
        // set.
        dismiss();
        if (shareListener == null) {
            return;
        }
        if (v == wechatView) {
            if (qrData != null) {
                shareListener.shareToWechat(qrData);
            } else {
                shareListener.onShareChannelOne();
            }
        } else if (v == circleView) {
            if (qrData != null) {
                shareListener.shareToCircle(qrData);
            } else {
                shareListener.onShareChannelTwo();
            }
        } else if (v == copyView) {
            shareListener.onShareChannelThree();
        }
    }
}
