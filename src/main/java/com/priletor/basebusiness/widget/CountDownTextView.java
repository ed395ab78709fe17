/*
 * start converts the wall-clock end time into a deadline on the elapsed-realtime clock. tick then
 * redraws the remaining time and reposts itself through tickRunnable until the deadline passes, at
 * which point it shows zero and stops. Detaching the view cancels the pending tick.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.calravo.core.fonts.CustomTextView;

import java.util.Locale;

/**
 * A text view that counts down to an end time once started, showing the time left and telling an
 * optional tick listener about start, each tick and the finish.
 */
public class CountDownTextView extends CustomTextView {
    private static final long SECOND = 1000L;
    private static final long HOUR = 60 * 60 * SECOND;
    private static final long DAY = 24 * HOUR;

    private CountDownTickListener tickListener;
    private boolean showMilliSeconds;
    private long endTime;
    // 按开机时钟计时, 不受系统时间被修改的影响
    private long deadline;
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountDownTextView(Context context) {
        super(context);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

    }

    public boolean getIsShowMilliSeconds() {
        return showMilliSeconds;
    }

    /**
     * @param endTime 结束时间, 毫秒
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 开始倒计时, 每秒刷新一次
     */
    public void start() {
        // Cancels any tick already queued, so calling start twice never runs two loops.
        removeCallbacks(tickRunnable);
        // Example: an endTime 90 000 ms after the current wall time, with elapsedRealtime at 5
        // 000, gives a deadline of 95 000.
        deadline = SystemClock.elapsedRealtime() + (endTime - System.currentTimeMillis());
        if (tickListener != null) {
            tickListener.onStart();
        }
        tick();
    }

    private void tick() {
        long left = deadline - SystemClock.elapsedRealtime();
        // Once left reaches zero nothing is reposted, so onFinish fires once per start.
        if (left <= 0) {
            setText(format(0));
            if (tickListener != null) {
                tickListener.onFinish();
            }
            return;
        }
        setText(format(left));
        if (tickListener != null) {
            tickListener.onTick(this, left / DAY, (left % DAY) / HOUR);
        }
        // With milliseconds on, tenths of a second are shown, so the text refreshes every 100 ms
        // instead of every second.
        postDelayed(tickRunnable, showMilliSeconds ? 100 : SECOND);
    }

    private String format(long left) {
        long day = left / DAY;
        long hour = (left % DAY) / HOUR;
        long minute = (left % HOUR) / (60 * SECOND);
        long second = (left % (60 * SECOND)) / SECOND;
        // Example: left = 90 061 500 ms gives day 1, hour 1, minute 1 and second 1, so the text is
        // "1天 01:01:01", or "1天 01:01:01.5" with milliseconds shown.
        String text = String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        if (showMilliSeconds) {
            text += String.format(Locale.CHINA, ".%d", (left % SECOND) / 100);
        }
        return day > 0 ? day + "天 " + text : text;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing in this class resumes the loop on reattach, so start must be called again.
        removeCallbacks(tickRunnable);
    }

    public void setCountDownTickListener(CountDownTickListener countDownTickListener) {
        tickListener = countDownTickListener;
    }

    public CountDownTickListener getmCountDownTickListener() {
        return tickListener;
    }

    public interface CountDownTickListener {

        void onStart();

        /**
         * @param day  剩余天数
         * @param hour 不足一天的剩余小时数
         */
        void onTick(CountDownTextView v, long day, long hour);

        void onFinish();
    }


}
