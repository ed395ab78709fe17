/*
 * Binds the HomeWebView interface to HomeWebFragment by returning the fragment itself as the view.
 */
package com.calravo.chuchutui.home.injection.module;

import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.home.HomeWebView;

public class HomeWebFragmentModule {
    HomeWebView provideView(HomeWebFragment fragment) {
        return fragment;
    }
}
