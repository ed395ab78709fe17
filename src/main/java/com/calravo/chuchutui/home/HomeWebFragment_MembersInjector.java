/*
 * Fills the injected members of a HomeWebFragment for Dagger. The constructor and create only
 * store three providers: the child fragment injector, the presenter and the preference store.
 * injectMembers hands each provider, together with the fragment, to a matching static helper of
 * the base fragment classes.
 */
package com.calravo.chuchutui.home;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.mvp.view.fragment.BaseMVPFragmentPresenterInjector;
import com.priletor.core.mvp.view.fragment.DaggerFragmentInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class HomeWebFragment_MembersInjector
    implements MembersInjector<HomeWebFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<HomeWebPresenter> presenterProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  /**
   * The providers are stored as given, with no null checks in this class.
   */
  public HomeWebFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HomeWebPresenter> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = mPProvider;
    this.sharedPrefsProvider = mSharedPrefsProvider;
  }

  public static MembersInjector<HomeWebFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<HomeWebPresenter> mPProvider,
      Provider<PreferenceStore> mSharedPrefsProvider) {
    return new HomeWebFragment_MembersInjector(
        childFragmentInjectorProvider, mPProvider, mSharedPrefsProvider);
  }

  @Override
  public void injectMembers(HomeWebFragment instance) {
    // A null instance is rejected before any helper runs, so no member is set on a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run in a fixed order: child fragment injector first, then the presenter, then
    // the preference store.
    DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider);
    BaseMVPFragmentPresenterInjector.injectPresenter(instance, presenterProvider);
    BaseFragmentMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
  }

}
