/*
 * A centred text label that, while recording, rewrites itself every second with the elapsed
 * seconds. startSending resets the count and starts the tick, and stopSending halts it.
 */
package com.priletor.imgroupchat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Floating hint shown while a voice message is being recorded; counts the seconds.
 */
public class VoiceSendingView extends TextView {
    private int seconds;
    private boolean sending;
    /**
     * Shows the current count and then increments it, so the first text reads 0s. It reposts
     * itself every 1000ms while sending is true.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!sending) {
                return;
            }
            setText("正在录音 " + seconds++ + "s，松开发送");
            postDelayed(this, 1000);
        }
    };

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void startSending() {
        sending = true;
        seconds = 0;
        // Drops any pending tick so a restart does not run two loops.
        removeCallbacks(tick);
        tick.run();
    }

    public void stopSending() {
        sending = false;
        removeCallbacks(tick);
    }
}
