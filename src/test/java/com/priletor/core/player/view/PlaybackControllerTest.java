package com.priletor.core.player.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The controller bound to a PlayerView prepares a local file as the player's media, starts and pauses
 * playback and mutes/unmutes with the volume button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackControllerTest {

    @Test
    public void playsPausesAndMutesALocalFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = new PlayerView(activity);
        View volume = new View(activity);
        PlaybackController controller = new PlaybackController(playerView, volume);
        controller.initPlayer();
        java.lang.reflect.Field field = PlaybackController.class.getDeclaredField("player");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(controller);
        Uri uri = Uri.fromFile(File.createTempFile("clip", ".mp4"));
        controller.setMediaUris(uri);

        controller.play(true);
        assertEquals(uri, player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());
        controller.pause();
        assertTrue(controller.isPaused());
        assertFalse(player.getPlayWhenReady());
        controller.play(true); // a later play only resumes
        assertFalse(controller.isPaused());
        assertTrue(player.getPlayWhenReady());

        controller.mute(volume);
        assertEquals(0f, player.getVolume(), 0f);
        controller.unmute(volume, 0.5f);
        assertEquals(0.5f, player.getVolume(), 0f);
        controller.release();
    }
}
