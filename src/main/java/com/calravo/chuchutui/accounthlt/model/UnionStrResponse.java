/*
 * Server response whose payload is a UniconData; hasData tells whether a payload was returned.
 */
package com.calravo.chuchutui.accounthlt.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UnionStrResponse extends BaseResponse<UniconData> {

    private static final long serialVersionUID = 2293804217080282811L;

    /**
     * 返回数据是否为空
     *
     * @return true：不为空；false：为空
     */
    public boolean hasData() {
        return getData() != null;
    }
}
