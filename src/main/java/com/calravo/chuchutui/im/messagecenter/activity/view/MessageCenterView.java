package com.calravo.chuchutui.im.messagecenter.activity.view;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * View contract of the message centre screen; the content lives in MessageCenterFragment.
 */
public interface MessageCenterView extends ActivityView {
}
