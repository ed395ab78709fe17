/*
 * Response wrapper for picture uploads; hasData is true exactly when the base class's getData
 * returns non-null.
 */
package com.priletor.microshop.productdetail.activity.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UploadPictureResponse extends BaseResponse<UploadPictureData> {

    private static final long serialVersionUID = -316358831280667206L;


    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
