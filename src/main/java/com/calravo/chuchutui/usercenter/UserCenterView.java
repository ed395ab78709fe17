/*
 * Activity view contract for the user center screen, with nothing added.
 */
package com.calravo.chuchutui.usercenter;

import com.priletor.basebusiness.mvp.ActivityView;

public interface UserCenterView extends ActivityView {
}
