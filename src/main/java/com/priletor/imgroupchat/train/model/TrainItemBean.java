/*
 * Serializable training record: public snake_case fields read through camelCase getters, plus a
 * formatted time range.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One training of a group: theme, description, start/end (ms), trainers and status
 * (0 not started, 1 started, 2 over).
 */
public class TrainItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public String theme;
    public String description;
    public long train_start;
    public long train_end;
    public int status;
    public List<TrainerBean> trainers;

    public long getId() {
        return id;
    }

    public String getTheme() {
        return theme;
    }

    public String getDescription() {
        return description;
    }

    public long getTrainStart() {
        return train_start;
    }

    public long getTrainEnd() {
        return train_end;
    }

    public int getStatus() {
        return status;
    }

    public List<TrainerBean> getTrainers() {
        return trainers;
    }

    /**
     * Shows the full date and time of the start but only the hour and minute of the end, both in
     * the default time zone, for example "yyyy-MM-dd 09:00 - 11:30". An end on another day loses
     * its date. Each call builds new formatters.
     */
    public String getFormatTrainTime() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return day.format(new Date(train_start)) + " - " + hour.format(new Date(train_end));
    }
}
