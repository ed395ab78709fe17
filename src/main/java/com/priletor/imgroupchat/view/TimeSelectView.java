/*
 * Holds a training's start and end in milliseconds and shows both as formatted text in two stacked
 * rows. The default start is the next whole hour, with the end one hour later. Tapping a row opens
 * a date picker and then a time picker, both seeded from that row's time. Picked values are stored
 * without comparing start and end; the create presenter rejects an end that is not after the
 * start.
 */
package com.priletor.imgroupchat.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Start and end time of a training (ms). Starts at the next full hour for one hour; tapping a
 * time picks a date, then a time.
 */
public class TimeSelectView extends LinearLayout {

    private long startTime;
    private long endTime;
    private final TextView startView;
    private final TextView endView;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // For example, at 14:37 the minutes, seconds and millis are zeroed to 14:00 and one hour
        // is added, giving a start of 15:00 and an end of 16:00. At exactly 14:00 it also gives
        // 15:00.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.HOUR_OF_DAY, 1);
        startTime = c.getTimeInMillis();
        endTime = startTime + 60 * 60 * 1000L;
        startView = new TextView(context);
        endView = new TextView(context);
        addView(startView);
        addView(endView);
        startView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(true);
            }
        });
        endView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(false);
            }
        });
        refreshTime();
    }

    /**
     * The same Calendar carries the picked date into the time dialog, so seconds and millis keep
     * the old value's.
     */
    private void pick(final boolean start) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start ? startTime : endTime);
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Sets only the year, month and day, and the month is zero-based as in Calendar.
                // Hour and minute keep the old value until the time is set.
                c.set(year, month, day);
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, minute);
                        if (start) {
                            startTime = c.getTimeInMillis();
                        } else {
                            endTime = c.getTimeInMillis();
                        }
                        refreshTime();
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The setters do not update the text; call refreshTime afterwards.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void refreshTime() {
        startView.setText("开始时间  " + format.format(new Date(startTime)));
        endView.setText("结束时间  " + format.format(new Date(endTime)));
    }
}
