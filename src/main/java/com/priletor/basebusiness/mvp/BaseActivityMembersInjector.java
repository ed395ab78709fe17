/*
 * Injects a PreferenceStore from a Provider into BaseActivity's package-private field, calling
 * get() once for each injection.
 */
package com.priletor.basebusiness.mvp;

import javax.inject.Provider;
import com.priletor.core.prefs.PreferenceStore;

public final class BaseActivityMembersInjector<P extends BasePresenter> {

  public static <P extends BasePresenter> void injectSharedPreferences(
      BaseActivity<P> instance, Provider<PreferenceStore> mSharedPrefsProvider) {
    instance.sharedPreferences = mSharedPrefsProvider.get();
  }
}
