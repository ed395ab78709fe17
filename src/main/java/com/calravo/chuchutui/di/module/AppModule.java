/*
 * Plain provider methods: the application itself serves as the Context, and the preference store
 * and network manager are taken from the AppManager singleton.
 */
package com.calravo.chuchutui.di.module;

import android.content.Context;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppManager;

public class AppModule {

    Context provideAppContext(AppApplication application) {
        return application;
    }

    PreferenceStore provideSharedPrefs(Context context) {
        // The context argument is not read; the store comes from AppManager.
        return AppManager.getInstance().getSharedPreferences();
    }


    /**
     *
     * 网络访问基础库
     *
     * @return 网络访问
     */
    RetrofitManager provideNetworkManager() {
        return AppManager.getInstance().getNetworkConfig();
    }
}
