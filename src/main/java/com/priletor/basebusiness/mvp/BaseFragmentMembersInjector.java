/*
 * Assigns a PreferenceStore taken from the Provider to a BaseFragment's package-private
 * sharedPreferences field.
 */
package com.priletor.basebusiness.mvp;

import javax.inject.Provider;
import com.priletor.core.prefs.PreferenceStore;

public final class BaseFragmentMembersInjector<P extends BasePresenter> {

  public static <P extends BasePresenter> void injectSharedPreferences(
      BaseFragment<P> instance, Provider<PreferenceStore> mSharedPrefsProvider) {
    instance.sharedPreferences = mSharedPrefsProvider.get();
  }
}
