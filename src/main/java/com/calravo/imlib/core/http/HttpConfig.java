/*
 * Supplies the base url and one shared OkHttp client for the IM library's HTTP calls;
 * setEnvironment chooses between two fixed hosts.
 */
package com.calravo.imlib.core.http;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Where the IM library's HTTP calls go. The system property app.server.url, when set, replaces
 * the API host.
 */
public class HttpConfig {

    private static final String RELEASE_URL = "https://api.shop.example";
    private static final String TEST_URL = "https://api2.shop.example";

    private static volatile boolean testEnvironment;
    private static volatile boolean debugMode;
    private static OkHttpClient client;

    public static void setEnvironment(boolean isTest) {
        testEnvironment = isTest;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Order of choice: a non-empty app.server.url property, then the test host if
     * setEnvironment(true) was called, otherwise the release host.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("app.server.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return testEnvironment ? TEST_URL : RELEASE_URL;
    }

    /**
     * Built lazily on first use and then shared, with a 15 s connect timeout and a 30 s read
     * timeout. synchronized, so concurrent first calls still create only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
