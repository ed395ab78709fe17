/*
 * Inflates the player layout into itself and keeps its children, building a PlaybackController on
 * the first play(url) and reusing it until release(). Lifecycle hooks pause on ON_PAUSE, resume on
 * ON_RESUME only if playback had been running, and drop the controller on ON_DESTROY. These hooks
 * fire only once the view is registered as an observer of a Lifecycle. The remaining public
 * methods toggle the spinner, progress bar, replay control and network notice.
 */
package com.priletor.core.player.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.priletor.core.player.R;

/**
 * The video surface with its loading spinner, progress bar, replay control and network notice;
 * {@link PlaybackController} drives it.
 */
public class PlayerView extends FrameLayout implements android.arch.lifecycle.LifecycleObserver {

    /**
     * Package-visible, as is controller, so code in this package can reach them directly.
     */
    final VideoSurface exoPlayerView;
    private final ProgressBar loadingView;
    private final ProgressBar progressView;
    private final View controlsView;
    private final View networkView;
    private final View volumeView;
    /**
     * Null until the first play(url), and null again after release().
     */
    PlaybackController controller;
    /**
     * Set by pauseWithScreen only when a video was actually playing, and cleared on resume so that
     * one pause gives at most one resume.
     */
    private boolean pausedWithScreen;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot true, so its children become this view's
        // children, and each id looked up below must exist in it.
        LayoutInflater.from(context).inflate(R.layout.player_view, this, true);
        exoPlayerView = (VideoSurface) findViewById(R.id.player_surface);
        loadingView = (ProgressBar) findViewById(R.id.player_loading);
        progressView = (ProgressBar) findViewById(R.id.player_progress);
        controlsView = findViewById(R.id.player_controls);
        networkView = findViewById(R.id.player_network_error);
        volumeView = findViewById(R.id.player_volume);
        controlsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the replay control calls play(true) on the existing controller, so it
                // relies on play(url) having run first.
                controller.play(true);
            }
        });
    }

    /**
     * Plays the video at the url through a {@link PlaybackController}; a later call resumes it.
     */
    public void play(String url) {
        // Only the first call sets up the player and media. Later calls ignore the url, so a
        // different url has no effect until release() clears the controller.
        if (controller == null) {
            controller = new PlaybackController(this, volumeView);
            controller.initPlayer();
            controller.setMediaUris(Uri.parse(url));
        }
        controller.play(true);
    }

    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    /** The screen goes to the background: a playing video pauses and plays on when the screen comes back. */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pauseWithScreen() {
        // If the user had already paused the video, the flag stays false and resumeWithScreen will
        // not start it.
        pausedWithScreen = controller != null && !controller.isPaused();
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumeWithScreen() {
        if (controller != null && pausedWithScreen) {
            controller.resume();
        }
        // Cleared on every resume so that a later pause by the user is not undone by the next
        // screen resume.
        pausedWithScreen = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        if (controller != null) {
            // Clearing the reference lets a later play(url) build a fresh controller with a new
            // url.
            controller.release();
            controller = null;
        }
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showBuffering() {
        // Buffering shares the loading spinner, so hideLoading clears either one.
        showLoading();
    }

    public void onReady() {
        controlsView.setVisibility(GONE);
        networkView.setVisibility(GONE);
    }

    public void onEnded() {
        // Sets progress to the bar's own max, so the bar ends full whatever scale it uses.
        progressView.setProgress(progressView.getMax());
    }

    public void onPlaybackCompleted() {
        hideLoading();
    }

    public void resetProgress() {
        progressView.setProgress(0);
    }

    public void showControls() {
        controlsView.setVisibility(VISIBLE);
    }

    public void setNetworkConnected(boolean connected) {
        networkView.setVisibility(connected ? GONE : VISIBLE);
    }

    /**
     * The surface the player renders its video into.
     */
    public static class VideoSurface extends TextureView {

        /**
         * Has only the XML constructor, so it is created by inflation from the layout.
         */
        public VideoSurface(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setPlayer(SimpleExoPlayer player) {
            player.setVideoTextureView(this);
        }
    }
}
