/*
 * Presenter for the user center, tying its view, model and blank response types together.
 */
package com.calravo.chuchutui.usercenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;

public class UserCenterPresenter extends BasePresenter<UserCenterView, UserCenterModel, BlankResponse> implements UserCenterContract {
}
