/*
 * Checks that starting AsyncServerInfoService with action_type 1 fetches the published domain
 * config file and saves its exact text under key_domain_config, sending a v query parameter.
 */
package com.calravo.chuchutui.business.async;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calravo.chuchutui.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;
import standin.server.PushEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsyncServerInfoServiceTest {

    @Test
    public void actionOneStoresTheDomainConfigFile() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();
        String config = "{\"domains\":[\"m.shop.example\"]}";
        PushEndpoints.putPublicFile("domainconfig_https.json", config);
        Intent intent = new Intent(app, AsyncServerInfoService.class).putExtra("action_type", 1);
        // create followed by startCommand runs the service the way a start request would.
        Robolectric.buildService(AsyncServerInfoService.class, intent).create().startCommand(0, 1);
        String stored = "";
        // Polls up to 150 times at 20 ms, about 3 s, idling the main looper each round, until a
        // stored value appears.
        for (int i = 0; i < 150 && stored.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            stored = AppManager.getInstance().getSharedPreferences().getString("key_domain_config", "");
        }
        assertEquals(config, stored);
        // The server's last request must be the config fetch on its public path, with a v
        // parameter present.
        AppServer.Request last = AppServer.get().requests.get(AppServer.get().requests.size() - 1);
        assertEquals("/Public/app/domainconfig_https.json", last.path);
        assertNotNull(last.query.get("v"));
    }
}
