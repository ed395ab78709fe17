/*
 * Dagger factory that builds a new WebViewModelImpl on every get call. Before returning the
 * instance, it runs the members injector over it, so callers receive it with its injected fields
 * already set.
 */
package com.calravo.chuchutui.webview.activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebViewModelFactory implements Factory<WebViewModelImpl> {
  private final MembersInjector<WebViewModelImpl> membersInjector;

  public WebViewModelFactory(MembersInjector<WebViewModelImpl> webViewModelMembersInjector) {
    this.membersInjector = webViewModelMembersInjector;
  }

  @Override
  public WebViewModelImpl get() {
    return MembersInjectors.injectMembers(membersInjector, new WebViewModelImpl());
  }

  public static Factory<WebViewModelImpl> create(MembersInjector<WebViewModelImpl> webViewModelMembersInjector) {
    return new WebViewModelFactory(webViewModelMembersInjector);
  }
}
