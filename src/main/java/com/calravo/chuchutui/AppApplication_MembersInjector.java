/*
 * Copies six dagger.android dispatching injectors into an AppApplication, one per Android
 * component type: activities, broadcast receivers, framework fragments, services, content
 * providers and support-library fragments. A caller builds it through create() or the constructor
 * with one provider per type. Each later injectMembers call hands those providers to the helper
 * methods of DaggerApplication_MembersInjector in dagger.android. For the support fragment
 * injector it uses the same-named class in dagger.android.support instead. No other state is kept,
 * so one instance can serve any number of injectMembers calls.
 */
package com.calravo.chuchutui;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;

import javax.inject.Provider;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
  /**
   * Providers are stored unresolved and handed on as they are; this class never calls get() on
   * them.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>>
      broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>>
      contentProviderInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
      supportFragmentInjectorProvider;

  public AppApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
          supportFragmentInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  /**
   * Takes the same six arguments as the constructor, in the same order. Swapping two providers
   * would not compile, because each has its own generic component type.
   */
  public static MembersInjector<AppApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>>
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
    // Rejects null before any field is written, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider);
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider);
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider);
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider);
    // The set-injected step runs after the five framework-level injectors are written and before
    // the support fragment injector, which comes from the dagger.android.support helper rather
    // than the base one.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
  }
}
