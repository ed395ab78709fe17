/*
 * Dagger members injector that sets a BaseMVPActivity's presenter field from a Provider.
 */
package com.priletor.core.mvp.view.activity;

import com.priletor.core.base.presenter.MvpPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseMVPActivityPresenterInjector<P extends MvpPresenter> implements MembersInjector<BaseMVPActivity<P>> {
  @Override public void injectMembers(BaseMVPActivity<P> instance) {
    injectPresenter(instance, presenterProvider);
  }

  public static <P extends MvpPresenter> void injectPresenter(BaseMVPActivity<P> instance, Provider<P> mPProvider) {
    // Asks the provider again on each call, so whether activities share one presenter depends on
    // the provider's binding.
    instance.presenter = mPProvider.get();
  }

  private final Provider<P> presenterProvider;

  public BaseMVPActivityPresenterInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
