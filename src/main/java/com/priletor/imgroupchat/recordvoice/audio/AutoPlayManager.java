/*
 * Keeps at most one MediaPlayer. play releases any current player, then prepares the new path
 * synchronously. Natural completion and any setup failure both release the player and call the
 * listener, so each play ends in one onCompletion.
 */
package com.priletor.imgroupchat.recordvoice.audio;

import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time and tells when it finished.
 */
public class AutoPlayManager {

    public interface PlayCompletionListener {
        void onCompletion();
    }

    private MediaPlayer player;
    private PlayCompletionListener listener;

    public void setPlayCompletionListener(PlayCompletionListener listener) {
        this.listener = listener;
    }

    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    if (listener != null) {
                        listener.onCompletion();
                    }
                }
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            stop();
            if (listener != null) {
                listener.onCompletion();
            }
        }
    }

    /**
     * True from play until completion, failure or stop, because each of these clears the player
     * field.
     */
    public boolean isPlaying() {
        return player != null;
    }

    /**
     * Does not call the listener; only completion and failure do.
     */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
