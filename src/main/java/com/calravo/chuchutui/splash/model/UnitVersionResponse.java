/*
 * Response wrapper typed to UnitVersionData; hasData reports whether the data payload is non-null.
 */
package com.calravo.chuchutui.splash.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UnitVersionResponse extends BaseResponse<UnitVersionData> {

    private static final long serialVersionUID = 1007333668852254919L;

    public boolean hasData() {
        return getData() != null;
    }
}
