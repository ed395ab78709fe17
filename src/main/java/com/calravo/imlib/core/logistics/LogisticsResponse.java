/*
 * A BaseResponse typed to LogisticsInfo whose getData returns the superclass's data unchanged.
 */
package com.calravo.imlib.core.logistics;

import com.calravo.imlib.core.bean.BaseResponse;

public class LogisticsResponse extends BaseResponse<LogisticsInfo> {

    @Override
    public LogisticsInfo getData() {
        LogisticsInfo logisticsInfo= super.getData();
        return logisticsInfo;
    }
}
