/*
 * Fills the dependencies of an InviteCodeActivity: the support and framework fragment dispatching
 * injectors, its InviteCodePresenter and a PreferenceStore. Each injectMembers call passes the
 * stored providers to static helpers from the base-class libraries, one per field. The order is
 * fragment injectors first, then the presenter, then preferences. No other state is kept, so one
 * instance can serve any number of activities.
 */
package com.calravo.chuchutui.account;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InviteCodeActivity_MembersInjector
        implements MembersInjector<InviteCodeActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    private final Provider<InviteCodePresenter> presenterProvider;

    private final Provider<PreferenceStore> sharedPrefsProvider;

    public InviteCodeActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<InviteCodePresenter> mPProvider,
            Provider<PreferenceStore> mSharedPrefsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.presenterProvider = mPProvider;
        this.sharedPrefsProvider = mSharedPrefsProvider;
    }

    /**
     * Takes the same four providers in the same order as the constructor. The two fragment
     * injector providers differ only by their Fragment type, with the support-library one first.
     */
    public static MembersInjector<InviteCodeActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<InviteCodePresenter> mPProvider,
            Provider<PreferenceStore> mSharedPrefsProvider) {
        return new InviteCodeActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                mPProvider,
                mSharedPrefsProvider);
    }

    @Override
    public void injectMembers(InviteCodeActivity instance) {
        // Null is rejected before any helper runs, so no field is written on a failed call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
