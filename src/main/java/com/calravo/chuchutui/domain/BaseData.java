/*
 * Default PageableData that reports no next page and a null next-query map, so subclasses act as
 * single-page results unless they override these.
 */
package com.calravo.chuchutui.domain;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class BaseData implements PageableData, Serializable {
    private static final long serialVersionUID = 7284745062625128530L;

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    @Override
    public String toString() {
        return "BaseData{}";
    }
}
