package com.calravo.chuchutui.im.messagecenter.activity.presenter;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterView;

/**
 * Presenter of the message centre screen, which adds nothing of its own to BasePresenter.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterView, MessageCenterModel, BlankResponse> {
}
