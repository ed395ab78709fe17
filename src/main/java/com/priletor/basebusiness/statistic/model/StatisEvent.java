/*
 * Serializable statistic event with a sequence number, a timestamp string and a URI.
 * StatisticService builds one with the no-argument constructor and setUri before turning it into
 * JSON.
 */
package com.priletor.basebusiness.statistic.model;

import java.io.Serializable;

/**
 * StatisEvent 埋点事件
 */
public class StatisEvent implements Serializable {

    private static final long serialVersionUID = -5705772441852324801L;

    private long seq; // 序号
    private String mTime; // 时间戳
    private String mUri;

    public static final String  SESSION_BEGINEVENT  = "SessionBegin";
    public static final String  SESSION_ENDEVENT    = "SessionEnd";
    public static final String  USEREVENT    = "UserEvent";

    public StatisEvent() {

    }

    /**
     * 创建StatisEvent
     *
     * @param uri   为空时使用空字符串
     */
    public StatisEvent(String uri) {
        // Current time in milliseconds as a decimal string.
        mTime = this.createTimestamp();
        if (uri != null)
            this.mUri = uri;
        else
            this.mUri = "";
    }

    /**
     * Keeps uri exactly as given, including null, unlike the one-argument constructor.
     */
    public StatisEvent(long seq, String time, String uri) {
        super();
        this.seq = seq;
        mTime = time;
        this.mUri = uri;
    }

    public String getTime() {
        return mTime;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

    public long getSeq() {
        return seq;
    }

    /**
     * Takes an int that is widened to the long field, so sequence numbers above Integer.MAX_VALUE
     * can't be set here.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * 获得时间戳
     *
     * @return 时间戳
     */
    private String createTimestamp() {
        return System.currentTimeMillis() + "";
    }

}
