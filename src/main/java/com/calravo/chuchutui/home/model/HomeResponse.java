/*
 * Tab list response that treats a null or empty list as having no data.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.util.List;

/**
 * Answer of chuchutui/v1/top_tab: the home top tabs.
 */
public class HomeResponse extends BaseResponse<List<TabItem>> {
    private static final long serialVersionUID = 1L;

    /**
     * For example, data of [] gives false, so callers handle it the same as a missing list.
     */
    @Override
    public boolean hasData() {
        return getData() != null && !getData().isEmpty();
    }
}
