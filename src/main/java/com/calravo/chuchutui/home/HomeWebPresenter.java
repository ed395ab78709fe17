/*
 * Presenter for the home web screen, tying HomeWebView to HomeWebModel over BlankResponse; all its
 * behaviour comes from BasePresenter.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;

public class HomeWebPresenter extends BasePresenter<HomeWebView, HomeWebModel,BlankResponse> implements HomeWebPresenterContract {

}
