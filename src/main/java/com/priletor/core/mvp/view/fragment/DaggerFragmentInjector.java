/*
 * Dagger members injector for DaggerFragment that copies the child fragment dispatching injector
 * from its provider into the fragment's package-private field.
 */
package com.priletor.core.mvp.view.fragment;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class DaggerFragmentInjector implements MembersInjector<DaggerFragment> {
  @Override public void injectMembers(DaggerFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider);
  }

  public static void injectChildFragmentInjector(
      DaggerFragment instance,
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    // Writes the field directly, so this class must share DaggerFragment's package; the provider
    // is asked again on every call.
    instance.childFragmentInjector = childFragmentInjectorProvider.get();
  }

  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public DaggerFragmentInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }
}
