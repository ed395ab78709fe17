/*
 * Typed response whose data is a SettingsData; it counts as having data whenever that object is
 * non-null.
 */
package com.calravo.chuchutui.main.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of chuchutui/v1/settings (我的--设置).
 */
public class SettingsResponse extends BaseResponse<SettingsData> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
