/*
 * Holds the fields of one statistic report and turns them into a GET url. Each field becomes a
 * UTF-8 url-encoded query parameter, and the track and extra objects are first serialized to JSON
 * with fastjson. Fields are plain strings set by callers; nothing is checked or required.
 */
package com.priletor.basebusiness.statistic.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One tracked action; {@link #toString()} is the GET request that reports it.
 */
public class StatisticPackage implements Serializable {

    public static final String TRACK_URL = "https://api.shop.example/statistic/track";

    private String actionType;
    private String url;
    private String ip;
    private String timestamp;
    private String sessionId;
    private String deviceId;
    private String userId;
    private String hashValue;
    private StatisticTrack trackId;
    private StatisticExtra other;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public StatisticTrack getTrackId() {
        return trackId;
    }

    public void setTrackId(StatisticTrack trackId) {
        this.trackId = trackId;
    }

    public StatisticExtra getOther() {
        return other;
    }

    public void setOther(StatisticExtra other) {
        this.other = other;
    }

    @Override
    public String toString() {
        // Every parameter is always written, so the query has the same ten keys in the same order.
        StringBuilder sb = new StringBuilder(TRACK_URL).append('?');
        append(sb, "action_type", actionType);
        append(sb, "url", url);
        append(sb, "ip", ip);
        append(sb, "timestamp", timestamp);
        append(sb, "session_id", sessionId);
        append(sb, "device_id", deviceId);
        append(sb, "user_id", userId);
        append(sb, "hash_value", hashValue);
        // Objects go in as JSON text and are then encoded like the rest, so braces and quotes
        // become percent escapes.
        append(sb, "track_id", trackId == null ? null : JSON.toJSONString(trackId));
        append(sb, "other", other == null ? null : JSON.toJSONString(other));
        // There is always a trailing '&' here because append runs ten times, so cutting one
        // character removes exactly that separator.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        try {
            // A null value is sent as an empty parameter, e.g. ip null gives "ip=". URLEncoder
            // turns a space into + and & into %26, so a value cannot split the query.
            sb.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append('&');
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run; rethrowing
            // unchecked keeps toString free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
