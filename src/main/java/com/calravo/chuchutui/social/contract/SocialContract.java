/*
 * Contract holding only an empty view interface for the social screen.
 */
package com.calravo.chuchutui.social.contract;

import com.priletor.core.mvp.view.MvpView;

public interface SocialContract {

    interface SocialView extends MvpView {
    }
}
