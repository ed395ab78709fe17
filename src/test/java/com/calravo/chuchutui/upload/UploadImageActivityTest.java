/*
 * Drives the upload screen end to end: the screen is built with a request type and a JSON query,
 * it asks the photo picker for a result, the test feeds back one picked local file, and the screen
 * uploads it to AppServer and finishes with the resulting URL list. The upload completes on other
 * threads and posts back to the main thread, so the wait loop mixes real sleeps with main looper
 * idling until the screen is finishing.
 */
package com.calravo.chuchutui.upload;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Upload screen: a picked image is uploaded and its URL goes back to the page.
 */
@RunWith(HostRunner.class)
public class UploadImageActivityTest {

    @Test
    public void pickedImageIsUploadedAndItsUrlHandedBackToThePage() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        UploadImageActivity upload = Robolectric.buildActivity(UploadImageActivity.class,
                new Intent(app, UploadImageActivity.class).putExtra("request_type", 5)
                        .putExtra("query", "{\"max_img_num\":1,\"source_type\":0}")).setup().get();
        // setup() runs the screen through onCreate to onResume, so the picker must already have
        // been started for a result by now; nothing started here fails on the next line.
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        File image = new File(app.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(image);
        // Any non-empty content will do here; the test only needs an existing file for the picked
        // photo's URI to point at.
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.close();

        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(1, Uri.fromFile(image).toString()));
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // Polls up to 150 times at 20 ms, about three seconds, letting the upload's posted
        // callbacks run on the main looper between sleeps; the assertion below fails if the screen
        // never finishes.
        for (int i = 0; i < 150 && !upload.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) shadowOf(upload).getResultIntent().getSerializableExtra("mUploadSuccessImgs");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0).startsWith(AppServer.get().url() + "/files/upload/"));
    }
}
