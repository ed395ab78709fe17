package com.calravo.chuchutui.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calravo.chuchutui.R;

/**
 * Registered with ARouter under this path, so callers open it by the path string rather than the
 * class.
 */
@Route(path = "/player/")
public class PlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_main);

        setupViews();
    }

    private void setupViews() {

    }
}
