/*
 * An empty pageable result that always reports no further page and never supplies a follow-up
 * query.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;
import java.util.Map;

/**
 * 无数据
 */
public class BlankData implements PageableData, Serializable {
    private static final long serialVersionUID = 6486613962924778896L;

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        // Null rather than an empty map, consistent with hasNextPage returning false.
        return null;
    }
}
