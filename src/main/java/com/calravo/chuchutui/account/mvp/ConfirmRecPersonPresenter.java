/*
 * Reads the recommender from the login data kept in preferences and shows it. On confirm it opens
 * the main screen and closes this one.
 */
package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.model.LoginData;
import com.calravo.chuchutui.main.MainActivity;

/**
 * Shows the recommender stored with the login and confirms it.
 */
public class ConfirmRecPersonPresenter extends BasePresenter<RecPersonView, com.priletor.core.mvp.presenter.BasePresenter, BlankResponse> {

    /**
     * The recommender comes with the login answer, kept under "user_info_key".
     */
    public void loadGuiderInfo() {
        // When nothing usable is stored and parsing yields null, the view is handed null instead
        // of the call failing.
        LoginData loginData = JsonUtils.fromJson(AppManager.getInstance().getSharedPreferences().getString("user_info_key", ""), LoginData.class);
        if (view != null) {
            view.showGuiderInfo(loginData == null ? null : loginData.getGuider_info());
        }
    }

    public void confirm() {
        // With no activity attached it does nothing, rather than start MainActivity from a null
        // context.
        if (getActivity() == null) {
            return;
        }
        MainActivity.start(getActivity());
        getActivity().finish();
    }
}
