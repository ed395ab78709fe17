/*
 * Response type for a permission check whose payload is left untyped as Object and counts as
 * present whenever it is non-null.
 */
package com.calravo.chuchutui.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * Answer of user/authorize (permission check); nothing in the tree reads its data.
 */
public class PermissionResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Any non-null payload counts as data, whatever its type or content, so an empty object or
     * list still passes.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
