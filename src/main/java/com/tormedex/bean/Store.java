/*
 * Holds store column data: a group has a title and a list of columns, each with an id, a title and
 * a description.
 */
package com.tormedex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城栏目数据
 */
public class Store {

    /**
     * 栏目
     */
    public static class TempletInfo {
        public String id;
        public String title;
        public String desc;
    }

    /**
     * 栏目组
     */
    public static class TempletsInfo {
        public String title;
        /**
         * Starts as an empty list, so a fresh group can be iterated without a null check.
         */
        public List<TempletInfo> items = new ArrayList<>();
    }
}
