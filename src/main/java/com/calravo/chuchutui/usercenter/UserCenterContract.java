/*
 * Declares the user center data view, typed to blank responses.
 */
package com.calravo.chuchutui.usercenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;

public interface UserCenterContract extends DataView<BlankResponse> {
}
