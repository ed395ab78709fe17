/*
 * Callback that MainModel invokes when a newer version exists; MainPresenter implements it and
 * passes the response to MainView.
 */
package com.calravo.chuchutui.main;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;

public interface VersionUpdateView extends DataView<BlankResponse> {

    void showUpdateDialog(VersionUpdateResponse response);

}
