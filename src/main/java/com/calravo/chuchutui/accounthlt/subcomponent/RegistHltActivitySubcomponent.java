/*
 * Dagger-android injector for RegistHltActivity, created through its nested Builder for each
 * activity instance.
 */
package com.calravo.chuchutui.accounthlt.subcomponent;

import com.calravo.chuchutui.accounthlt.RegistHltActivity;

import dagger.android.AndroidInjector;

public interface RegistHltActivitySubcomponent extends AndroidInjector<RegistHltActivity> {
    abstract class Builder extends AndroidInjector.Builder<RegistHltActivity> {
    }
}
