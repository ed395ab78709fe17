/*
 * Dagger factory that resolves WebViewView by taking the current activity from its provider and
 * passing it to the module's provideView. It holds the module and the provider from construction,
 * and create is its static entry point.
 */
package com.calravo.chuchutui.webview.activity.module;

import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewViewFactory implements Factory<WebViewView> {
  private final WebViewActivityModule module;

  private final Provider<WebViewActivity> activityProvider;

  public WebViewViewFactory(WebViewActivityModule module, Provider<WebViewActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public WebViewView get() {
    // If provideView returns null, this throws NullPointerException with the given message instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideView(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewView> create(WebViewActivityModule module, Provider<WebViewActivity> activityProvider) {
    return new WebViewViewFactory(module, activityProvider);
  }
}
