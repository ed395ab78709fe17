/*
 * Contract the model is typed against: a DataView of BlankResponse that adds nothing of its own.
 */
package com.calravo.chuchutui.home;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;

public interface HomeWebPresenterContract extends DataView<BlankResponse> {
}
