/*
 * Response envelope around ShareCommandData; hasData is true whenever the payload object is
 * non-null.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.io.Serializable;

public class ShareCommandResponse extends BaseResponse<ShareCommandData> implements Serializable{


    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
