/*
 * Holds one resolved user agent and hands out ExoPlayer HTTP data source factories that send it
 * and report transfers to the given listener.
 */
package com.priletor.core.player;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

/**
 * Makes the HTTP data source factories of the player, under the app's user agent.
 */
public class PlayerDataSourceFactory {

    private final String userAgent;

    /**
     * An empty user agent is replaced by the default one built from the application name.
     */
    public PlayerDataSourceFactory(Context context, String userAgent) {
        // Util.getUserAgent receives the package name, so the fallback is built from the package
        // name and not a display label.
        this.userAgent = TextUtils.isEmpty(userAgent) ? Util.getUserAgent(context, context.getPackageName()) : userAgent;
    }

    /**
     * Each call builds a fresh factory, so different players can use different listeners.
     */
    public HttpDataSource.Factory createFactory(TransferListener listener) {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener);
    }
}
