/*
 * Response type for replies with no data field; it fixes the payload type to BlankData and hasData
 * always returns false.
 */
package com.calravo.chuchutui.domain.base;

import java.io.Serializable;

/**
 * 用于表示没有Data字段的响应体
 */

public class BlankResponse extends BaseResponse<BlankData> implements Serializable {
    private static final long serialVersionUID = -2573103351436739872L;

    public boolean hasData() {
        return false;
    }
}
