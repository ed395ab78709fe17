package com.calravo.chuchutui.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.List;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14 (upload screen): a recorded video is uploaded and its URL goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadImageActivityTest {

    @Test
    public void recordedVideoIsUploadedAndItsUrlHandedBackToThePage() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class,
                new Intent(app, UploadImageActivity.class).putExtra("request_type", 6)).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream video = new FileOutputStream(output.getPath());
        video.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        video.close();

        shadowOf(upload).receiveResult(capture.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 150 && !upload.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) shadowOf(upload).getResultIntent().getSerializableExtra("mUploadSuccessImgs");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0).startsWith(AppServer.get().url() + "/files/upload/video"));
    }
}
