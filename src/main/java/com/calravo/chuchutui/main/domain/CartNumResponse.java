/*
 * Response with an untyped Object payload that counts as present whenever it is non-null.
 */
package com.calravo.chuchutui.main.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of the cart count request (api.php); nothing in the tree reads its data.
 */
public class CartNumResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Any non-null payload counts, including an empty object.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
