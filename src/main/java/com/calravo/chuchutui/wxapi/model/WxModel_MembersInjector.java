/*
 * Injects the Context field that WxModel inherits from BasePresenter, reading the Provider on each
 * injectMembers call; WxModel_Factory runs this on every new instance.
 */
package com.calravo.chuchutui.wxapi.model;

import android.content.Context;

import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WxModel_MembersInjector implements MembersInjector<WxModel> {
  private final Provider<Context> mContextProvider;

  public WxModel_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<WxModel> create(Provider<Context> mContextProvider) {
    return new WxModel_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(WxModel instance) {
    // A null instance fails fast with a NullPointerException before any injection is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectContext(instance, mContextProvider);
  }
}
