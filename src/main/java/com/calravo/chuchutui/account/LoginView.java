/*
 * View type for the login screen, adding nothing to ActivityView.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.mvp.ActivityView;

public interface LoginView extends ActivityView{
}
