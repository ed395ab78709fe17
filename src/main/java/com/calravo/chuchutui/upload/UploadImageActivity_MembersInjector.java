package com.calravo.chuchutui.upload;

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

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects UploadPresenter with a new UploadModel and its view (the screen), then the fragment injectors, the
 * presenter and the preference store into UploadImageActivity.
 */
public final class UploadImageActivity_MembersInjector implements MembersInjector<UploadImageActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public UploadImageActivity_MembersInjector(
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

    public static MembersInjector<UploadImageActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        return new UploadImageActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider,
                contextProvider, networkProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(UploadImageActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        UploadModel model = new UploadModel();
        BasePresenter_MembersInjector.injectContext(model, contextProvider);
        RequestPresenterMembersInjector.injectRetrofitManager(model, networkProvider);
        RequestPresenterMembersInjector.injectSharedPreferences(model, sharedPrefsProvider);
        UploadPresenter presenter = new UploadPresenter();
        ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create((UploadContract.UploadView) instance));
        ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
        ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
