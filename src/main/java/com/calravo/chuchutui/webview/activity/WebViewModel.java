/*
 * Marker interface that fixes a data view to BlankResponse and adds no methods of its own.
 */
package com.calravo.chuchutui.webview.activity;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;

public interface WebViewModel extends DataView<BlankResponse> {

}
