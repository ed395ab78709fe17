/*
 * Payload holding a single union_str value, serializable and marked as a single-page result with
 * no next query.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class UniconData implements PageableData, Serializable{

    private static final long serialVersionUID = -8614635141904328121L;
    private String union_str;

    public String getUnion_str() {
        return union_str;
    }

    public void setUnion_str(String union_str) {
        this.union_str = union_str;
    }

    @Override
    public boolean hasNextPage() {
        // Always a single page; the next-page query is null.
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }
}
