/*
 * Immutable after construction: a preferences file name plus three key names.
 * ImManager.getSpString opens the file named by spName, and getLocalUserId reads the value stored
 * under userIdKey.
 */
package com.calravo.imlib.core.bean;

/**
 * Names of the app's SharedPreferences keys holding the logged-in user, which the IM library reads.
 */
public class AppSPKeyInfo {
    private String spName;
    private String userIdKey;
    private String nickNameKey;
    private String portraitUrlKey;

    public AppSPKeyInfo(String spName, String userIdKey, String nickNameKey, String portraitUrlKey) {
        this.spName = spName;
        this.userIdKey = userIdKey;
        this.nickNameKey = nickNameKey;
        this.portraitUrlKey = portraitUrlKey;
    }

    public String getSpName() {
        return spName;
    }

    public String getUserIdKey() {
        return userIdKey;
    }

    public String getNickNameKey() {
        return nickNameKey;
    }

    public String getPortraitUrlKey() {
        return portraitUrlKey;
    }
}
