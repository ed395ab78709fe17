/*
 * Presenter for phone-number login and registration: it sends verify-code, login and register
 * requests to the model and relays the model's callbacks to the view. The model is typed as
 * LoginHltPresenter and calls back through the LoginHltModelView methods below. A login result
 * goes to the view only when its status is 0; otherwise its server message is shown instead.
 */
package com.calravo.chuchutui.accounthlt;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;

public class LoginHltPresenter2 extends BasePresenter<LoginHltView, LoginHltPresenter, BlankResponse> implements
        LoginHltModelView {

    /**
     * 发送验证码
     */
    public void requestVerifyCode(String phone) {
        model.sendVerifyCode(phone);
    }

    /**
     * 登录
     */
    public void login(String phone, String phoneVerifyCode) {
        model.login(phone, phoneVerifyCode);
    }

    /**
     * 注册
     */
    public void register(String phone, String phoneVerifyCode) {
        model.regist(phone, phoneVerifyCode);
    }

    @Override
    public void showBlankResult(BlankResponse blankResponse) {
        view.showBlankResult(blankResponse);
    }

    @Override
    public void showCodeError() {
        // The view may be absent, so the code-error callback is dropped rather than dereferencing
        // null.
        if (view != null) {
            view.showCodeError();
        }
    }

    @Override
    public void showLoginResult(LoginHltResponse loginResponse) {
        // Status 0 is the only success case; any other value, for example 1, routes the response
        // message to showMessage and the view never receives the response.
        if (loginResponse.getStatus() == 0) {
            if (view != null) {
                view.showLoginResult(loginResponse);
            }
        } else {
            showMessage(loginResponse.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the model stops it from calling back into this presenter after destroy; it
        // runs first because super.onDestroy() clears the model field.
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }
}
