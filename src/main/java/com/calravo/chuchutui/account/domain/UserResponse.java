/*
 * Wraps the LoginData body in the shared response type. hasData counts any non-null body as data,
 * even one whose token or user is null.
 */
package com.calravo.chuchutui.account.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.calravo.chuchutui.account.model.LoginData;

/**
 * Answer of the account login, verify and password requests.
 */
public class UserResponse extends BaseResponse<LoginData> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean hasData() {
        return getData() != null;
    }
}
