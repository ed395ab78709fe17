/*
 * Starts a local HTTP server, points the app.server.url property at it, and runs AppManager.init
 * to build the app's network stack. A Retrofit service is then called through getNetworkConfig,
 * and a plain request is sent through HttpManager. Both name other hosts, yet both must land on
 * the local server. The server records each request URI in order, and the flaky path fails its
 * first two answers, so the record shows how many attempts the retry made.
 */
package com.priletor.core.network;

import com.calravo.chuchutui.AppManager;
import com.priletor.core.network.http.client.HttpManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import okhttp3.Response;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;

/**
 * The HTTP stack AppManager.init builds at start-up (config, retry interceptor, shared client):
 * with app.server.url set, both retrofit services and plain requests reach that server, and a
 * failing answer is retried up to three times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppNetworkStackTest {

    /**
     * A public field lets the JSON body {"status":1} map straight onto this class.
     */
    public static class Answer {
        public int status;
    }

    interface Api {
        @GET("v1/flaky")
        Observable<Answer> flaky();
    }

    private HttpServer server;

    /**
     * The property is cleared and the server stopped after each test, so no later test sees this
     * address.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server.url");
        server.stop(0);
    }

    @Test
    public void retrofitAndPlainRequestsGoToTheSetServerAndFailuresAreRetried() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is then read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().toString());
            // the first two answers fail
            boolean fail = exchange.getRequestURI().getPath().equals("/v1/flaky") && seen.size() <= 2;
            byte[] bytes = (fail ? "{}" : "{\"status\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 503 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before init, which builds the stack this test checks.
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getAddress().getPort());

        AppManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The host in this base URL is never contacted: the request goes to the local server.
        Answer answer = AppManager.getInstance().getNetworkConfig()
            .create("https://api.shop.example/", Api.class).flaky().blockingFirst();

        assertEquals(1, answer.status);
        assertEquals(3, seen.size());

        // This plain request names yet another host and still reaches the local server. It is the
        // fourth request recorded, after the three flaky ones.
        try (Response response = HttpManager.get().url("https://stat.example.com/track?e=click").build().execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("/track?e=click", seen.get(3));
    }
}
