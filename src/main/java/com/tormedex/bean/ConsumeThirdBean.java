/*
 * Chapter-level consumption record: chapter name, amount and time, all strings.
 */
package com.tormedex.bean;

/**
 * 消费记录
 */
public class ConsumeThirdBean {
    public String chapterName;
    public String amount;
    public String time;
}
