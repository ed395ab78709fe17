package com.priletor.basebusiness.mvp;

import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

/**
 * Dependency injector for the network manager and preference store of a request presenter.
 */
public final class RequestPresenterMembersInjector<L extends DataView<R>, R extends BaseResponse>
    implements c.b_2<RequestPresenter<L, R>> {

  public static <L extends DataView<R>, R extends BaseResponse> void injectRetrofitManager(
      RequestPresenter<L, R> instance, d.a.a_2<RetrofitManager> mRetrofitManagerProvider) {
    // Each field is set from its own provider, which is read once per injection.
    instance.retrofitManager = mRetrofitManagerProvider.get();
  }

  public static <L extends DataView<R>, R extends BaseResponse> void injectSharedPreferences(
      RequestPresenter<L, R> instance, d.a.a_2<PreferenceStore> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
