/*
 * Serializable holder of the sign-in state, with public snake_case fields and matching getters;
 * both booleans default to false when not set.
 */
package com.priletor.imgroupchat.train.model;

import java.io.Serializable;

/**
 * Sign-in state of the group's running training: its sign id and theme, whether signing is
 * required and whether the user signed.
 */
public class TrainSignStatusData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A String id, unlike the long id of TrainItemBean.
     */
    public String sign_id;
    public String theme;
    public boolean need_sign;
    public boolean signed;

    public String getSignId() {
        return sign_id;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isNeedSign() {
        return need_sign;
    }

    public boolean isSigned() {
        return signed;
    }
}
