/*
 * Response wrapper typed to ConfigData; hasData is true only when getData() returns a non-null
 * payload.
 */
package com.calravo.chuchutui.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class ConfigResponse extends BaseResponse<ConfigData> {

    private static final long serialVersionUID = 676608914019654106L;

    public boolean hasData() {
        return getData() != null;
    }
}
