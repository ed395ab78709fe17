package com.calravo.chuchutui.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.webview.WebContainerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.server.AppServer;
import standin.server.UpdateEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3: the home screen asks the server for the newest version; a newer one brings up the update dialog,
 * whose update button opens the download link.
 */
@Config(application = com.calravo.chuchutui.AppApplication.class)
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private static Fragment dialogAfterStart(MainActivity main) throws Exception {
        for (int i = 0; i < 150 && main.getSupportFragmentManager().findFragmentByTag("update") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return main.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void newerVersionShowsTheDialogAndUpdateOpensTheLink() throws Exception {
        WebContainerTest.startApp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.0";

        // the server knows no newer version: no dialog
        UpdateEndpoints.publish("2.0.0", "https://dl.shop.example/app-2.0.0.apk", "", false);
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(dialogAfterStart(same));
        assertEquals("2.0.0", AppServer.get().requests.get(AppServer.get().requests.size() - 1).param("cv"));

        UpdateEndpoints.publish("2.1.0", "https://dl.shop.example/app-2.1.0.apk", "修复问题", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateDialogFragment dialog = (UpdateDialogFragment) dialogAfterStart(main);
        dialog.getDialog().findViewById(R.id.ftv_sure_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !Intent.ACTION_VIEW.equals(open.getAction())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("https://dl.shop.example/app-2.1.0.apk", open.getDataString());
    }
}
