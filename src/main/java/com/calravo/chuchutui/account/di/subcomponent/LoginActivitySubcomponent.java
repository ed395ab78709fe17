/*
 * Declares an injector for the login activity, with an abstract builder subtype used to construct
 * it.
 */
package com.calravo.chuchutui.account.di.subcomponent;

import com.calravo.chuchutui.account.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

    abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {
    }
}
