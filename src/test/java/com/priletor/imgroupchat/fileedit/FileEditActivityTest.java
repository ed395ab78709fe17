/*
 * Exercises FileEditActivity against the group chat endpoints. A file is picked by answering the
 * activity's pick request with a file URI, settle waits for the upload, and then the endpoint's
 * FILES list and the adapter are checked. One screen is used for a small upload, an oversized
 * upload and a select-all delete in that order, so each step sees the state the previous one left
 * behind.
 */
package com.priletor.imgroupchat.fileedit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.wxapi.WeChatLoginTest;
import com.priletor.imgroupchat.GroupChatRoutes;
import com.priletor.imgroupchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import standin.server.AppServer;
import standin.server.GroupChatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group files: upload under 20 MB, refusal over it, select all and delete.
 */
@RunWith(HostRunner.class)
public class FileEditActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static void settle() throws Exception {
        // Forty rounds of a real 25 ms sleep plus 25 ms of main-looper time, about one second in
        // all, give background work time to finish and post its results back.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private File file(String name, long size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        // setLength gives the file the wanted size without writing any data.
        raf.setLength(size);
        raf.close();
        return f;
    }

    private void upload(FileEditActivity screen, File f) throws Exception {
        screen.findViewById(R.id.tv_uploadfile).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file's URI comes back as the picker's result data, as a file chooser would return
        // it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        settle();
    }

    @Test
    public void uploadsUnderTheLimitRefusesOverItAndDeletesTheSelection() throws Exception {
        GroupChatRoutes.init();
        AppServer.start();
        // Cleared so that the counts below start from zero.
        GroupChatEndpoints.FILES.clear();
        FileEditActivity screen = Robolectric.buildActivity(FileEditActivity.class,
                new Intent(app, FileEditActivity.class)).setup().get();
        settle();

        upload(screen, file("海报.png", 1024));
        assertEquals(1, screen.getAdapter().getItemCount());
        // 21 MB is over the 20 MB limit, so the upload is refused with a toast and FILES keeps
        // only the first file.
        upload(screen, file("大视频.mp4", 21L * 1024 * 1024));
        WeChatLoginTest.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文件不能超过20M", ShadowToast.getTextOfLatestToast());
        assertEquals(1, GroupChatEndpoints.FILES.size());

        ((ViewGroup) screen.findViewById(R.id.title_template)).getChildAt(2).performClick();
        screen.findViewById(R.id.tv_edit_allsel).performClick();
        screen.findViewById(R.id.tv_edit_del).performClick();
        settle();
        assertEquals(0, GroupChatEndpoints.FILES.size());
        assertEquals(0, screen.getAdapter().getItemCount());
    }
}
