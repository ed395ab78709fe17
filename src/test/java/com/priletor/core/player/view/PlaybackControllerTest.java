/*
 * Checks PlaybackController and PlayerView against the real player, which each test reads through
 * reflection from the controller's private player field. The first test drives the controller
 * directly on an empty temp file and checks only the media URI, the play-when-ready flag and the
 * volume. The second opens PlayerActivity through its static play method and follows its pause and
 * resume. The third plays a short generated clip to its end, so the replay control appears, and
 * then taps it.
 */
package com.priletor.core.player.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calravo.chuchutui.player.PlayerActivity;
import com.priletor.core.player.R;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The controller bound to a PlayerView prepares a local file as the player's media, starts and pauses
 * playback and mutes/unmutes with the volume button; the player screen plays the url it is opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackControllerTest {

    @Test
    public void playsPausesAndMutesALocalFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = new PlayerView(activity);
        // A plain View acts as the volume button that mute and unmute receive.
        View volume = new View(activity);
        PlaybackController controller = new PlaybackController(playerView, volume);
        // initPlayer must run first, because the player field is read right after it.
        controller.initPlayer();
        java.lang.reflect.Field field = PlaybackController.class.getDeclaredField("player");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(controller);
        // An empty file is enough here, because only the media item's URI is compared.
        Uri uri = Uri.fromFile(File.createTempFile("clip", ".mp4"));
        controller.setMediaUris(uri);

        // The first play(true) hands the set URI to the player as its current media item and sets
        // play-when-ready.
        controller.play(true);
        assertEquals(uri, player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());
        controller.pause();
        assertTrue(controller.isPaused());
        assertFalse(player.getPlayWhenReady());
        controller.play(true); // a later play only resumes
        assertFalse(controller.isPaused());
        assertTrue(player.getPlayWhenReady());

        // mute sets the player volume to exactly 0, and unmute restores the level it is given,
        // here 0.5.
        controller.mute(volume);
        assertEquals(0f, player.getVolume(), 0f);
        controller.unmute(volume, 0.5f);
        assertEquals(0.5f, player.getVolume(), 0f);
        controller.release();
    }

    @Test
    public void playerActivityPlaysTheGivenUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = Uri.fromFile(clip()).toString();
        // play only fires an intent. The shadow returns that started intent, and the screen is
        // built and set up from it.
        PlayerActivity.play(activity, url, "新品上市");
        ActivityController<PlayerActivity> screen =
                Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup();

        PlayerView playerView = screen.get().findViewById(R.id.player_view);
        java.lang.reflect.Field field = PlaybackController.class.getDeclaredField("player");
        field.setAccessible(true);
        // The PlayerView's controller field is read directly to get at the same private player.
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(playerView.controller);
        assertEquals(Uri.parse(url), player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());
        assertEquals("新品上市", ((TextView) screen.get().findViewById(R.id.player_title)).getText().toString());
        // the video pauses with the screen and plays on when it comes back
        screen.pause();
        assertFalse(player.getPlayWhenReady());
        screen.resume();
        assertTrue(player.getPlayWhenReady());
        screen.destroy();
    }

    /**
     * A clip that has ended shows the replay control; a tap on it plays the clip again, even after the header
     * paused it, and the screen's pause then pauses the replay.
     */
    @Test
    public void theReplayControlPlaysAnEndedVideoAgain() throws Exception {
        PlayerView playerView = new PlayerView(Robolectric.buildActivity(Activity.class).setup().get());
        // A real, decodable clip is needed here because playback has to reach the end.
        playerView.play(Uri.fromFile(clip()).toString());
        final View replay = playerView.findViewById(R.id.player_controls);
        // waitUntil polls until the replay control shows, meaning the clip has ended, and
        // play-when-ready is then false.
        waitUntil(() -> replay.getVisibility() == View.VISIBLE);
        java.lang.reflect.Field field = PlaybackController.class.getDeclaredField("player");
        field.setAccessible(true);
        SimpleExoPlayer player = (SimpleExoPlayer) field.get(playerView.controller);
        assertFalse(player.getPlayWhenReady());
        playerView.pause(); // the header scrolled away and back

        // The tap plays the clip again even after the pause above: the control hides and the
        // player reports playing.
        replay.performClick();
        waitUntil(() -> replay.getVisibility() == View.GONE);
        assertTrue(player.isPlaying());
        // pauseWithScreen clears play-when-ready on the replay too.
        playerView.pauseWithScreen();
        assertFalse(player.getPlayWhenReady());
        playerView.release();
    }

    /** A 0.5 s MP3: 20 silent MPEG-1 layer III frames, 128 kbit/s at 44.1 kHz. */
    private static File clip() throws Exception {
        File clip = File.createTempFile("clip", ".mp3");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Each pass writes a four-byte header and 413 zero bytes, 417 bytes in all, so 20
            // passes give an 8340-byte file.
            for (int i = 0; i < 20; i++) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x44});
                out.write(new byte[413]);
            }
        }
        return clip;
    }
}
