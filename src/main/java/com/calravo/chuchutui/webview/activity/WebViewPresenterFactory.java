/*
 * Dagger factory that builds a new WebViewPresenter on every get call. It runs the members
 * injector over the instance before returning it, so the caller receives a presenter whose view,
 * model and other injected fields are already set.
 */
package com.calravo.chuchutui.webview.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final MembersInjector<WebViewPresenter> membersInjector;

  public WebViewPresenterFactory(MembersInjector<WebViewPresenter> webViewPresenterMembersInjector) {
    this.membersInjector = webViewPresenterMembersInjector;
  }

  @Override
  public WebViewPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new WebViewPresenter());
  }

  public static Factory<WebViewPresenter> create(MembersInjector<WebViewPresenter> webViewPresenterMembersInjector) {
    return new WebViewPresenterFactory(webViewPresenterMembersInjector);
  }
}
