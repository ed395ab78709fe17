/*
 * Public book record handed to SDK callers, filled from a JSON object by fromJson.
 */
package com.tormedex.sdk.bean;

import org.json.JSONObject;

/**
 * 对外提供的书籍信息
 */
public class SDKBookInfo {
    public String bookId;
    public String bookName;
    public String author;
    public String coverWap;
    /** 1: 书架书籍 */
    public int type;

    public static SDKBookInfo fromJson(JSONObject o) {
        SDKBookInfo info = new SDKBookInfo();
        // optString gives an empty string for absent keys, so these fields are never null after
        // fromJson; type stays 0 until set elsewhere.
        info.bookId = o.optString("bookId");
        info.bookName = o.optString("bookName");
        info.author = o.optString("author");
        info.coverWap = o.optString("coverWap");
        return info;
    }
}
