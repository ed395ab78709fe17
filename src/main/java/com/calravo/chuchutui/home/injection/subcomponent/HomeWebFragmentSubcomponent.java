/*
 * Declares the Dagger Android injector for HomeWebFragment, with a Builder that creates the
 * injector for a given fragment instance.
 */
package com.calravo.chuchutui.home.injection.subcomponent;

import com.calravo.chuchutui.home.HomeWebFragment;

import dagger.android.AndroidInjector;

public interface HomeWebFragmentSubcomponent extends AndroidInjector<HomeWebFragment> {
    abstract class Builder extends AndroidInjector.Builder<HomeWebFragment> {

    }
}
