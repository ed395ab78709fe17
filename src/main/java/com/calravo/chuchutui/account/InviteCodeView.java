/*
 * Outcome callbacks for the invite-code request: success carries the BlankResponse, failure
 * carries nothing.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;

public interface InviteCodeView extends DataView<BlankResponse> {
    void onInviteSuccess(BlankResponse response);
    void onInviteError();
}
