/*
 * Serializable holder of the device IMEI, sent as JSON in StatisticPackage's other parameter.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * Extra device facts sent with a statistic package.
 */
public class StatisticExtra implements Serializable {

    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
