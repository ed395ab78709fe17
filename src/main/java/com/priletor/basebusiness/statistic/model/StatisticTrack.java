/*
 * Plain serializable record with getters and setters, sent as JSON in StatisticPackage's track_id
 * parameter; any field may stay null.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * Where a tracked action happened: module and zone, with the ad id and another object id when known.
 */
public class StatisticTrack implements Serializable {

    private String module;
    private String zone;
    /**
     * Under fastjson's default settings a null field is left out of the JSON rather than written
     * as null.
     */
    private String adId;
    private String otherId;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }
}
