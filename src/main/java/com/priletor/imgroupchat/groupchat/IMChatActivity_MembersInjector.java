/*
 * Injects the chat activity through a ScreenInjector set up with ChatPresenter and GroupChatModel
 * factories, then sets its trainAssistantManager field from the same preference provider.
 */
package com.priletor.imgroupchat.groupchat;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.basebusiness.mvp.ScreenInjector;
import com.priletor.imgroupchat.groupchat.presenter.ChatPresenter;
import com.priletor.imgroupchat.http.GroupChatModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the chat screen like the other group-chat screens, then its training-assistant
 * preference store (the app's preference store).
 */
public final class IMChatActivity_MembersInjector implements MembersInjector<IMChatActivity> {
    private final ScreenInjector<IMChatActivity> screenInjector;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    /**
     * Private: create is the only way to build one, so the ScreenInjector always gets the chat
     * factories.
     */
    private IMChatActivity_MembersInjector(ScreenInjector<IMChatActivity> screenInjector,
                                           Provider<PreferenceStore> sharedPrefsProvider) {
        this.screenInjector = screenInjector;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<IMChatActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        // The preference provider goes both to the screen injector and to this class, so the field
        // and the presenter's preferences come from one source.
        return new IMChatActivity_MembersInjector(new ScreenInjector<IMChatActivity>(supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider, contextProvider, networkProvider, sharedPrefsProvider,
                ChatPresenter::new, GroupChatModel::new), sharedPrefsProvider);
    }

    @Override
    public void injectMembers(IMChatActivity instance) {
        // The screen injection runs first and the extra field is set afterwards, so both are
        // filled by the time injectMembers returns.
        screenInjector.injectMembers(instance);
        instance.trainAssistantManager = sharedPrefsProvider.get();
    }
}
