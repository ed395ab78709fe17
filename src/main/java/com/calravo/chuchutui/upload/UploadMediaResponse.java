/*
 * Upload response whose payload is UploadImageData; hasData reports true whenever that payload is
 * non-null.
 */
package com.calravo.chuchutui.upload;

import com.priletor.basebusiness.domain.base.BaseResponse;

public class UploadMediaResponse extends BaseResponse<UploadImageData> {

    private static final long serialVersionUID = 7505127357629794394L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }

}
