/*
 * Drives MainActivity under HostRunner against AppServer; before each test, setUp starts the
 * server and saves token t1. One test moves the ViewPager through the bottom bar and through new
 * intents whose query JSON picks a module, then checks that back must be pressed twice to finish.
 * Another publishes a higher version on the server and follows the update dialog's button to an
 * ACTION_VIEW intent. The last calls pickPhoto through the home page's bridge, feeds an upload
 * result back, and checks the JavaScript callback the page receives.
 */
package com.calravo.chuchutui.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.upload.UploadImageActivity;
import com.calravo.chuchutui.webview.WebContainerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import standin.server.AppServer;
import standin.server.UpdateEndpoints;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home shell's three web tabs, chosen by the bottom bar or by a route's query; back twice exits.
 * A newer version on the server shows the update dialog, whose button opens the download link.
 * A home tab's page picks photos through the upload screen and gets their URLs.
 */
@RunWith(HostRunner.class)
public class MainShellTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test needs the server running and a token stored before the activity is built,
        // because setup() runs the whole lifecycle at once.
        AppServer.start();
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
    }

    @Test
    public void tabsSwitchByBarAndByRouteQueryAndBackTwiceExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.getViewPager();
        // There are three pages, and page 0 holds the home web fragment.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((MainPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeWebFragment);

        // Clicking child 2 of the bottom bar selects pager page 2, so the bar's children follow
        // page order.
        main.getBottomBar().getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // A HOME route whose query lists module CATEGORY selects page 1.
        controller.newIntent(new Intent().putExtra("template", "HOME").putExtra("query", "{\"module\":[\"CATEGORY\"]}"));
        assertEquals(1, pager.getCurrentItem());
        // A query that is not JSON does not leave the pager on page 1; it falls back to page 0.
        controller.newIntent(new Intent().putExtra("template", "HOME").putExtra("query", "not json"));
        assertEquals(0, pager.getCurrentItem());

        // Two seconds of looper time pass before the first press, so no earlier press counts. The
        // first press leaves the activity open and the second, right after it, finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheDownload() throws Exception {
        String apk = AppServer.get().url() + "/files/app.apk";
        // The APK is served by the same server, and the published 9.0.0 is higher than the version
        // the client reports.
        UpdateEndpoints.publish("9.0.0", apk, "修复问题", false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitUntil, imported from WeChatLoginTest, polls until a fragment tagged update has been
        // added.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        // The newest request recorded by the server carries cv=1.0, the client version sent with
        // the check.
        assertEquals("1.0", AppServer.get().requests.get(AppServer.get().requests.size() - 1).param("cv"));

        // The sure button starts an ACTION_VIEW intent whose data is exactly the published APK
        // URL, and the application shadow records it.
        dialog.getDialog().findViewById(R.id.ftv_sure_dialog).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(apk, open.getDataString());
    }

    @Test
    public void photosPickedForTheHomePageComeBackToThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is registered under tag ddd, and its page is the stage_webview view.
        WebView page = (WebView) main.getSupportFragmentManager().findFragmentByTag("ddd").getView()
                .findViewById(R.id.stage_webview);
        WebContainerTest.bridge(page).pickPhoto("{\"max_img_num\":3,\"source_type\":0}");
        // idle() runs pending main-looper work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult upload = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UploadImageActivity.class.getName(), upload.intent.getComponent().getClassName());
        // Request code 5 and the unchanged query string are handed to UploadImageActivity.
        assertEquals(5, upload.requestCode);
        assertEquals("{\"max_img_num\":3,\"source_type\":0}", upload.intent.getStringExtra("query"));

        ArrayList<String> urls = new ArrayList<>();
        urls.add("https://img.shop.example/u1.jpg");
        // receiveResult returns RESULT_OK with a mUploadSuccessImgs list to the activity, matched
        // to the earlier request.
        shadowOf(main).receiveResult(upload.intent, Activity.RESULT_OK, new Intent().putExtra("mUploadSuccessImgs", urls));
        // The URL list is turned into a JSON array string and embedded as the value field next to
        // code 0, so its quotes appear escaped inside the callback argument.
        assertTrue(WebContainerTest.lastJs(page).contains("callback_pickPhoto({\"code\":0,\"value\":\"[\\\"https://img.shop.example/u1.jpg\\\"]\"})"));
    }
}
