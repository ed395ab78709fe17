/*
 * Login response whose payload is LoginData. hasData reports whether a payload arrived, and
 * toString prints the payload or a fixed placeholder when it is absent.
 */
package com.calravo.chuchutui.account.model;

import com.priletor.basebusiness.domain.base.BaseResponse;

/**
 * @description 登录响应模型
 */
public class LoginResponse extends BaseResponse<LoginData> {
    private static final long serialVersionUID = 6792888545102128866L;

    public boolean hasData() {
        return getData() != null;
    }

    @Override
    public String toString() {
        return getData() == null ? "data is null" : getData().toString();
    }
}
