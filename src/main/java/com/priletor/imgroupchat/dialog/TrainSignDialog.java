/*
 * Builds and shows a sign-in reminder AlertDialog on demand; setData decides its text and whether
 * a leave button is added, show rebuilds the dialog, and release drops the activity so later shows
 * do nothing.
 */
package com.priletor.imgroupchat.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.priletor.imgroupchat.train.model.TrainSignStatusData;

/**
 * Reminds that the running training is not signed yet. When shown on leaving the chat it offers
 * to stay (and sign with the sign button) or to leave anyway.
 */
public class TrainSignDialog {
    private Activity activity;
    private AlertDialog dialog;
    private boolean exitMode;
    private TrainSignStatusData data;

    public TrainSignDialog(Activity activity) {
        this.activity = activity;
    }

    public void setData(boolean exitMode, TrainSignStatusData data) {
        this.exitMode = exitMode;
        this.data = data;
    }

    public void show() {
        // No dialog is shown for a released or finishing activity, which also makes show a no-op
        // after release.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any earlier dialog, so at most one reminder is on screen.
        dismiss();
        // Without data or a theme the message leaves the theme out; otherwise the theme is wrapped
        // in corner brackets.
        String theme = data == null || data.getTheme() == null ? "" : "「" + data.getTheme() + "」";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("培训签到")
                .setMessage("培训" + theme + "还未签到")
                .setPositiveButton("去签到", null);
        if (exitMode) {
            builder.setNegativeButton("离开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    activity.finish();
                }
            });
        }
        dialog = builder.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        dialog = null;
        activity = null;
    }
}
