package com.calravo.chuchutui.networkdiagnose;

import com.priletor.basebusiness.mvp.ActivityView;

/**
 * Screen of the network diagnosis: gives the hosts to check and shows the log.
 */
public interface NetworkDiagnoseView extends ActivityView {

    /**
     * Shows the whole log so far; may be called from the diagnosis thread.
     */
    void postLog(String text);

    /**
     * Hosts typed on the screen, separated by commas.
     */
    String getHostInput();
}
