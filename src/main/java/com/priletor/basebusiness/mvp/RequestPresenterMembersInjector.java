/*
 * Sets a RequestPresenter's protected retrofitManager and sharedPreferences fields, each from its
 * own Provider. The two methods are independent and can run in either order; each field stays null
 * until its method runs.
 */
package com.priletor.basebusiness.mvp;

import javax.inject.Provider;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

public final class RequestPresenterMembersInjector<L extends DataView<R>, R extends BaseResponse> {

  public static <L extends DataView<R>, R extends BaseResponse> void injectRetrofitManager(
      RequestPresenter<L, R> instance, Provider<RetrofitManager> mRetrofitManagerProvider) {
    instance.retrofitManager = mRetrofitManagerProvider.get();
  }

  public static <L extends DataView<R>, R extends BaseResponse> void injectSharedPreferences(
      RequestPresenter<L, R> instance, Provider<PreferenceStore> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
