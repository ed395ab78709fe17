/*
 * Screen contract for the invite-code activity; adds no methods to ActivityView.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.mvp.ActivityView;

public interface InviteCodeContract extends ActivityView {

}
