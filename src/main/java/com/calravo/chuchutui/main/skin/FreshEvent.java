/*
 * Wraps a query string in a serializable event and reads the string array stored under its
 * "module" key. The text is parsed again on every call, so nothing is cached and setQueryContent
 * changes later results.
 */
package com.calravo.chuchutui.main.skin;

import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;

public class FreshEvent implements Serializable {
    private static final long serialVersionUID = -1067609749435781670L;
    private String queryContent;

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public FreshEvent(String queryContent) {
        this.queryContent = queryContent;
    }


    /**
     * Returns null when the content is empty, fails to parse, or has no "module" array. For
     * example, {"module":["a","b"]} gives ["a","b"].
     */
    public String[] getModuleName() {
        if (StringUtils.isEmpty(this.queryContent)) {
            return null;
        } else {
            JSONObject jsContent = JSONObject.parseObject(this.queryContent);
            if (jsContent == null) {
                return null;
            } else if (jsContent.getJSONArray("module") == null) {
                return null;
            } else {
                return jsContent.getJSONArray("module").toArray(new String[0]);
            }
        }
    }
}
