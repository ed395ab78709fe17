/*
 * Fills a ContactActivity's injected fields. create builds a ScreenInjector from the fragment
 * injectors, the context, the network and preference providers, and constructor references for the
 * presenter and GroupChatModel. injectMembers runs that injector first, then assigns the
 * activity's own retrofitClient and storage fields from the same two providers.
 */
package com.priletor.imgroupchat.contact.view;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.contact.presenter.OnContactClickListener;
import com.priletor.basebusiness.mvp.ScreenInjector;
import com.priletor.imgroupchat.http.GroupChatModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the contact screen as the other group-chat screens, plus its preference store and the
 * network client it logs into the IM SDK with.
 */
public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
    private final ScreenInjector<ContactActivity> screenInjector;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    /**
     * Private, so instances only come from create.
     */
    private ContactActivity_MembersInjector(ScreenInjector<ContactActivity> screenInjector,
            Provider<RetrofitManager> networkProvider, Provider<PreferenceStore> sharedPrefsProvider) {
        this.screenInjector = screenInjector;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<ContactActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        // The network and preference providers go both to the ScreenInjector and to this injector,
        // which reads them again for the activity's own fields.
        return new ContactActivity_MembersInjector(new ScreenInjector<ContactActivity>(supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider, contextProvider, networkProvider, sharedPrefsProvider, OnContactClickListener::new, GroupChatModel::new),
                networkProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(ContactActivity instance) {
        screenInjector.injectMembers(instance);
        // Each field takes the result of its own get call at injection time.
        instance.retrofitClient = networkProvider.get();
        instance.storage = sharedPrefsProvider.get();
    }
}
