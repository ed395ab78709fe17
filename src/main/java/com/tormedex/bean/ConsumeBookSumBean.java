/*
 * One consumption record per book, with every value held as a public string.
 */
package com.tormedex.bean;

/**
 * 消费记录
 */
public class ConsumeBookSumBean {
    public String bookId;
    public String bookName;
    public String consumeId;
    public String amount;
    public String time;
}
