/*
 * Serializable comment counts: the total, how many comments have images, and a tip text. The field
 * names match the response keys.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class FaillistBean implements Serializable {
    /**
     * Both counts stay 0 when the response leaves them out.
     */
    private int total;
    private int with_img_count;
    private String comment_tip;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getWith_img_count() {
        return with_img_count;
    }

    public void setWith_img_count(int with_img_count) {
        this.with_img_count = with_img_count;
    }

    public String getComment_tip() {
        return comment_tip;
    }

    public void setComment_tip(String comment_tip) {
        this.comment_tip = comment_tip;
    }
}
