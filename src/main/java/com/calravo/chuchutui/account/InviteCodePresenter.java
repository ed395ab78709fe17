/*
 * Presenter for the invite-code screen. It hands the entered code to its model and, acting as the
 * model's InviteCodeView callback, either moves on to the main screen or shows a message.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.main.MainActivity;

/**
 * Starts binding an invite code and reacts to the model's callbacks through InviteCodeView.
 */
public class InviteCodePresenter extends BasePresenter<InviteCodeContract,InviteCodeModel,BlankResponse> implements InviteCodeView{
    public void bindInviteCode(String inviteCode){
        model.bindInvite2(inviteCode);
    }

    @Override
    public void onInviteSuccess(BlankResponse blankResponse) {
        // Status 0 counts as success. Any other status shows the server-supplied message and stays
        // on this screen.
        if (blankResponse.getStatus() == 0) {
            // The slide animation is set right after starting the next screen, because Android
            // applies overridePendingTransition to the transition just requested.
            MainActivity.start(getActivity());
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else {
            showMessage(blankResponse.getMessage());
        }
    }

    @Override
    public void onInviteError() {
        showMessage("绑定失败");
    }

}
