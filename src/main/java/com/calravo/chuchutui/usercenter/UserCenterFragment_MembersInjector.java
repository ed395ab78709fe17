/*
 * Fills in a UserCenterFragment's dependencies for Dagger: the child-fragment injector, its
 * presenter and the preference store, each from a provider given at construction. injectMembers
 * passes each provider to a helper from the matching base layer: child injector first, then
 * presenter, then preferences. The injector keeps no state beyond its three providers, so one
 * instance can inject any number of fragments.
 */
package com.calravo.chuchutui.usercenter;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragmentMembersInjector;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.mvp.view.fragment.BaseMVPFragmentPresenterInjector;
import com.priletor.core.mvp.view.fragment.DaggerFragmentInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class UserCenterFragment_MembersInjector implements MembersInjector<UserCenterFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;

    private final Provider<UserCenterPresenter> presenterProvider;

    private final Provider<PreferenceStore> sharedPrefsProvider;

    public UserCenterFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<UserCenterPresenter> mPProvider,
            Provider<PreferenceStore> mSharedPrefsProvider) {
        this.childFragmentInjector = childFragmentInjectorProvider;
        this.presenterProvider = mPProvider;
        this.sharedPrefsProvider = mSharedPrefsProvider;
    }

    /**
     * Static form of the constructor with the same arguments; each call returns a new injector.
     */
    public static MembersInjector<UserCenterFragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<UserCenterPresenter> mPProvider,
            Provider<PreferenceStore> mSharedPrefsProvider) {
        return new UserCenterFragment_MembersInjector(
                childFragmentInjectorProvider, mPProvider, mSharedPrefsProvider);
    }

    /**
     * A null instance throws NullPointerException before any provider is used. The providers
     * themselves are passed on, not values taken from them.
     */
    @Override
    public void injectMembers(UserCenterFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjector);
        BaseMVPFragmentPresenterInjector.injectPresenter(instance, presenterProvider);
        BaseFragmentMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
