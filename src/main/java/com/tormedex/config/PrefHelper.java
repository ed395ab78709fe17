/*
 * Lazy singleton over the private "dz_pref" preferences file that returns two stored strings, each
 * with an empty default.
 */
package com.tormedex.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 配置存储
 */
public class PrefHelper {

    private static PrefHelper instance;
    private final SharedPreferences sp;

    private PrefHelper(Context context) {
        // The application context is held, so the singleton keeps no activity alive.
        sp = context.getApplicationContext().getSharedPreferences("dz_pref", Context.MODE_PRIVATE);
    }

    /**
     * synchronized makes concurrent first calls create only one instance, and later calls ignore
     * the context they pass.
     */
    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefHelper(context);
        }
        return instance;
    }

    public String getTypeData() {
        return sp.getString("type_data", "");
    }

    public String getRequestPubParams() {
        return sp.getString("request_pub_params", "");
    }
}
