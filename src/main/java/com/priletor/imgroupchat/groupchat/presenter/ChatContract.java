/*
 * Declares the callbacks the chat presenter drives on its screen. They cover list refreshes by
 * position or range, ending pull-to-refresh, restoring a draft, the pickers and recorder, the
 * title and group info, and the training sign-in button and dialog.
 */
package com.priletor.imgroupchat.groupchat.presenter;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.imgroupchat.train.model.TrainSignStatusData;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

public interface ChatContract {

    interface ChatView extends MvpView {
        /**
         * Called from the presenter's onStart, at most once.
         */
        void registerEventBus();

        void reloadConversation();

        void loadHistoryMessages();

        void onDraftLoaded(TIMMessageDraft data);

        void onSendMessageFailed(int code, String desc, TIMMessage msg);

        void openFilePicker();

        void showRecordView();

        /**
         * Called with true after the first page of messages has been loaded.
         */
        void refreshAfterSend(boolean toScrollToLatest);

        void stopPullRefresh();

        /**
         * Called after older messages have been put at the top of the list, with how many were
         * added.
         */
        void onItemRangeInserted(int itemCount);

        void onItemInserted(int position);

        void onItemChanged(int position);

        void notifyDataChanged();

        void setTitle(String title);

        void onGroupInfoLoaded(TIMGroupCacheInfo groupInfo);

        void showSignButton();

        void hideSignButton();

        void setTrainSignFlag(boolean flag);

        void showTrainSign(TrainSignStatusData statusData);
    }
}
