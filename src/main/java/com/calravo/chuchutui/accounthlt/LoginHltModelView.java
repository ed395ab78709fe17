/*
 * Callback contract for LoginHltPresenter: DataView handling of BlankResponse, plus results for a
 * code send, a login or registration, and a send failure.
 */
package com.calravo.chuchutui.accounthlt;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;

public interface LoginHltModelView extends DataView<BlankResponse> {
    public void showBlankResult(BlankResponse response);
    public void showLoginResult(LoginHltResponse loginResponse);
    public void showCodeError();
}
