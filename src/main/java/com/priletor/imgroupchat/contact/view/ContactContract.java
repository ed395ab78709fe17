/*
 * Declares what the contact screen's view must offer its presenter: showing the merged
 * header-and-contact list with its index letters, scrolling, handing over shared content once, and
 * error and toast feedback.
 */
package com.priletor.imgroupchat.contact.view;

import android.net.Uri;

import com.priletor.core.mvp.view.MvpView;

import java.util.List;

public interface ContactContract {

    interface ContactView extends MvpView {
        /** contacts: letter headers (String) and contacts (ConversationEntity), in order. */
        void showContacts(List<Object> contacts, List<String> letters);

        void scrollToPosition(int position);

        /** The shared content (ACTION_SEND/ACTION_VIEW) to hand to the next opened chat, once. */
        Uri consumePendingUri();

        void showServerError();

        boolean isTransmit();

        void showToast(boolean isLong, String msg);
    }
}
