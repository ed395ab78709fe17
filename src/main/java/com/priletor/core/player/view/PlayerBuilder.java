/*
 * Builds the ExoPlayer and the media sources it plays. createPlayer sets up an adaptive track
 * selector, a shared bandwidth meter and a data source factory whose HTTP part reports to that
 * meter, then attaches an analytics logger. createMediaSource must run after it, since it reuses
 * that data source factory. Each uri becomes a DASH, SmoothStreaming, HLS or progressive source by
 * its inferred content type, and releasePlayer only detaches the logger.
 */
package com.priletor.core.player.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.priletor.core.player.EventLogger;
import com.priletor.core.player.PlayerDataSourceFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class PlayerBuilder {

    /**
     * Shared by the player and the HTTP data sources, so measured downloads feed adaptive track
     * selection.
     */
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private Context context;

    private SimpleExoPlayer player;
    private EventLogger eventLogger;
    private DefaultTrackSelector trackSelector;
    private PlayerDataSourceFactory playerDataSourceFactory;
    private Handler handler = new Handler();
    /**
     * Null until createPlayer runs; every source built by createMediaSource reads media through
     * it.
     */
    private DataSource.Factory dataSourceFactory;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public void createPlayer() {
        ExoTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        // Segment and media data is loaded through the bandwidth meter, so those loads feed the
        // adaptive track selection estimate.
        // Local files and content uris are read directly; http(s) goes through the HTTP factory.
        dataSourceFactory = new DefaultDataSourceFactory(context, createHttpDataSourceFactory(true));

        // The player gets the same selector and meter, so selection follows the bandwidth measured
        // on those loads.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector)
                .setBandwidthMeter(bandwidthMeter).build();
        eventLogger = new EventLogger(trackSelector);
        player.addAnalyticsListener(eventLogger);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }


    private HttpDataSource.Factory createHttpDataSourceFactory(boolean useBandwidthMeter) {
        // Passing false leaves the meter out; DASH and SmoothStreaming use that for manifest
        // loads, which then do not affect the estimate.
        return getDataSourceFactory().createFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    public PlayerDataSourceFactory getDataSourceFactory() {
        // Created on first use and reused after that.
        if (playerDataSourceFactory == null) {
            playerDataSourceFactory = new PlayerDataSourceFactory(context, "");
        }
        return playerDataSourceFactory;
    }

    public MediaSource createMediaSource(Uri uri, String overrideExtension) {
        int type;
        // An empty override uses the uri's own extension; otherwise, for example, "m3u8" becomes
        // ".m3u8" and is typed as HLS.
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                        createHttpDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                        createHttpDataSourceFactory(false)).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                // TYPE_OTHER covers plain files, whose container format the default extractors
                // detect.
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
            // Any other content type throws IllegalStateException, which reaches the caller of
            // prepareSource.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Leaves the player itself alone; PlaybackController.release calls player.release before this.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeAnalyticsListener(eventLogger);
        }
    }

}
