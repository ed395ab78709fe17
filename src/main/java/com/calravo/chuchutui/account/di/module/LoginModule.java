/*
 * Binds the login view to the given login activity by returning that same instance.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.LoginView;

public class LoginModule {

    LoginView provideLoginView(LoginActivity activity) {
        return activity;
    }

}
