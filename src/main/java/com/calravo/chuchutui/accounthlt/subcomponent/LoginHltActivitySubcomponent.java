/*
 * Dagger-android injector for LoginHltActivity, created through its nested Builder for each
 * activity instance.
 */
package com.calravo.chuchutui.accounthlt.subcomponent;

import com.calravo.chuchutui.accounthlt.LoginHltActivity;

import dagger.android.AndroidInjector;

public interface LoginHltActivitySubcomponent extends AndroidInjector<LoginHltActivity> {

    abstract class Builder extends AndroidInjector.Builder<LoginHltActivity> {
    }
}
