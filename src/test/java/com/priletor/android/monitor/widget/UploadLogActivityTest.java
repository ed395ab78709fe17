/*
 * Writes one log file into the xlog folder under the app's files dir and opens the upload screen,
 * checking that the file's name is listed. It then presses upload and keeps idling the main looper
 * until the section text changes to the completion text. Finally it checks the progress bar and
 * the single multipart upload the server received.
 */
package com.priletor.android.monitor.widget;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priletor.android.monitor.MonitorSdk;
import com.priletor.android.monitor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.server.AppServer;
import standin.server.MonitorEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upload-log screen lists the monitor's log files by name and, on "upload", posts each one to
 * log/upload, showing its progress up to 100 and then that all files are done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadLogActivityTest {

    @Test
    public void uploadsTheLogFilesWithProgress() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MonitorSdk.getInstance().init(app);
        // The screen lists files from this xlog folder, so the file must exist before the activity
        // is built.
        File dir = new File(app.getFilesDir(), "xlog");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "app_20261214.xlog"));
        out.write("log line one\nlog line two\n".getBytes("UTF-8"));
        out.close();
        // The list is cleared before the click and then read again for the asserts, so the size
        // check counts only this run's upload.
        List<String> uploads = MonitorEndpoints.logUploads();
        uploads.clear();

        UploadLogActivity activity = Robolectric.buildActivity(UploadLogActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_upload_log);
        assertEquals("app_20261214.xlog", ((TextView) rows.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.tv_upload).performClick();
        TextView section = activity.findViewById(R.id.tv_section);
        // Up to 200 rounds of 20 ms; each round idles the main looper so progress updates and the
        // final text posted from the upload get applied.
        for (int i = 0; i < 200 && !"全部文件上传完成".equals(section.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("全部文件上传完成", section.getText().toString());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressbar)).getProgress());
        assertEquals(1, uploads.size());
        // The multipart body must carry the file name and the file's content, down to its last
        // line.
        assertTrue(uploads.get(0), uploads.get(0).contains("filename=\"app_20261214.xlog\""));
        assertTrue(uploads.get(0), uploads.get(0).contains("log line two"));
    }
}
