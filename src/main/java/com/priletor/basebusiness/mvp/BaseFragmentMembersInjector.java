package com.priletor.basebusiness.mvp;

import com.priletor.core.prefs.PreferenceStore;

/**
 * Dependency injector that fills the fragment's preference store from a provider.
 */
public final class BaseFragmentMembersInjector<P extends BasePresenter>
    implements c.b_2<BaseFragment<P>> {

  public static <P extends BasePresenter> void injectSharedPreferences(
      BaseFragment<P> instance, d.a.a_2<PreferenceStore> mSharedPrefsProvider) {
    instance.sharedPreferences = mSharedPrefsProvider.get();
  }
}
