/*
 * Serializable bean of a numeric type and a JSON query string; type is 0 until set.
 */
package com.calravo.chuchutui.thirdpart;

import java.io.Serializable;

/**
 * extInfo a WeChat mini program hands back to the app: which flow it comes from (1 train share,
 * 2 AFP ad) and that flow's query as JSON.
 */
public class WXMinipCallBackBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String query;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
