/*
 * Mutable holder of user profile values for SDK callers; every field, including the remaining
 * balance and the level number, is kept as a raw string with no parsing or validation.
 */
package com.tormedex.sdk.bean;

/**
 * 对外提供的用户信息
 */
public class SDKUserInfo {
    private String uid;
    private String userIcon;
    private String userRemainPrice;
    private String userName;
    private String userLevelName;
    private String userLevelNo;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * Stored exactly as given with no numeric conversion, so any formatting of the balance is the
     * caller's concern.
     */
    public void setUserRemainPrice(String userRemainPrice) {
        this.userRemainPrice = userRemainPrice;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setUserLevelNo(String userLevelNo) {
        this.userLevelNo = userLevelNo;
    }
}
