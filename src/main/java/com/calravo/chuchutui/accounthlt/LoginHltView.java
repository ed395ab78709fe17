/*
 * Contract both screens implement: ActivityView plus the code-send result, the login or
 * registration result, and a send failure.
 */
package com.calravo.chuchutui.accounthlt;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.ActivityView;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;

public interface LoginHltView extends ActivityView {
    public void showBlankResult(BlankResponse response);
    public void showLoginResult(LoginHltResponse loginResponse);
    public void showCodeError();
}
