/*
 * Serializable wrapper around a list of TabInfoBean entries for the bottom tabs.
 */
package com.calravo.chuchutui.main.modle;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: TabInfoData
 */
public class TabInfoData implements Serializable{
    private static final long serialVersionUID = -7983529928895108921L;
    /**
     * 底部tab数据集合
     */
    private List<TabInfoBean> list;

    /**
     * Null until setList is called.
     */
    public List<TabInfoBean> getList() {
        return list;
    }

    public void setList(List<TabInfoBean> list) {
        this.list = list;
    }

}
