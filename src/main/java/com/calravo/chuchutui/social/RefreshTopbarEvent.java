/*
 * Carries one InjectOrderBean through EventBus; SocialFragment reads its image URL, text and jump
 * URL to fill its top bar.
 */
package com.calravo.chuchutui.social;

import com.calravo.chuchutui.domain.base.InjectOrderBean;

import java.io.Serializable;

/**
 * 功能描述：社交顶部刷新
 */

public class RefreshTopbarEvent implements Serializable{
    /**
     * A fixed serialVersionUID keeps the serialized form stable when the class changes.
     */
    private static final long serialVersionUID = 9221139390442187038L;
    /**
     * May be null, in which case SocialFragment ignores the event.
     */
    private InjectOrderBean mInjectOrderBean;

    public RefreshTopbarEvent(InjectOrderBean injectOrderBean) {
        this.mInjectOrderBean = injectOrderBean;
    }

    public InjectOrderBean getInjectOrderBean() {
        return mInjectOrderBean;
    }

    public void setInjectOrderBean(InjectOrderBean injectOrderBean) {
        this.mInjectOrderBean = injectOrderBean;
    }

    @Override
    public String toString() {
        return "RefreshTopbarEvent{" +
                "mInjectOrderBean=" + mInjectOrderBean +
                '}';
    }
}
