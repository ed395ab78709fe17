/*
 * Consumption record keyed by consumeId, with book, amount and time as strings.
 */
package com.tormedex.bean;

/**
 * 消费记录
 */
public class ConsumeSecondBean {
    public String consumeId;
    public String bookId;
    public String bookName;
    public String amount;
    public String time;
}
