/*
 * Serializable base for response data that answers the paging contract with no next page and a
 * null next query. Any subclass that does not override them therefore looks like a single page.
 */
package com.calravo.chuchutui.domain.base;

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
