/*
 * Serializable bean holding one bottom tab's resources: module name, templates string, selected
 * and normal resource ints, and a url. It has an empty constructor plus setters, and a constructor
 * that takes all five fields at once.
 */
package com.calravo.chuchutui.main.modle;

import java.io.Serializable;

/**
 * @Description: MainTabResBean 表对应的bean
 */
public class BottomTabResBean implements Serializable{
    /**
     * Fixed serial id: changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5594357144401647005L;

    private String moduleName;
    private String templates;
    /**
     * Used with normalRes as a pair of int resources for the selected and unselected states.
     */
    private int selectRes;
    private int normalRes;
    private String url;

    public BottomTabResBean() {
    }

    public BottomTabResBean(String moduleName, String templates, int selectRes, int normalRes, String url) {
        this.moduleName = moduleName;
        this.templates = templates;
        this.selectRes = selectRes;
        this.normalRes = normalRes;
        this.url = url;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getTemplates() {
        return templates;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }

    public int getSelectRes() {
        return selectRes;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public void setNormalRes(int normalRes) {
        this.normalRes = normalRes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints all five fields, quoting the string ones, for logging.
        return "BottomTabResBean{" +
                "moduleName='" + moduleName + '\'' +
                ", templates='" + templates + '\'' +
                ", selectRes=" + selectRes +
                ", normalRes=" + normalRes +
                ", url='" + url + '\'' +
                '}';
    }
}
