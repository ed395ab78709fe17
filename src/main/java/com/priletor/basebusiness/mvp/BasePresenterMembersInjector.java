package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.prefs.PreferenceStore;

/**
 * Dependency injector that sets the preference store on the delegate presenter.
 */
public final class BasePresenterMembersInjector<V extends MvpView, M extends com.priletor.core.framework.presenter.BasePresenter, R extends BaseResponse>
    implements c.b_2<BasePresenter<V, M, R>> {

  public static <V extends MvpView, M extends com.priletor.core.framework.presenter.BasePresenter, R extends BaseResponse> void injectSharedPreferences(
      BasePresenter<V, M, R> instance, d.a.a_2<PreferenceStore> mSharedPreferencesProvider) {
    // The provider is read once per injection call.
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
