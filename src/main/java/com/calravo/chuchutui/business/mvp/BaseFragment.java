/*
 * Base MVP fragment that reports page start on resume and page end on pause to the statistics
 * agent, keyed by the concrete subclass's simple name.
 */
package com.calravo.chuchutui.business.mvp;

import com.priletor.core.mvp.view.fragment.BaseMVPFragment;
import com.calravo.chuchutui.statistic.agent.StatisticsAgent;

/**
 * BaseFragment
 * Extends BaseMVPFragment
 */

public abstract class BaseFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPageEnd(getClass().getSimpleName());
    }
}
