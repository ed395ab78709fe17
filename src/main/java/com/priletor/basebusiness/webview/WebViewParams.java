/*
 * Serializable holder for the values a web page screen is opened with: URL, title, a script
 * string, a module name and a main-web flag. All are set and read through plain accessors.
 */
package com.priletor.basebusiness.webview;

import java.io.Serializable;

public class WebViewParams implements Serializable {
    /**
     * Serialized instances stay readable only while this value is unchanged; changing it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 7474519415032143204L;
    private boolean isMainWeb;
    private String title;
    private String runJs;
    private String url;
    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isMainWeb() {
        return isMainWeb;
    }

    public void setMainWeb(boolean isMainWeb) {
        this.isMainWeb = isMainWeb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRunJs() {
        return runJs;
    }

    public void setRunJs(String runJs) {
        this.runJs = runJs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
