/*
 * Runs a CountDownTextView inside a real Robolectric activity and records every listener event in
 * order. Time moves only when the test idles Robolectric's paused main looper, which runs the
 * view's posted ticks. Two end times are used: one more than a day away, to check the
 * day-and-clock text, and one a moment away, to check the finish.
 */
package com.priletor.basebusiness.widget;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * CountDownTextView shows the time left, tells the listener the days and hours left on each tick,
 * and reports the finish once the end time passes (as ProductLimitShopView uses it).
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    @Test
    public void countsDownEverySecondAndFinishesAtTheEndTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is attached to the activity's window before start, so its posted ticks run on
        // that activity's main looper.
        CountDownTextView view = new CountDownTextView(activity);
        activity.setContentView(view);
        final List<String> events = new ArrayList<>();
        view.setCountDownTickListener(new CountDownTextView.CountDownTickListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onTick(CountDownTextView v, long day, long hour) {
                events.add(day + "d" + hour + "h");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        long hour = 60 * 60 * 1000L;
        // End = now + 27 h + 1.5 s. The 27 h split into 1 day and 3 h, and the 1.5 s, less the few
        // milliseconds spent before start, shows as 01 seconds, which gives the first text checked
        // below.
        view.setEndTime(System.currentTimeMillis() + 24 * hour + 3 * hour + 1500);
        view.start();
        assertEquals("1天 03:00:01", view.getText().toString());
        // start reports onStart and then one immediate tick, before any time passes, so both
        // events are already recorded here.
        assertEquals("start", events.get(0));
        assertEquals("1d3h", events.get(1));

        // Idling two seconds takes 03:00:01 down to 02:59:59, so the hour passed to the last tick
        // falls from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1天 02:59:59", view.getText().toString());
        assertEquals("1d2h", events.get(events.size() - 1));

        // Calling start again with a new end time restarts the same view. With only 1.5 s left,
        // two seconds of idling run past the end: the text stops at 00:00:00 with no day part, and
        // finish is the last event.
        view.setEndTime(System.currentTimeMillis() + 1500);
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:00", view.getText().toString());
        assertEquals("finish", events.get(events.size() - 1));
    }
}
