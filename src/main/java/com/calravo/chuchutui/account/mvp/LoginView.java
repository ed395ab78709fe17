package com.calravo.chuchutui.account.mvp;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * View of the older login screen.
 */
public interface LoginView extends ActivityView {
}
