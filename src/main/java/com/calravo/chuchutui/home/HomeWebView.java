/*
 * View contract for the home screen, implemented by HomeWebFragment; it adds nothing to
 * ActivityView.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.mvp.ActivityView;

public interface HomeWebView extends ActivityView {
}
