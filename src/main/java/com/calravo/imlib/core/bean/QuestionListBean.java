/*
 * Only data has a getter; code and msg are read only by toString, and the class has no setters.
 */
package com.calravo.imlib.core.bean;

import java.util.List;

/**
 * Answer of the question-list request: the robot's common questions.
 */
public class QuestionListBean {
    private int code;
    private String msg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "QuestionListBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
