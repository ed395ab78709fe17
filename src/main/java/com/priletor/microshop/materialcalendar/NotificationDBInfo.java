/*
 * Persistent record of one reminder, mapped to the NotificationInfo table by
 * NotificationDBInfoDao. Every field is a boxed type, so a NULL column reads back as null rather
 * than zero. AlarmService and AlarmReceiver use the time window and the switch to decide whether
 * to notify, reschedule or delete. The text and routing fields feed the notification and its tap
 * broadcast. Because the class is Serializable, its fields and serialVersionUID decide whether
 * serialized copies stay compatible.
 */
package com.priletor.microshop.materialcalendar;

import java.io.Serializable;

public class NotificationDBInfo implements Serializable {

    private static final long serialVersionUID = 1885869241150845132L;

    /**
     * Row key in the _id column. It is null until the entity is inserted, when
     * NotificationDBInfoDao.updateKeyAfterInsert writes the new row id here.
     */
    private Long id;

    /**
     * 预约提醒类型
     */
    private Integer adType;

    /**
     * 预约提醒id
     */
    private String notificationId;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * End of the reminder window, in epoch seconds (AlarmService and AlarmReceiver compare it with
     * the time in seconds).
     */
    private Long endTime;

    /**
     * 提醒时间
     */
    private Long notificationTime;

    /**
     * 通知栏提示文本
     */
    private String ticker;

    /**
     * Notification title, which AlarmService passes to NotificationHelper.
     */
    private String title;

    /**
     * 消息文本
     */
    private String text;

    /**
     * 跳转标识
     */
    private String template;

    /**
     * 跳转参数
     */
    private String query;

    /**
     * 返回跳转标识
     */
    private String backTemplate;

    /**
     * 返回跳转参数
     */
    private String backQuery;

    /**
     * 通知开关：1：开启
     */
    private Integer notificationSwitch;

    /**
     * 数据上报地址
     */
    private String statUrl;

    /**
     * 拓展字段
     */
    private String extraInfo;
    /**
     * 显示图片
     */
    private String msgImgUrl;

    public NotificationDBInfo() {
    }

    /**
     * Key-only form; every other field stays null.
     */
    public NotificationDBInfo(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches column ordinals 0 to 16 as read by
     * NotificationDBInfoDao.readEntity, so adding or moving a field means changing both together.
     */
    public NotificationDBInfo(Long id, Integer adType, String notificationId, Long startTime, Long endTime, Long notificationTime, String ticker, String title, String text, String template, String query, String backTemplate, String backQuery, Integer notificationSwitch, String statUrl, String extraInfo, String msgImgUrl) {
        this.id = id;
        this.adType = adType;
        this.notificationId = notificationId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.notificationTime = notificationTime;
        this.ticker = ticker;
        this.title=title;
        this.text = text;
        this.template = template;
        this.query = query;
        this.backTemplate = backTemplate;
        this.backQuery = backQuery;
        this.notificationSwitch = notificationSwitch;
        this.statUrl = statUrl;
        this.extraInfo = extraInfo;
        this.msgImgUrl = msgImgUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdType() {
        return this.adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getNotificationId() {
        return this.notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * In epoch seconds. AlarmService skips the notification while the current time in seconds is
     * below this value.
     */
    public Long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getNotificationTime() {
        return this.notificationTime;
    }

    public void setNotificationTime(Long notificationTime) {
        this.notificationTime = notificationTime;
    }

    /**
     * Passed as the ticker argument to NotificationHelper.showNotification.
     */
    public String getTicker() {
        return this.ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {return this.title;}

    public void setTitle(String title) {this.title = title;}

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * When this is empty, NotificationBroadcastReceiver opens no page.
     */
    public String getTemplate() {
        return this.template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Put into the tap broadcast as back_template, alongside back_query.
     */
    public String getBackTemplate() {
        return this.backTemplate;
    }

    public void setBackTemplate(String backTemplate) {
        this.backTemplate = backTemplate;
    }

    public String getBackQuery() {
        return this.backQuery;
    }

    public void setBackQuery(String backQuery) {
        this.backQuery = backQuery;
    }

    /**
     * AlarmService and AlarmReceiver compare this with 1, and any other value suppresses the
     * notification.
     */
    public Integer getNotificationSwitch() {
        return this.notificationSwitch;
    }

    public void setNotificationSwitch(Integer notificationSwitch) {
        this.notificationSwitch = notificationSwitch;
    }

    public String getStatUrl() {
        return this.statUrl;
    }

    public void setStatUrl(String statUrl) {
        this.statUrl = statUrl;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMsgImgUrl() {
        return this.msgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

}
