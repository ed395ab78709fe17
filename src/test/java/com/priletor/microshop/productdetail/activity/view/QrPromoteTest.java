/*
 * Runs the promotion-QR screen under Robolectric against the local AppServer. setUp runs before
 * each test and rebuilds the app-wide objects the screen uses. open launches the screen with
 * product, ad and track ids, then pumps the main looper until the promotion image shows or a toast
 * appears. The first test follows the success path: the image shows and the download writes a
 * non-empty file. The second test checks that an unknown product leaves the image hidden and
 * toasts the server's message.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.core.imageloader.ImageLoader;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.core.BaseApplication;
import com.priletor.microshop.R;

import com.calravo.chuchutui.host.HostRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import standin.server.AppServer;
import standin.server.ShopEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrPromoteTest {

    @Before
    public void setUp() throws Exception {
        HostRunner.startAfresh();
        // as the app's start does: the application context, the image loader and ARouter
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because instance is a static field, so this replaces the one
        // process-wide application object with the Robolectric application.
        instance.set(null, RuntimeEnvironment.getApplication());
        // Points the native library directory at the app's cache directory, a path that exists
        // inside the test's sandbox.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        // register is private, so it is reached by reflection; the generated root and provider
        // route tables are handed over by class name before ARouter.init runs.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        ARouter.init(RuntimeEnvironment.getApplication());
        // The server must be running before a test seeds data through ShopEndpoints and before
        // open builds the screen.
        AppServer.start();
    }

    private static QrPromoteActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrPromoteActivity.class)
                .putExtra("product_id", productId).putExtra("ad_id", "a-9").putExtra("track_id", "t-1");
        QrPromoteActivity activity = Robolectric.buildActivity(QrPromoteActivity.class, intent).setup().get();
        // At most 100 rounds of idle plus a 50 ms sleep, about five seconds. The loop also ends on
        // the first toast, which is how the error case finishes without the image ever showing.
        // open returns even on a timeout, so the caller's assertions report the failure.
        for (int i = 0; i < 100 && activity.findViewById(R.id.iv_promote_content).getVisibility() != View.VISIBLE
                && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Runs the main-looper tasks queued so far, so results posted from other threads reach
            // the views.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return activity;
    }

    @Test
    public void showsTheProductsPromotionImageAndSavesIt() throws Exception {
        // The product has to exist on the server before open, because open waits for the image
        // while the screen is created.
        ShopEndpoints.addProduct("q-1", "保温杯", "39", 0);
        QrPromoteActivity activity = open("q-1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_promote_content).getVisibility());

        // The expected URL combines the product id q-1 with the ad id a-9 that open puts in the
        // intent.
        String url = AppServer.get().url() + "/files/promote-q-1-a-9.png";
        File saved = new File(ImageSaver.getSavePath(activity), ImageSaver.buildFileName(url) + ".png");
        // Deleting first means a file left by an earlier run cannot satisfy the length check
        // below.
        saved.delete();
        activity.findViewById(R.id.tv_download).performClick();
        // File.length is 0 both for a missing file and an empty one, so the loop waits up to about
        // five seconds for content to be written.
        for (int i = 0; i < 100 && saved.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(saved.length() > 0);
    }

    @Test
    public void anUnknownProductGivesTheServersMessage() {
        // q-none was never added, so the server answers with an error and the screen shows that
        // text as a toast.
        QrPromoteActivity activity = open("q-none");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_promote_content).getVisibility());
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
