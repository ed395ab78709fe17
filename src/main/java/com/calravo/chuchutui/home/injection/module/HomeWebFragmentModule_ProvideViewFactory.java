/*
 * Supplies HomeWebView to Dagger by taking the fragment from its provider and passing it through
 * HomeWebFragmentModule.provideView.
 */
package com.calravo.chuchutui.home.injection.module;

import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.home.HomeWebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeWebFragmentModule_ProvideViewFactory implements Factory<HomeWebView> {
  private final HomeWebFragmentModule module;

  private final Provider<HomeWebFragment> fragmentProvider;

  public HomeWebFragmentModule_ProvideViewFactory(
      HomeWebFragmentModule module, Provider<HomeWebFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public HomeWebView get() {
    // Each get call asks the fragment provider again. provideView returns its argument, so
    // checkNotNull throws with this message only when the fragment provider itself yields null.
    return Preconditions.checkNotNull(module.provideView(fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeWebView> create(
      HomeWebFragmentModule module, Provider<HomeWebFragment> fragmentProvider) {
    return new HomeWebFragmentModule_ProvideViewFactory(module, fragmentProvider);
  }
}
