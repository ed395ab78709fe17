/*
 * Contract with an empty view interface that adds nothing to ActivityView.
 */
package com.calravo.chuchutui.upload;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * Contract of the upload screen: the view is the invisible host activity, which the presenter
 * finishes with the uploaded URLs.
 */
public interface UploadContract {

    interface UploadView extends ActivityView {
    }
}
