/*
 * Checks that DownloadTask turns the system's download-complete broadcasts into exactly one
 * callback per download. Two downloads are enqueued through Robolectric's DownloadManager, and
 * their statuses are set to successful and failed. The completion broadcast is then sent once for
 * the good id and twice for the failed one. The main looper is idled after each broadcast so the
 * receiver's work runs before the next broadcast is sent.
 */
package com.calravo.chuchutui.download.manager;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void completedAndFailedDownloadsReachTheirCallbackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<>();
        // Records only outcomes, as "ok <id>" or "failed <id>"; progress is ignored, so the list's
        // size counts final callbacks.
        DownloadCallbacks.DownloadCallBack callBack = new DownloadCallbacks.DownloadCallBack() {
            @Override
            public void onSuccess(long downloadId) {
                results.add("ok " + downloadId);
            }

            @Override
            public void onFailure(long downloadId, String reason) {
                results.add("failed " + downloadId);
            }

            @Override
            public void onProgress(long downloadId, int current, int total, int percent) {
            }
        };
        long ok = DownloadTask.create().setContext(app).setUrl("http://files.example/a.apk").enqueue(callBack);
        long bad = DownloadTask.create().setContext(app).setUrl("http://files.example/b.apk").enqueue(callBack);
        // The shadow looks requests up by the id that enqueue returned, so each status can be set
        // without a real transfer.
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        shadowOf(manager.getRequest(ok)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(manager.getRequest(bad)).setStatus(DownloadManager.STATUS_FAILED);

        // The repeated bad id is the case under test: a second completion for a download that
        // already failed must add no entry, so exactly two results remain, in broadcast order.
        for (long id : new long[]{ok, bad, bad}) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, results.size());
        assertEquals("ok " + ok, results.get(0));
        assertEquals("failed " + bad, results.get(1));
    }
}
