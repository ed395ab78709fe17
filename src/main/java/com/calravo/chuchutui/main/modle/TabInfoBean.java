/*
 * Immutable holder for one bottom tab, filled once through the constructor and afterwards only
 * read through getters.
 */
package com.calravo.chuchutui.main.modle;

import java.io.Serializable;

/**
 * One bottom tab: its name, the template that picks the page, the selected and normal icons, and
 * the page address.
 */
public class TabInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tabName;
    private String template;
    private int selectRes;
    private int normalRes;
    private String url;

    /**
     * Arguments are stored as given, without null checks, so a null name, template or url reaches
     * every reader of the tab unchanged.
     */
    public TabInfoBean(String tabName, String template, int selectRes, int normalRes, String url) {
        this.tabName = tabName;
        this.template = template;
        this.selectRes = selectRes;
        this.normalRes = normalRes;
        this.url = url;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTemplate() {
        return template;
    }

    public int getSelectRes() {
        return selectRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public String getUrl() {
        return url;
    }
}
