package com.calravo.chuchutui.ad;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.ad.model.AdModel;
import com.calravo.chuchutui.ad.presenter.AdPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects AdPresenter with a new AdModel and its view (the screen), then the fragment injectors, the
 * presenter and the preference store into AdActivity.
 */
public final class AdActivity_MembersInjector implements MembersInjector<AdActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public AdActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<AdActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        return new AdActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider,
                contextProvider, networkProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(AdActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        AdModel model = new AdModel();
        BasePresenter_MembersInjector.injectContext(model, contextProvider);
        RequestPresenterMembersInjector.injectRetrofitManager(model, networkProvider);
        RequestPresenterMembersInjector.injectSharedPreferences(model, sharedPrefsProvider);
        AdPresenter presenter = new AdPresenter();
        ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create((AdView.AdViewCallback) instance));
        ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
        ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
