/*
 * Builds a RetrofitConfig with logging and an error callback, rebuilds it over a copy of its own
 * client as AppManager does, and creates services from the resulting RetrofitManager. Every
 * request goes to a local server chosen by the app.server.url property, whatever host the service
 * names. The server echoes the raw query back in msg, fails the /fail path with a 500, and answers
 * a path ending in broken.json with non-JSON text. The error callback collects each throwable with
 * its Call, and the tests count those entries.
 */
package com.priletor.core.network.retrofit;

import com.priletor.core.network.config.HttpManager;
import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.retrofit.convert.StringJsonParseException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's HTTP stack as AppManager sets it up: services from RetrofitConfig.networkConfig(), the
 * app.server.url setting, fastjson bodies, and the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitManagerTest {

    /**
     * Public fields receive the JSON body.
     */
    public static class Answer {
        public int status;
        public String msg;
    }

    interface Api {
        @GET("v1/user/info")
        Observable<Answer> info(@Query("uid") String uid);

        @GET("fail")
        Observable<Answer> fail();

        @GET("Public/app/{name}")
        Observable<String> text(@retrofit2.http.Path("name") String name);
    }

    private HttpServer server;
    /**
     * The server thread writes these lists and the test thread reads them, which is why both are
     * copy-on-write.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<Object[]> errors = new CopyOnWriteArrayList<>();
    private RetrofitManager manager;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each request is recorded as path?rawQuery. A request without a query is recorded
            // with the text null after the ?, because string concatenation turns a null into
            // "null".
            seen.add(path + "?" + exchange.getRequestURI().getRawQuery());
            int code = 200;
            // The raw query is echoed into msg. For uid=7, msg is "uid uid=7"; with no query it is
            // "uid null".
            String body = "{\"status\":1,\"msg\":\"uid " + exchange.getRequestURI().getRawQuery() + "\"}";
            if (path.equals("/fail")) {
                code = 500;
                body = "{}";
            } else if (path.endsWith("broken.json")) {
                body = "<html>oops</html>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // The error callback records the throwable together with the Call that failed, so the
        // tests can check both.
        RetrofitConfig config = new RetrofitConfig.Builder()
            .logEnabled(true)
            .logLevel(HttpLoggingInterceptor.Level.BASIC)
            .errorCallback(new HttpManager.ErrorCallback() {
                @Override
                public void onError(Throwable throwable, Retrofit retrofit, Call call) {
                    errors.add(new Object[]{throwable, call});
                }
            })
            .build();
        // as AppManager does: a second config over the extended client
        config = config.newBuilder().client(config.okHttpClient().newBuilder().build()).build();
        // Services come from the second config, the one rebuilt over the copied client.
        manager = config.networkConfig();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server.url");
        server.stop(0);
    }

    @Test
    public void requestsToTheNamedHostReachTheServerSetInAppServerUrl() {
        // The base URL's host is never reached: the path and the uid query arrive at the local
        // server.
        Answer answer = manager.create("https://api.shop.example/", Api.class).info("7").blockingFirst();

        assertEquals(1, answer.status);
        assertEquals("uid uid=7", answer.msg);
        assertEquals("/v1/user/info?uid=7", seen.get(0));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void failuresReachTheErrorCallbackAndStringResultsMustBeJson() {
        Api api = manager.create("https://public.shop.example/", Api.class);
        try {
            // The 500 comes back to the caller as an HttpException carrying its code.
            api.fail().blockingFirst();
            fail("500 must fail");
        } catch (HttpException e) {
            assertEquals(500, e.code());
        }
        // The same failure reaches the error callback once, and its Call still shows the /fail
        // path.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0)[0] instanceof HttpException);
        assertEquals("/fail", ((Call<?>) errors.get(0)[1]).request().url().encodedPath());

        // A String result whose body is JSON comes back unchanged. This request has no query, so
        // msg reads "uid null".
        assertEquals("{\"status\":1,\"msg\":\"uid null\"}", api.text("domainconfig.json").blockingFirst());
        try {
            // A non-JSON body under a String return type fails. blockingFirst rethrows it as a
            // RuntimeException whose cause is a StringJsonParseException.
            api.text("broken.json").blockingFirst();
            fail("a String result that is not JSON must fail");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof StringJsonParseException);
        }
        // The parse failure also goes to the error callback, bringing the count to two.
        assertEquals(2, errors.size());
    }
}
