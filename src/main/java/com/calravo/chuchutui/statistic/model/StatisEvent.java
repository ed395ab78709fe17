/*
 * Holds one statistics record: a timestamp string, the uri of a page or event, and a sequence
 * number. It is Serializable so it can be stored or passed on as a whole. The uri constructor
 * stamps the current time and turns a null uri into an empty string. The three-argument
 * constructor rebuilds a record from values already saved, and checks none of them.
 */
package com.calravo.chuchutui.statistic.model;

import java.io.Serializable;

/**
 * 统计数据实体类
 * 
 */
public class StatisEvent implements Serializable {

    private static final long serialVersionUID = -5705772441852324801L;

    public static final String SESSION_BEGINEVENT = "SessionBegin";
    
    public static final String SESSION_ENDEVENT = "SessionEnd";
    
    public static final String USEREVENT = "UserEvent";
    
    // 时间
    private String mTime;
    
    // uri (页面或者事件的uri)
    private String mUri;
    
    // 序号
    private long seq;

    /**
     * 构造函数
     */
    public StatisEvent() {
        
    }

    /**
     * 生成统计实体类
     * 
     * @param uri
     *            页面或者事件的uri
     */
    public StatisEvent(String uri) {
        // The time is epoch milliseconds written as decimal text; for example, 1500 ms becomes
        // "1500".
        mTime = createTimestamp();
        if (uri != null) {
            mUri = uri;
        } else {
            mUri = "";
        }
    }
    
    public StatisEvent(long seq, String time, String uri) {
        this.seq = seq;
        this.mTime = time;
        this.mUri = uri;
    }

    /**
     * 获取事件发生的时间戳
     * 
     * @return mTime
     */
    public String getTime() {
        return mTime;
    }
    
    /**
     * 获取uri
     * 
     * @return mUri
     */
    public String getUri() {
        return mUri;
    }
    
    public void setUri(String uri) {
        mUri = uri;
    }
    
    /**
     * 获取序列号
     * 
     * @return seq 序列号
     */
    public long getSeq() {
        return this.seq;
    }
    
    /**
     * 设置序列号
     * 
     * @param seq
     *            序列号
     */
    public void setSeq(int seq) {
        // The parameter is an int but the field is a long, so a sequence above Integer.MAX_VALUE
        // can only come in through the three-argument constructor.
        this.seq = seq;
    }

    /**
     * 创建时间戳
     * 
     * @return 本地时间戳
     */
    private String createTimestamp() {
        return System.currentTimeMillis() + "";
    }

}
