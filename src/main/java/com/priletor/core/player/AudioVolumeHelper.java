/*
 * Divides the music stream's current volume by its maximum to give a 0 to 1 float.
 */
package com.priletor.core.player;

import android.content.Context;
import android.media.AudioManager;

/**
 * The system music volume as a player volume (0 = silent, 1 = loudest).
 */
public class AudioVolumeHelper {

    public static float getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0f;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Guards the division; for example, level 7 of max 15 gives about 0.47.
        if (max <= 0) {
            return 0f;
        }
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }
}
