/*
 * Marker view contract for activities, adding nothing to MvpView.
 */
package com.priletor.basebusiness.mvp;

import com.priletor.core.mvp.view.MvpView;

public interface ActivityView extends MvpView {
}
