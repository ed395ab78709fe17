/*
 * Shows a dialog that, once shown, stays on screen for at least a minimum time. showFor sets that
 * minimum and records the start time, and dismiss either closes the dialog at once or posts a
 * delayed close on the content view for the time still left. The object registers itself as the
 * dialog's cancel and dismiss listener and passes both events on to the listeners the caller set.
 * dismiss measures elapsed time from the latest showFor, so the two are meant to be called in that
 * order.
 */
package com.calravo.chuchutui.view.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calravo.chuchutui.R;
import com.calravo.core.utils.log.DebugLog;

/**
 * 含有最小持续时间的Dialog显示管理器
 */
public class MinDurationDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private long minShowInterval = 3000; // Dialog最小显示的时间，在这个时间之前消失，会自动在剩余时间以后消失
    private Dialog dialog = null;
    private LinearLayout contentLayout;
    /**
     * Delayed close posted by dismiss; showFor removes it so that an earlier close request cannot
     * hide a new showing.
     */
    private Runnable pendingDismiss;

    /**
     * Wall-clock time of the latest dismiss call in milliseconds, written and read only inside
     * dismiss.
     */
    private long dismissTime;
    /**
     * Wall-clock time of the latest showFor; dismiss and getRemainingTime both measure elapsed
     * time from it, and it stays 0 until showFor runs.
     */
    private long showStartTime;

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    public MinDurationDialog(Context ctx) {
        init(ctx);
    }

    @SuppressLint("InflateParams")
    private void init(Context ctx) {
        dialog = new Dialog(ctx, R.style.customDialog);
        View root = LayoutInflater.from(ctx).inflate(
                R.layout.view_min_duration_dialog, null);
        contentLayout = (LinearLayout) root.findViewById(R.id.view_mdd_centerLayout);
        // The dialog reports cancel and dismiss to this object, which relays them to the caller's
        // listeners.
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        dialog.setContentView(root);
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示提示框
     */
    public void showFor(long dialogShowingInterval) {
        // The given interval replaces the minimum for this showing and for any later dismiss.
        minShowInterval = dialogShowingInterval;
        this.showStartTime = System.currentTimeMillis();
        if (contentLayout != null && pendingDismiss != null) {
            contentLayout.removeCallbacks(pendingDismiss);
            pendingDismiss = null;
        }
        // If the dialog is already visible it is not shown again, but the start time above has
        // still been reset, so the minimum starts over.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnDismisslListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Dismisses the dialog once the minimum display time has passed
     */
    public void dismiss() {
        dismissTime = System.currentTimeMillis();
        // Example: minimum 3000 ms, showFor at t=1000 and dismiss at t=2200 give 1200 ms elapsed,
        // so the close is posted 1800 ms later.
        long consumeTime = dismissTime - showStartTime;
        if (consumeTime >= minShowInterval) {
            dismissNow();
        } else if (consumeTime > 0) {
            // Without the content layout there is no queue to post to, so this call closes
            // nothing.
            if (contentLayout != null) {
                // The delayed close runs on the view's message queue; a later showFor cancels it.
                pendingDismiss = new Runnable() {
                    @Override
                    public void run() {
                        MinDurationDialog.this.dismissNow();
                    }
                };
                contentLayout.postDelayed(pendingDismiss, minShowInterval - consumeTime);
            }
        } else {
            dismissNow();
        }
    }

    /**
     * Closes the dialog only while it is showing; any exception is logged rather than thrown.
     */
    private void dismissNow() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            DebugLog.e(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Android's Dialog.cancel also dismisses, so a back-key cancel reaches both relayed listeners.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * The result turns negative once the minimum has passed: for a minimum of 3000 ms, 3500 ms
     * after showFor it returns -500.
     */
    public long getRemainingTime() {
        return minShowInterval - (System.currentTimeMillis() - showStartTime);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
