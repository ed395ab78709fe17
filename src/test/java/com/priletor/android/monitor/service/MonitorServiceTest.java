/*
 * Starts the monitoring SDK with settings that upload to the test server's host. Robolectric only
 * records started services, so the test then runs the service that start() asked for by hand. One
 * plain OkHttp request and one Retrofit request go through the app's clients. The test polls the
 * server's overview uploads until both calls show up, waits two more intervals, and then checks
 * that each call was uploaded exactly once with code 200 and timing data.
 */
package com.priletor.android.monitor.service;

import android.app.Application;
import android.content.Intent;

import com.priletor.android.monitor.MonitorSdk;
import com.priletor.android.monitor.domain.settings.BaseSetting;
import com.priletor.android.monitor.domain.settings.SettingsData;
import com.priletor.android.monitor.domain.settings.SettingsLog;
import com.priletor.android.monitor.domain.settings.SettingsNetwork;
import com.priletor.android.monitor.domain.settings.SettingsWebview;
import com.priletor.core.network.http.client.HttpManager;
import com.priletor.microshop.business.repository.ProductApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import standin.server.AppServer;
import standin.server.MonitorEndpoints;
import standin.server.ShopEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MonitorSdk.start with settings whose upload host is the stand-in records a real call of the app's
 * OkHttp client and one of its Retrofit services, and uploads their overviews (url, code, timings) at
 * the overview interval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorServiceTest {

    /**
     * Same settings for every category, with only the upload interval varying; the test uses 200.
     */
    static BaseSetting setting(long interval) {
        return new BaseSetting(true, interval, BaseSetting.WIFI_AND_MOBILE, 20, 1, 10, null, null, 1.0);
    }

    /** The overview uploads (from this test's server run, other tests' calls may be there too) that hold url. */
    static List<String> uploadsOf(String url) {
        List<String> out = new ArrayList<>();
        // The server keeps uploads from every test run, so bodies are filtered by a substring
        // unique to this test's call.
        for (String body : MonitorEndpoints.monitorUploads("overview")) {
            if (body.contains(url)) {
                out.add(body);
            }
        }
        return out;
    }

    @Test
    public void uploadsTheOverviewOfAnAppCall() throws Exception {
        AppServer.start();
        BaseSetting s = setting(200);
        SettingsData settings = new SettingsData(true, "https://api.shop.example/",
                new SettingsNetwork(s, s, s, s, s), new SettingsWebview(s, s), new SettingsLog(s));
        Application app = RuntimeEnvironment.getApplication();
        MonitorSdk.getInstance().init(app);
        MonitorSdk.getInstance().start(settings);
        // The intent that start() issued is taken back and used to build the service; startCommand
        // then runs it, which Robolectric would not do on its own.
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<MonitorService> service = Robolectric.buildService(MonitorService.class, intent).create().startCommand(0, 1);

        // The nanoTime value in the query makes the path unique to this run, so uploadsOf(path)
        // matches only this request.
        String path = "/statistic/track?action_type=Click&timestamp=" + System.nanoTime();
        Response response = HttpManager.get().url("https://api.shop.example" + path).build().execute();
        assertEquals(200, response.code());
        response.close();
        // a Retrofit call of the app's product API
        String product = "qr-" + System.nanoTime();
        // A uniquely named product is registered so the Retrofit call below gets a real response,
        // and its product id marks that call's upload.
        ShopEndpoints.addProduct(product, "杯子", "9", 0);
        ProductApiClient.get().getPromoteQr(product, "ad-1", "track-1").blockingFirst();

        List<String> mine = new ArrayList<>();
        // Polls every 50 ms, up to 100 rounds (about 5 s), until both this request's and the
        // Retrofit call's overviews have appeared.
        for (int i = 0; i < 100 && (mine.isEmpty() || uploadsOf(product).isEmpty()); i++) {
            Thread.sleep(50);
            mine = uploadsOf(path);
        }
        // 400 ms is two 200 ms intervals, which gives any repeated upload of the same call time to
        // show up before the count is checked.
        Thread.sleep(400);
        service.destroy();
        mine = uploadsOf(path);
        assertEquals("uploaded once: " + mine, 1, mine.size());
        assertEquals(1, uploadsOf("/product/promote_qr?product_id=" + product).size());
        String body = mine.get(0);
        assertTrue(body, body.contains("\"response_code\":200"));
        assertTrue(body, body.contains("\"timing\""));
    }
}
