package com.priletor.imgroupchat.transmit.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.http.GroupChatModel;

/**
 * Presenter of the forward screen (the work is done by its fragment and ConversationSender).
 */
public class TransmitActivityPresenter extends BasePresenter<TransmitActivityContract.SelectionCallback, GroupChatModel, BlankResponse> {
}
