/*
 * Holds the fixed description of one bottom tab: its module and template names, the drawable
 * resources for its selected and normal states, its label, and a debug and a release URL. All of
 * them are set by the constructor and can be changed through setters.
 */
package com.calravo.chuchutui.main.domain;

import java.io.Serializable;

public class BottomTabResBean implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8918419257204660702L;

    private String moduleName;
    private String template;
    private int selectedDrawableRes;
    private int normalDrawableRes;
    private String tabName;
    /**
     * Both URLs are kept side by side, and this bean does not choose between them.
     */
    private String tabDebugUrl;
    private String tabReleaseUrl;

    /**
     * The two ints share a type and so do all five strings, so arguments in the wrong order still
     * compile; the order is module, template, selected, normal, name, debug URL, release URL.
     */
    public BottomTabResBean(String moduleName, String template, int selectedDrawableRes, int normalDrawableRes,
                            String tabName, String tabDebugUrl, String tabReleaseUrl) {
        super();
        this.moduleName = moduleName;
        this.template = template;
        this.selectedDrawableRes = selectedDrawableRes;
        this.normalDrawableRes = normalDrawableRes;
        this.tabName = tabName;
        this.tabDebugUrl = tabDebugUrl;
        this.tabReleaseUrl = tabReleaseUrl;
    }

    public String getTabDebugUrl() {
        return tabDebugUrl;
    }

    public void setTabDebugUrl(String tabDebugUrl) {
        this.tabDebugUrl = tabDebugUrl;
    }

    public String getTabReleaseUrl() {
        return tabReleaseUrl;
    }

    public void setTabReleaseUrl(String tabReleaseUrl) {
        this.tabReleaseUrl = tabReleaseUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getNormalDrawableRes() {
        return normalDrawableRes;
    }

    public void setNormalDrawableRes(int normalDrawableRes) {
        this.normalDrawableRes = normalDrawableRes;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSelectedDrawableRes() {
        return selectedDrawableRes;
    }

    public void setSelectedDrawableRes(int selectedDrawableRes) {
        this.selectedDrawableRes = selectedDrawableRes;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }


}
