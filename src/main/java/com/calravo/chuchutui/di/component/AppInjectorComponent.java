/*
 * Dagger injector interface for AppApplication, with an abstract Builder extending
 * AndroidInjector.Builder for the same type.
 */
package com.calravo.chuchutui.di.component;

import com.calravo.chuchutui.AppApplication;

import dagger.android.AndroidInjector;

public interface AppInjectorComponent extends AndroidInjector<AppApplication> {

    abstract class Builder extends AndroidInjector.Builder<AppApplication> {
    }
}
