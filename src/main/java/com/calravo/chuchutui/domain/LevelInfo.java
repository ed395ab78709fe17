/*
 * Serializable holder of a level's payment status and payment URL; paid and unpaid compare the
 * status code with two constants.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * 申请级别信息
 */
public class LevelInfo implements Serializable {
    public static final int LEVEL_UNPAID = 0;
    public static final int LEVEL_PAID = 1;

    private static final long serialVersionUID = -5405377941345906518L;
    private int level_status;
    private String pay_url;

    public int getLevel_status() {
        return level_status;
    }

    public void setLevel_status(int level_status) {
        this.level_status = level_status;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    /**
     * A status other than 0 or 1 makes both unpaid() and paid() return false.
     */
    public boolean unpaid() {
        return level_status == LEVEL_UNPAID;
    }

    public boolean paid() {
        return level_status == LEVEL_PAID;
    }

    @Override
    public String toString() {
        return "LevelInfo{" +
                "level_status=" + level_status +
                ", pay_url='" + pay_url + '\'' +
                '}';
    }
}
