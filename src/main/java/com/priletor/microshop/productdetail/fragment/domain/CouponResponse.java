/*
 * Coupon lookup response that reports data only when its payload carries a coupon, so callers that
 * check hasData can read the coupon directly.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Response wrapper whose payload is CouponData.
 */
public class CouponResponse extends BaseResponse<CouponData> {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean hasData() {
        return getData() != null && getData().getCoupon() != null;
    }
}
