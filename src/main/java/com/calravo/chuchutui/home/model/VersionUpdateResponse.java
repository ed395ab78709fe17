/*
 * Server response wrapper carrying one VersionUpdateBean; hasData is true exactly when getData
 * returns a non-null bean.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class VersionUpdateResponse extends BaseResponse<VersionUpdateBean> {
    private static final long serialVersionUID = -3019974063718696542L;

    public boolean hasData() {
        return getData() != null;
    }
}
