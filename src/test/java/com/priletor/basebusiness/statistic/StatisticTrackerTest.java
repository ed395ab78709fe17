/*
 * Tests how tracked statistics reach the server through StatisticService. Each test starts the
 * server, initialises the tracker, and runs the service by building it from the recorded start
 * intent, because Robolectric does not run it on its own. The server's tracks and app stats are
 * then polled and filtered by a value unique to the test, since they also hold other tests'
 * requests. StatisticService.uploadUrl is static, so each test sets or clears it before relying on
 * it.
 */
package com.priletor.basebusiness.statistic;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.AppServer;
import standin.server.MonitorEndpoints;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An ad click tracked by the app reaches the statistics host as a GET package, and an app stat as a POST
 * signed MD5(timestamp + data + secret), which the stand-in checks; so do the screens' StatisticManager
 * events, with their ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticTrackerTest {

    @Test
    public void trackedEventsReachTheServerSigned() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StatisticTracker.getInstance().init(app);
        // The app-stat URL must be set before the service runs, or the app stat has nowhere to be
        // posted.
        StatisticService.uploadUrl = "https://api.shop.example/statistic/app_stat";

        // nanoTime makes the hash and the event text unique to this run; they are the keys used to
        // pick this test's requests out of the server's lists.
        String hash = "hash-" + System.nanoTime();
        String event = "page=home&action=open&at=" + System.nanoTime();
        StatisticTracker.getInstance().trackAdClick("afp", "wechat_app_recall", "ad-7", hash);
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("the tracker starts the statistic service", intent);
        // The app stat is added to the same intent, so a single service run sends both the ad
        // click and the stat.
        intent.putExtra("app_stat", event);
        Robolectric.buildService(StatisticService.class, intent).create().startCommand(0, 1);

        // The stand-in keeps what every test sent it: this test's ad click and app stat are picked out by their values.
        List<Map<String, String>> tracks = new ArrayList<>();
        List<String> stats = new ArrayList<>();
        // Polls up to 100 times at 50 ms, rebuilding both filtered lists each round, until both
        // have at least one entry.
        for (int i = 0; i < 100 && (tracks.isEmpty() || stats.isEmpty()); i++) {
            Thread.sleep(50);
            tracks.clear();
            for (Map<String, String> track : MonitorEndpoints.tracks()) {
                if (hash.equals(track.get("hash_value"))) {
                    tracks.add(track);
                }
            }
            stats.clear();
            for (String stat : MonitorEndpoints.appStats()) {
                if (stat.contains(event)) {
                    stats.add(stat);
                }
            }
        }
        assertEquals(1, tracks.size());
        assertEquals("Click", tracks.get(0).get("action_type"));
        assertTrue(tracks.get(0).get("track_id").contains("\"adId\":\"ad-7\""));
        assertEquals("accepted only with a good signature", 1, stats.size());
    }

    @Test
    public void screenEventsAreSentWithTheirIds() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StatisticTracker.getInstance().init(app);
        String trackId = "track-" + System.nanoTime();
        // The last argument comes back as hash_value, and the other four come back as a JSON
        // object in track_id whose keys read adId, module, otherId, zone, which the exact string
        // comparison below requires.
        StatisticManager.getInstance().track("detail_material", "link_copy", "ad-9", "product-3", trackId);
        Robolectric.buildService(StatisticService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        Map<String, String> sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(50);
            for (Map<String, String> track : MonitorEndpoints.tracks()) {
                // Keeps the last matching track; the outer loop stops once one is found.
                sent = trackId.equals(track.get("hash_value")) ? track : sent;
            }
        }
        assertNotNull("the event reaches the statistics host", sent);
        assertEquals("{\"adId\":\"ad-9\",\"module\":\"detail_material\",\"otherId\":\"product-3\",\"zone\":\"link_copy\"}",
                sent.get("track_id"));
    }

    @Test
    public void twoEqualAppStatsAreBothUploaded() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StatisticTracker.getInstance().init(app);
        // The service is started twice with the same event while the URL is null, and the URL is
        // set only afterwards; both stats must still arrive, so equal events are neither merged
        // nor lost while no URL was set.
        StatisticService.uploadUrl = null;
        String event = "page=home&action=open&at=" + System.nanoTime();
        Intent intent = new Intent(app, StatisticService.class).putExtra("app_stat", event);
        Robolectric.buildService(StatisticService.class, intent).create().startCommand(0, 1).startCommand(0, 2);
        StatisticService.uploadUrl = "https://api.shop.example/statistic/app_stat";

        int sent = 0;
        // Occurrences are counted afresh each round, for up to 100 rounds of 50 ms, until two have
        // arrived.
        for (int i = 0; i < 100 && sent < 2; i++) {
            Thread.sleep(50);
            sent = 0;
            for (String stat : MonitorEndpoints.appStats()) {
                sent += stat.contains(event) ? 1 : 0;
            }
        }
        assertEquals(2, sent);
    }

    /** Nothing in the app sets the app-stat url; the service a screen event starts then waits for it without spinning. */
    @Test
    public void appStatThreadWaitsForItsUrlWithoutSpinning() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        StatisticTracker.getInstance().init(app);
        // The URL stays null for the whole test, so the app-stat thread never gets one to upload
        // to.
        StatisticService.uploadUrl = null;
        final String trackId = "idle-" + System.nanoTime();
        StatisticManager.getInstance().track("detail_material", "link_copy", "ad-9", "product-3", trackId);
        Robolectric.buildService(StatisticService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waiting for the screen event to arrive shows the service has run, so its upload thread
        // has already been started.
        waitUntil(() -> MonitorEndpoints.tracks().stream().anyMatch(t -> trackId.equals(t.get("hash_value"))));

        List<Thread> appStatThreads = new ArrayList<>();
        // The app-stat threads are found by name; at least one must exist, and each must leave
        // RUNNABLE, that is, block or wait instead of looping on the CPU.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("app_state_upload_thread".equals(thread.getName())) {
                appStatThreads.add(thread);
            }
        }
        assertFalse(appStatThreads.isEmpty());
        for (final Thread thread : appStatThreads) {
            waitUntil(() -> thread.getState() != Thread.State.RUNNABLE);
        }
    }
}
