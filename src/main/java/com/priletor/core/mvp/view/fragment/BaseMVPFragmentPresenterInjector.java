/*
 * Dagger members injector that sets a BaseMVPFragment's presenter field from a Provider.
 */
package com.priletor.core.mvp.view.fragment;

import com.priletor.core.base.presenter.MvpPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseMVPFragmentPresenterInjector<P extends MvpPresenter> implements MembersInjector<BaseMVPFragment<P>> {
  @Override public void injectMembers(BaseMVPFragment<P> instance) {
    injectPresenter(instance, presenterProvider);
  }

  public static <P extends MvpPresenter> void injectPresenter(BaseMVPFragment<P> instance, Provider<P> mPProvider) {
    // Asks the provider again on each call, so whether fragments share one presenter depends on
    // the provider's binding.
    instance.presenter = mPProvider.get();
  }

  private final Provider<P> presenterProvider;

  public BaseMVPFragmentPresenterInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
