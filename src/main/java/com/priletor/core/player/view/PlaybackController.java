/*
 * Drives one ExoPlayer instance for a PlayerView. initPlayer builds the player through
 * PlayerBuilder and attaches listeners, setMediaUris stores the media, and play prepares a single
 * or concatenated source the first time and otherwise only resumes. The public controls and the
 * player event listener share the prepared, paused and ended flags; the listener also records the
 * window and position to resume from, and it routes state, error and completion to the view.
 * Volume, headset and Wi-Fi receivers are registered on the application context at construction
 * and unregistered in release, while mute and unmute change the button background, audio focus and
 * player volume together.
 */
package com.priletor.core.player.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Toast;

import com.priletor.core.player.AudioVolumeHelper;
import com.priletor.core.player.NetworkConnectChangedReceiver;
import com.priletor.core.player.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * 播放控制器
 * 绑定PlayerView
 *
 */
public class PlaybackController {

    private final PlayerView playerView;
    /**
     * Null until initPlayer runs and again after release; most controls dereference it without a
     * check, so initPlayer has to come first.
     */
    private SimpleExoPlayer player;
    //播放器事件
    private PlayerEventListener eventListener;
    private VideoListenerAdapter videoListener;

    /**
     * True once a source has been handed to the player or the player reports ready; play only
     * prepares again after stop or the ended state clears it.
     */
    private boolean prepared;
    /**
     * Holds the caller's pause intent and can be set before preparation, so a later play(false)
     * keeps it.
     */
    private boolean paused;
    private boolean ended;
    /**
     * Starts at 0, not C.INDEX_UNSET, so until clearResumeState runs, prepareSource treats window
     * 0 as a window to restore.
     */
    private int resumeWindowIndex;
    /**
     * Milliseconds into the current window, capped at the duration; only its sign is read, by
     * hasResumePosition.
     */
    private long resumePosition;
    /**
     * While null or empty, prepareSource does nothing.
     */
    private Uri[] mediaUris;

    /**
     * Application context, so the receivers and toasts are tied to the application rather than to
     * the view's context.
     */
    private Context context;
    /**
     * Set by any player error and cleared by initPlayer; while it is set, position discontinuities
     * also refresh the resume state.
     */
    private boolean hasError;

    /**
     * 网络变化监听
     */
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * 音频插入，拨出监听
     */
    private HeadsetVolumeReceiver volumeReceiver;
    /**
     * 播放器创建构造函数
     */
    private PlayerBuilder playerBuilder;

    /**
     * 点击静音按钮
     */
    private View volumeView;
    /**
     * 判断是否静音状态
     */
    private float volume = 0;

    /**
     * Registers both receivers at once; release is the matching teardown.
     */
    public PlaybackController(PlayerView playerView, View view) {
        this.playerView = playerView;
        this.context = playerView.getContext().getApplicationContext();
        this.volumeView = view;
        playerBuilder = new PlayerBuilder(context);
        registerNetworkReceiver();
        registerVolumeReceiver();
    }

    /**
     * Builds a fresh player, adds the event and video listeners, binds the player to the view's
     * ExoPlayer widget and clears the error flag.
     */
    void initPlayer() {
        //初始化播放器
        playerBuilder.createPlayer();
        player = playerBuilder.getPlayer();
        //播放器事件监听，主要用于判断player播放状态
        eventListener = new PlayerEventListener();
        player.addListener(eventListener);
        //暂时没考虑到视频播放的变化
        videoListener = new VideoListenerAdapter();
        player.addVideoListener(videoListener);
        playerView.exoPlayerView.setPlayer(player);
        hasError = false;
    }

    /**
     * The media to play: one uri, or several played one after the other.
     */
    public void setMediaUris(Uri... mediaUris) {
        // The new uris take effect only at the next prepareSource, that is, on the first play
        // after construction, stop or end.
        this.mediaUris = mediaUris;
    }

    /**
     * Creates one media source per uri, with an empty extension override so the type comes from
     * the uri; with more than one uri they are joined in a ConcatenatingMediaSource and play in
     * order.
     */
    void prepareSource() {
        if (mediaUris == null || mediaUris.length == 0) {
            return;
        }
        MediaSource[] mediaSources = new MediaSource[mediaUris.length];
        for (int i = 0; i < mediaUris.length; i++) {
            mediaSources[i] = playerBuilder.createMediaSource(mediaUris[i], "");
        }
        MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        // With the initial index 0, the player seeks to window 0 at 0 ms; after clearResumeState
        // sets C.INDEX_UNSET, no seek happens and prepare resets the position instead.
        boolean haveResumePosition = resumeWindowIndex != C.INDEX_UNSET;
        if (haveResumePosition) {
            // 只恢复窗口，从头开始播放
            player.seekTo(resumeWindowIndex, 0L);
        }
        // The third argument always resets player state; the second keeps the seek above whenever
        // a window was restored.
        player.prepare(mediaSource, !haveResumePosition, true);
    }

    /**
     * The first call after construction, stop or end takes audio focus, prepares and sets
     * playWhenReady; later calls only resume when paused and do nothing while playing.
     */
    public void play(boolean playWhenReady) {
        if (prepared) {
            if (paused) {
                resume();
            }
        } else {
            setAudioFocus(true);
            prepareSource();
            player.setPlayWhenReady(playWhenReady);
            // a source prepared to play is playing, even after a pause() before its preparation
            if (playWhenReady) {
                paused = false;
            }
            // Marked prepared here even when prepareSource returned early because no uris were
            // set.
            prepared = true;
        }
    }

    /**
     * 视频时长是否超过4秒
     */
    public boolean hasLongDuration() {
        // getDuration is in milliseconds, so 4 * 1000 is four seconds; C.TIME_UNSET is negative
        // and counts as short.
        return player.getDuration() > 4 * 1000;
    }

    /**
     * Calling it twice has no further effect. Before preparation only the flag is set, which
     * play(false) then keeps and resume clears.
     */
    public void pause() {
        if (paused) return;
        if (prepared) {
            setAudioFocus(false);
            player.setPlayWhenReady(false);
        }
        paused = true;
    }

    /**
     * Paused and prepared restarts playback; paused but unprepared only clears the flag; unpaused
     * and unprepared sets playWhenReady without preparing; unpaused and prepared returns
     * unchanged.
     */
    public void resume() {
        if (paused) {
            if (prepared) {
                setAudioFocus(true);
                player.setPlayWhenReady(true);
            }
        } else if (!prepared) {
            setAudioFocus(true);
            player.setPlayWhenReady(true);
        } else {
            return;
        }
        paused = false;
    }

    /**
     * Leaves the player alive: it pauses, drops focus and the resume state, and clears prepared,
     * so the next play prepares the source again from the start.
     */
    public void stop() {
        if (!prepared) {
            return;
        }
        clearResumeState();
        setAudioFocus(false);
        player.setPlayWhenReady(false);
        paused = false;
        prepared = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * Called from most listener callbacks. Math.min keeps the position from passing the duration;
     * if the duration is C.TIME_UNSET, the stored position becomes negative and hasResumePosition
     * reads false.
     */
    private void saveResumeState() {
        resumeWindowIndex = player.getCurrentWindowIndex();
        resumePosition = Math.min(player.getDuration(), player.getCurrentPosition());
    }

    public boolean hasResumePosition() {
        // True only for a strictly positive position, so it is false at the start and after
        // clearResumeState.
        return resumePosition > 0;
    }

    private void clearResumeState() {
        resumeWindowIndex = C.INDEX_UNSET;
        resumePosition = 0L;
    }

    /**
     * Walks the source exception's cause chain, so a BehindLiveWindowException wrapped at any
     * depth still counts.
     */
    private boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }


    /**
     * formatArgs fill the string's placeholders, here a mime type or a codec name.
     */
    private String getString2(int resId, Object... formatArgs) {
        Resources resources = context.getResources();
        String string = resources.getString(resId, formatArgs);
        return string;
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Keeps prepared, ended and the resume state in step with the player, and forwards loading,
     * buffering, ready and end to the view.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Loading means fetching data, which can also happen during playback; the view's
            // loading indicator follows it.
            if (isLoading) {
                //buffering
                playerView.showLoading();
            } else {
                playerView.hideLoading();
            }
            saveResumeState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY:
                    // Ready also sets prepared, which covers playback that started outside play().
                    ended = false;
                    prepared = true;
                    saveResumeState();
                    playerView.onReady();
                    playerView.hideLoading();
                    break;
                case Player.STATE_BUFFERING:
                    ended = false;
                    saveResumeState();
                    playerView.showBuffering();
                    break;
                case Player.STATE_ENDED:
                    // The position saved below is normally the duration at the end. A positive
                    // position triggers stop and the view's completion and reset, while zero skips
                    // them; prepared is cleared either way, so the next play prepares again.
                    ended = true;
                    playerView.onEnded();
                    saveResumeState();
                    if (hasResumePosition()) {
                        stop();
                        playerView.onPlaybackCompleted();
                        playerView.resetProgress();
                        playerView.showControls();
                        playerView.hideLoading();
                    }
                    prepared = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Only decoder-initialization failures in a renderer produce a toast; other errors get
            // no message.
            hasError = true;
            String errorString = null;
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // Without codec info no decoder was picked: either the decoder query failed, a
                    // required secure decoder was missing, or no decoder exists for the mime type.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString2(R.string.player_error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString2(
                                            R.string.player_error_no_secure_decoder,
                                            decoderInitializationException.mimeType);
                        } else {
                            errorString =
                                    getString2(R.string.player_error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString2(
                                        R.string.player_error_instantiating_decoder,
                                        decoderInitializationException.codecInfo.name);
                    }
                }
            }
            if (errorString != null) {
                showToast(errorString);
            }
            // A live stream that fell behind its window cannot resume where it was, so its state
            // is cleared. stop() follows, and when prepared it also clears the resume state, so
            // play rebuilds the source from the start.
            if (isBehindLiveWindow(e)) {
                clearResumeState();
            } else {
                saveResumeState();
            }
            stop();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // After an error, seeks and window transitions keep the resume state current.
            if (hasError) {
                saveResumeState();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            // A new timeline, such as the first one after prepare, refreshes the stored window and
            // position.
            saveResumeState();
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }
    }

    /**
     * Both callbacks ignore their events.
     */
    private class VideoListenerAdapter implements VideoListener {

        @Override
        public void onVideoSizeChanged(
                int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }
    }

    /**
     * 释放播放器数据，广播监听器
     */
    public void release() {
        if (player != null) {
            player.release();
            player.removeListener(eventListener);
            player.removeVideoListener(videoListener);
        }
        // Detaches the builder's analytics logger from its player.
        if (playerBuilder != null) {
            playerBuilder.releasePlayer();
        }
        // Undoes the two registrations made in the constructor.
        unregisterVolumeReceiver();
        unregisterNetworkReceiver();
        // From here on, any control that touches the player needs initPlayer first.
        player = null;
    }

    /**
     * 音量变化监听的广播
     *
     */
    public void registerVolumeReceiver() {
        // Listens for system volume changes and headset plug events on the application context.
        volumeReceiver = new HeadsetVolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(volumeReceiver, intentFilter);
    }

    public void unregisterVolumeReceiver() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver);
        }
    }

    /**
     * 处理音量变化的广播
     */
    private class HeadsetVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "android.media.VOLUME_CHANGED_ACTION":
                    // A volume change resyncs the mute button and player volume with the system
                    // volume.
                    toggleVolume(volumeView);
                    break;
                case Intent.ACTION_HEADSET_PLUG:
                    // 耳机插拔
                    if (intent.hasExtra("state")) {
                        // In this broadcast, state 0 means unplugged and 1 means plugged; unmute
                        // gets 0 so it picks the volume itself.
                        if (intent.getIntExtra("state", 0) == 0) {
                            mute(volumeView);
                        } else if (intent.getIntExtra("state", 0) == 1) {
                            unmute(volumeView, 0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据系统音量切换静音状态
     */
    public void toggleVolume(View view) {
        // A level of 0 or below mutes and zeroes the remembered volume; any other level is
        // remembered and applied.
        float curVolume = AudioVolumeHelper.getVolume(context);
        if (curVolume <= 0) {
            this.volume = 0;
            mute(view);
        } else {
            this.volume = curVolume;
            unmute(view, volume);
        }
    }

    /**
     * 设置静音
     */
    public void mute(View view) {
        // Also abandons audio focus; the remembered volume is kept so that unmute can restore it.
        view.setBackgroundResource(R.drawable.player_ec_volume_close);
        setAudioFocus(false);
        player.setVolume(0f);
    }

    /**
     * 取消静音
     */
    public void unmute(View view, float curVolume) {
        view.setBackgroundResource(R.drawable.player_ec_volume_open);
        setAudioFocus(true);

        // Uses the first positive value among the argument, the player's volume, the remembered
        // volume and AudioVolumeHelper. Example: unmute(view, 0) after mute, with the remembered
        // volume at 0.6, finds the player at 0 and applies 0.6.
        curVolume = curVolume > 0 ? curVolume : player.getVolume();
        if (curVolume == 0) curVolume = volume;

        if (curVolume > 0) {
            volume = curVolume;
            player.setVolume(curVolume);
        } else {
            if (volume > 0) {
                player.setVolume(volume);
            } else {
                volume = AudioVolumeHelper.getVolume(context);
                player.setVolume(volume);
            }
        }
    }

    /**
     * 注册网络变化监听
     */
    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Wi-Fi state and network state broadcasts go to NetworkConnectChangedReceiver, which is
        // given the view.
        networkReceiver = new NetworkConnectChangedReceiver(playerView);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
    }

    /**
     * 设置音频焦点
     */
    public void setAudioFocus(boolean focus) {
        // Requests a transient gain on the music stream with a null listener, so focus changes by
        // other apps are not reported back here.
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (focus) {
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        } else {
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(null);
            }
        }
    }
}
