/*
 * Checks how ChuChuKouLingService handles a list of jump codes. setUp starts AppServer, stores a
 * login token and registers three codes on the push endpoints, each mapped to a template and a
 * query. run starts the service with the codes and polls for the activity it opens. The tests set
 * the user's level before each run and inspect the server's recorded requests.
 */
package com.calravo.chuchutui.kouling;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.host.HostRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.AppServer;
import standin.server.PushEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class ChuChuKouLingServiceTest {

    private Application app;

    @Before
    public void setUp() {
        AppServer.start();
        app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().getSharedPreferences().putString("token", "t1");
        PushEndpoints.putJumpCode("good", "SHOPLOGIN", "{\"position\":\"BANNER\"}", "a1");
        PushEndpoints.putJumpCode("friend", "SHOPLOGIN", "{\"position\":\"FRIEND_PRODUCT\"}", "a2");
        PushEndpoints.putJumpCode("offshelf", "CHUCHUITEM", "{\"productStatus\":0}", "a3");
    }

    /** Starts the service with the codes and returns the screen it opened (null if none) once it is done. */
    private Intent run(String... codes) throws Exception {
        Intent intent = new Intent(app, ChuChuKouLingService.class)
                .putStringArrayListExtra("jumpCode", new ArrayList<>(Arrays.asList(codes)));
        // startCommand is called with flags 0 and start id 1; the codes arrive as the "jumpCode"
        // string-list extra.
        Robolectric.buildService(ChuChuKouLingService.class, intent).create().startCommand(0, 1);
        Intent opened = null;
        // Up to 150 polls of 20 ms, about three seconds, idling the main looper each time. A run
        // that opens nothing waits the full time before returning null.
        for (int i = 0; i < 150 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        return opened;
    }

    @Test
    public void unknownCodeFallsThroughToTheNextOneWhichOpensItsTemplate() throws Exception {
        PushEndpoints.setUserLevel(0, "77");
        // "nope" is not registered, so the service has to move on to "good". The last request then
        // carries jump_hash "good" and cck_uid "77", taken from setUserLevel.
        Intent opened = run("nope", "good");
        assertNotNull(opened);
        assertEquals("SHOPLOGIN", opened.getStringExtra("template"));
        assertEquals("{\"position\":\"BANNER\"}", opened.getStringExtra("query"));
        AppServer.Request last = AppServer.get().requests.get(AppServer.get().requests.size() - 1);
        assertEquals("good", last.param("jump_hash"));
        assertEquals("77", last.param("cck_uid"));
    }

    @Test
    public void friendPositionsNeedLevelOneAndOffShelfProductsOnlyToast() throws Exception {
        PushEndpoints.setUserLevel(0, "77");
        // At level 0 a FRIEND_PRODUCT code opens nothing; the same code opens its SHOPLOGIN
        // template at level 1.
        assertNull(run("friend"));
        PushEndpoints.setUserLevel(1, "77");
        assertEquals("SHOPLOGIN", run("friend").getStringExtra("template"));
        // A product with productStatus 0 opens no screen and only shows the toast.
        assertNull(run("offshelf"));
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
    }
}
