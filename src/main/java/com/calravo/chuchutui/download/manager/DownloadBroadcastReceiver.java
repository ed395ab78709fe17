/*
 * Turns system download broadcasts into calls on the callbacks kept in DownloadCallbacks. For a
 * completed download it looks up the status through a new DownloadTask and reports success or
 * failure; a missing row is treated as a cancel. After reporting, it removes the callback so it
 * fires once, while paused and pending states are only logged. A click on the download
 * notification opens the system downloads list.
 */
package com.calravo.chuchutui.download.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 下载监听广播
 *
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // -1 is the fallback when the broadcast carries no id, and that case is dropped just
            // below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.d("DownloadManager", "receive download broadcastReceiver. downloadId:" + downloadId);
            if (downloadId == -1) {
                return;
            }
            // Only a context is set, since the status and reason lookups need nothing else from
            // the task.
            DownloadTask taskWrapper = DownloadTask.create().setContext(context);
            int status = taskWrapper.getStatus(downloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Log.d("DownloadManager", "download success.");

                if (DownloadCallbacks.getInstance().get(downloadId) != null) {
                    DownloadCallbacks.getInstance().get(downloadId).onSuccess(downloadId);
                    // Removing the callback after the call means a repeat broadcast for the same
                    // id finds none and does nothing.
                    DownloadCallbacks.getInstance().unregister(downloadId);
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                String reason = taskWrapper.getFailureReason(downloadId);
                Log.d("DownloadManager", "download failed.");

                if (DownloadCallbacks.getInstance().get(downloadId) != null) {
                    DownloadCallbacks.getInstance().get(downloadId).onFailure(downloadId, reason);
                    DownloadCallbacks.getInstance().unregister(downloadId);
                }

            } else if (status == DownloadManager.STATUS_PAUSED) {
                Log.d("DownloadManager", "download paused.");
            } else if (status == DownloadManager.STATUS_PENDING) {
                Log.d("DownloadManager", "download pending.");
            } else if (status == 0) {
                // queryProgress leaves the status slot at 0 when no row matches the id, as after a
                // download is removed. That case reaches the callback as a failure with a fixed
                // reason.
                Log.d("DownloadManager", "download cancel.");
                if (DownloadCallbacks.getInstance().get(downloadId) != null) {
                    DownloadCallbacks.getInstance().get(downloadId).onFailure(downloadId, "user cancel.");
                    DownloadCallbacks.getInstance().unregister(downloadId);
                }
            } else {
                Log.d("DownloadManager", "unknown error.");
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            Log.d("DownloadManager", "download notification clicked.");
            // 打开下载管理界面
            Intent viewDownLoadsIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            viewDownLoadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownLoadsIntent);
        }
    }
}
