/*
 * Mutable Serializable event carrying one InjectOrderBean; toString embeds the bean's own
 * toString.
 */
package com.calravo.chuchutui.event;

import com.calravo.chuchutui.domain.InjectOrderBean;

import java.io.Serializable;

public class RefreshTopbarEvent implements Serializable{

     private static final long serialVersionUID = 9221139390442187038L;

     /**
      * Java serialization of the event also writes this bean, so it must be serializable itself or
      * writing fails.
      */
     private InjectOrderBean mInjectOrderBean;


    public RefreshTopbarEvent(InjectOrderBean injectOrderBean) {
        mInjectOrderBean = injectOrderBean;
    }

    public InjectOrderBean getInjectOrderBean() {
        return mInjectOrderBean;
    }

    public void setInjectOrderBean(InjectOrderBean injectOrderBean) {
        mInjectOrderBean = injectOrderBean;
    }

    @Override
    public String toString() {
        return "RefreshTopbarEvent{" +
               "mInjectOrderBean=" + mInjectOrderBean + "}";
    }
}
