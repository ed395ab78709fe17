/*
 * Typed response carrying QRData.
 */
package com.priletor.microshop.productdetail.activity.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * The promotion QR image of a product.
 */
public class QrResponse extends BaseResponse<QRData> {

    @Override
    public boolean hasData() {
        // Any non-null payload counts as data, even without an image, and QrPromotePresenter
        // checks the image separately.
        return getData() != null;
    }
}
