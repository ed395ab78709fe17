/*
 * Contract shared by both recommender presenters: one callback that receives the recommender to
 * display, which may be null.
 */
package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.mvp.ActivityView;
import com.calravo.chuchutui.account.model.LoginData;

/**
 * View of the recommender confirm / edit screens.
 */
public interface RecPersonView extends ActivityView {

    void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean);
}
