/*
 * Full-screen video player screen: play() starts it with a url and title as intent extras, and
 * onCreate shows the title and hands the url to a PlayerView.
 */
package com.calravo.chuchutui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.chuchutui.R;
import com.priletor.core.player.view.PlayerView;

/**
 * Also reachable through ARouter at this path, but then the extras are whatever the router caller
 * supplies.
 */
@Route(path = "/player/")
public class PlayerActivity extends AppCompatActivity {

    /**
     * Opens the player for a video url and its title (extras "video_url", "video_title").
     */
    public static void play(Context context, String videoUrl, String videoTitle) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_title", videoTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_main);

        setupViews();
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.player_title)).setText(getIntent().getStringExtra("video_title"));
        PlayerView playerView = (PlayerView) findViewById(R.id.player_view);
        // The PlayerView observes this activity's lifecycle, so it can react to pause and destroy
        // without extra calls here.
        getLifecycle().addObserver(playerView);
        // A missing extra gives a null url here, and a null title above.
        playerView.play(getIntent().getStringExtra("video_url"));
    }
}
