/*
 * Holds one book list entry with name, author, cover and introduction as strings; the fields have
 * getters only, and nothing in this class sets them.
 */
package com.tormedex.bean;

/**
 * 分类书籍列表
 */
public class BookListByTypeResBeanInfo {

    public static class BookListByTypeResBean {
        private String bookName;
        private String author;
        private String coverWap;
        private String introduction;

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverWap() {
            return coverWap;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
