/*
 * A serializable summary of a product's best comments. It holds the total count and a list of
 * entries, each with a head image, a nickname and content; the field names follow the response
 * keys.
 */
package com.priletor.microshop.model;

import java.util.List;
import java.io.Serializable;

public class BestCommentBean implements Serializable {
    /**
     * total_num is the count as received and need not equal comment_list's size. comment_list
     * stays null unless it is set or deserialized.
     */
    private int total_num;
    private List<CommentListBean> comment_list;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    public static class CommentListBean implements Serializable {
        private String head_img;
        private String nick_name;
        private String content;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
