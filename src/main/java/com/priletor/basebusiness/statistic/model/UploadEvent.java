/*
 * Serializable wrapper for the StatisEvent list; it starts empty, not null, and setEvents stores
 * whatever list is passed.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of an app-stat upload: the events sent together.
 */
public class UploadEvent implements Serializable {

    private List<StatisEvent> events = new ArrayList<>();

    public List<StatisEvent> getEvents() {
        return events;
    }

    public void setEvents(List<StatisEvent> events) {
        this.events = events;
    }
}
