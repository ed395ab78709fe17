package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of chuchutui/v1/top_tab (home top tabs); nothing in the tree reads its data.
 */
public class HomeResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
