/*
 * Declares the view of the two message tiles: the fixed icons and titles are bound first, then the
 * loaded notice and course data are shown.
 */
package com.priletor.imgroupchat.conversation.fragment;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.imgroupchat.groupchat.domain.NewUserMessageResponse;

public interface FriendMsgContract {

    interface FriendMsgView extends MvpView {
        /** The tiles' fixed icons and titles. */
        void bindStaticViews();

        void showMessages(NewUserMessageResponse.NewUserMessageData newUserMessageData);
    }
}
