/*
 * Dagger Android injector for MainActivity, with a builder that Dagger can use to create it per
 * activity instance.
 */
package com.calravo.chuchutui.main.inject.subcomponent;

import com.calravo.chuchutui.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * @Description: SubComponent 用来对应Activity,
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity>{
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
