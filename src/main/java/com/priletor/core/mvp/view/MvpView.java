/*
 * Screen-side contract a presenter drives: messages; loading, empty, error and content states; the
 * hosting activity; and a post-create hook.
 */
package com.priletor.core.mvp.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public interface MvpView {

    void showMessage(String str);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();

    void showContent();

    FragmentActivity getActivity();

    void onPostCreate(Bundle savedInstanceState, boolean isRecreated);

}
