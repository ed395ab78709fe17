/*
 * The view that receives the forward-target list, already filtered to group and C2C conversations.
 */
package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;

import java.util.List;

public interface TransmitListContract {

    interface DataCallback extends MvpView {
        void showConversations(List<TransmitWrapper> list);
    }
}
