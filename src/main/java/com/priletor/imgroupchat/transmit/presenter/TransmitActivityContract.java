/*
 * Declares the view contract of the forward screen, which adds no methods to MvpView.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.core.mvp.view.MvpView;

public interface TransmitActivityContract {

    /** The forward screen: gets the selected messages and the picked target through EventBus. */
    interface SelectionCallback extends MvpView {
    }
}
