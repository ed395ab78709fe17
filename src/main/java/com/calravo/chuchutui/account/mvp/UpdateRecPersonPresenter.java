/*
 * Sends the entered recommendation code to InviteCodeModel and, acting as the model's
 * InviteCodeView, receives the outcome. Success opens the main screen and closes this one, and
 * anything else shows a message.
 */
package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.account.InviteCodeModel;
import com.calravo.chuchutui.account.InviteCodeView;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.core.utils.string.StringUtils;

/**
 * Binds the recommendation code entered on the edit screen; an empty code skips binding.
 */
public class UpdateRecPersonPresenter extends BasePresenter<RecPersonView, InviteCodeModel, BlankResponse> implements InviteCodeView {

    public void submitRecCode(String recCode) {
        // With an empty code no request is made, and the user goes straight on to the main screen.
        if (StringUtils.isEmpty(recCode)) {
            toMain();
            return;
        }
        model.bindInvite2(recCode);
    }

    @Override
    public void onInviteSuccess(BlankResponse response) {
        // A status of 0 counts as bound. Any other status shows the server's message and leaves
        // this screen open.
        if (response.getStatus() == 0) {
            toMain();
        } else {
            showMessage(response.getMessage());
        }
    }

    @Override
    public void onInviteError() {
        showMessage("绑定失败");
    }

    private void toMain() {
        if (getActivity() == null) {
            return;
        }
        MainActivity.start(getActivity());
        getActivity().finish();
    }
}
