package com.calravo.chuchutui;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.d_2;

/**
 * Injects the six DispatchingAndroidInjector fields of AppApplication from their providers.
 */
public final class AppApplication_MembersInjector implements c.b_2<AppApplication> {
  private final d.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final d.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final d.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final d.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final d.a.a_2<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final d.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  public AppApplication_MembersInjector(
      d.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; swapping two providers of the
   * same erased type would compile but inject the wrong field.
   */
  public static c.b_2<AppApplication> create(
      d.a.a_2<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      d.a.a_2<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider) {
    return new AppApplication_MembersInjector(
        activityInjectorProvider,
        broadcastReceiverInjectorProvider,
        fragmentInjectorProvider,
        serviceInjectorProvider,
        contentProviderInjectorProvider,
        supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(AppApplication instance) {
    // Rejects null before any field is written, so a failed call never leaves the instance
    // half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    d_2.a(instance, activityInjectorProvider);
    d_2.b(instance, broadcastReceiverInjectorProvider);
    d_2.d(instance, fragmentInjectorProvider);
    d_2.e(instance, serviceInjectorProvider);
    d_2.c(instance, contentProviderInjectorProvider);
    // Runs after every injector field is set and before the support-fragment injector, so it sees
    // the five framework injectors in place.
    d_2.a(instance);
    dagger.android.support.c_2.a(instance, supportFragmentInjectorProvider);
  }
}
