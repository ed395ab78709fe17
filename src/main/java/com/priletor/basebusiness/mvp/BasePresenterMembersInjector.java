/*
 * Sets a presenter's package-private sharedPreferences field from a Provider; the static method
 * repeats the presenter's three type parameters so any BasePresenter subtype can be passed.
 */
package com.priletor.basebusiness.mvp;

import javax.inject.Provider;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.prefs.PreferenceStore;

public final class BasePresenterMembersInjector<V extends MvpView, M extends com.priletor.core.mvp.presenter.BasePresenter, R extends BaseResponse> {

  public static <V extends MvpView, M extends com.priletor.core.mvp.presenter.BasePresenter, R extends BaseResponse> void injectSharedPreferences(
      BasePresenter<V, M, R> instance, Provider<PreferenceStore> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
