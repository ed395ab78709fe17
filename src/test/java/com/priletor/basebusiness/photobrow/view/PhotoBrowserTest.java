/*
 * Exercises both photo browser activities. The paging test serves two PNGs from the test server
 * and opens the browser at index 0. It moves to the second page and checks the indicator, then
 * presses save and polls until the file appears at the path ImageSaver builds. The other two tests
 * open each browser with an empty list and check that a save click leaves the activity running.
 */
package com.priletor.basebusiness.photobrow.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calravo.core.imageloader.ImageLoader;
import com.priletor.basebusiness.R;
import com.priletor.basebusiness.image.ImageSaver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import standin.server.AppServer;
import standin.server.FileEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

    @Before
    public void setUp() {
        // as the app's start does: the image loader
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pagesThroughTheImagesAndSavesTheShownOne() throws Exception {
        AppServer.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed as PNG gives valid image bytes; both files share those bytes and
        // differ only in name and URL.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String first = FileEndpoints.put("pb-1.png", "image/png", png.toByteArray());
        String second = FileEndpoints.put("pb-2.png", "image/png", png.toByteArray());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The browser starts at index 0 with both URLs, so moving to index 1 below shows the
        // second image.
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class,
                PhotoBrowserActivity.newIntent(caller, new ArrayList<>(Arrays.asList(first, second)), 0, false, null, 1))
                .setup().get();
        ViewPager pager = browser.findViewById(R.id.viewpager_image);
        assertEquals(2, pager.getAdapter().getCount());

        // Idling after setCurrentItem lets the page change reach the indicator, which shows the
        // position from 1 over the count: index 1 of 2 reads "2/2".
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_indicator)).getText().toString());

        // The expected file is named from the second URL, since that is the page shown; deleting
        // it first keeps a file left by an earlier run from passing the check.
        File saved = new File(ImageSaver.getSavePath(browser), ImageSaver.buildFileName(second) + ".png");
        saved.delete();
        browser.findViewById(R.id.save_picture_btn).performClick();
        // Saving finishes asynchronously, so the test polls up to 100 times at 50 ms, idling the
        // main looper, until the file has content.
        for (int i = 0; i < 100 && saved.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(saved.exists() && saved.length() > 0);
    }

    @Test
    public void saveWithNoImagesDoesNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class,
                PhotoBrowserActivity.newIntent(caller, new ArrayList<String>(), 0, false, null, 1)).setup().get();
        browser.findViewById(R.id.save_picture_btn).performClick();
        // With an empty list the save click must neither throw nor finish the browser.
        assertFalse(browser.isFinishing());
    }

    @Test
    public void webPageBrowserSaveWithNoImagesDoesNothing() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the other PhotoBrowserActivity, from the view package, created through its own
        // createIntent with true instead of false.
        com.priletor.basebusiness.view.PhotoBrowserActivity browser = Robolectric.buildActivity(
                com.priletor.basebusiness.view.PhotoBrowserActivity.class,
                com.priletor.basebusiness.view.PhotoBrowserActivity.createIntent(caller, new ArrayList<String>(), 0, true, null, 1))
                .setup().get();
        browser.findViewById(R.id.save_picture_btn).performClick();
        assertFalse(browser.isFinishing());
    }
}
