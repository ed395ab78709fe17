package com.priletor.imgroupchat.di;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.http.GroupChatModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects a group-chat screen as the app's other screens are injected: a new presenter with a new
 * GroupChatModel and the screen as its view, the fragment injectors, and the preference store.
 */
public class GroupChatScreenInjector<T extends BaseActivity> implements MembersInjector<T> {

    /** Creates the screen's presenter (null for a screen without one). */
    public interface PresenterFactory {
        BasePresenter create();
    }

    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;
    private final PresenterFactory presenterFactory;

    public GroupChatScreenInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider,
            PresenterFactory presenterFactory) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.presenterFactory = presenterFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectMembers(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter presenter = presenterFactory == null ? null : presenterFactory.create();
        if (presenter != null) {
            GroupChatModel model = new GroupChatModel();
            BasePresenter_MembersInjector.injectContext(model, contextProvider);
            RequestPresenterMembersInjector.injectRetrofitManager(model, networkProvider);
            RequestPresenterMembersInjector.injectSharedPreferences(model, sharedPrefsProvider);
            ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create(instance));
            ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
            ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
            BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
            BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        }
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
