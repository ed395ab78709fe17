/*
 * Carries client facts as plain strings with getters and setters, with no logic or checks. Every
 * field starts null and stays null until set, so a consumer sees null for any fact its builder
 * left out. Because it is Serializable, it can also be put in a Bundle or Intent.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;

/**
 * The Android client facts given to pages as JSON (ClientInfoBuilder): platform, package, version,
 * channel, device ids, user, push token, system version, network, screen, brand and session.
 */
public class AndroidClientInfo implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable when fields are added. Changing it breaks
     * reading older copies.
     */
    private static final long serialVersionUID = 1L;

    private String platform;
    private String packageName;
    /**
     * Stored as text exactly as given, with no format check or parsing here.
     */
    private String version;
    private String channel;
    private String imei;
    private String deviceId;
    private String userId;
    private String xingeToken;
    /**
     * Kept as a string even where the value is numeric, so a caller that compares versions must
     * convert it first.
     */
    private String sdkVersion;
    private String net;
    private String screen;
    private String deviceBrand;
    /**
     * Serialized along with every other field, so whoever logs or stores this object carries this
     * value too.
     */
    private String m_cck_access_token;
    /**
     * Stored independently of userId. This class never relates the two, so each has to be set on
     * its own.
     */
    private String uid;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getXingeToken() {
        return xingeToken;
    }

    public void setXingeToken(String xingeToken) {
        this.xingeToken = xingeToken;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getM_cck_access_token() {
        return m_cck_access_token;
    }

    public void setM_cck_access_token(String m_cck_access_token) {
        this.m_cck_access_token = m_cck_access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
