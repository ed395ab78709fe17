/*
 * A serializable holder for what a web page screen is opened with. It carries the URL, title, a
 * script to run, share data and a module name. It also holds display options: whether the top bar
 * shows, whether content covers the status bar, and a custom top bar resource. All fields are
 * plain get/set pairs with no checks.
 */
package com.calravo.chuchutui.webview.component;

import com.priletor.basebusiness.domain.thirdparty.ShareData;

import java.io.Serializable;

/**
 * WebView传入的url地址和title等参数
 */
public class WebViewParams implements Serializable {

    private static final long serialVersionUID = 7474519415032143204L;

    private String title;
    private String runJs;
    private String url;
    private boolean isMainWeb;
    private boolean coverStatusBar;
    /**
     * ShareData must itself be serializable, otherwise serializing this object fails with
     * NotSerializableException.
     */
    private ShareData shareInfo;
    private boolean isShowTopBar = true;//默认显示标题栏
    private String moduleName;//模块名称
    /**
     * Stays 0 when it is never set, since int fields default to zero.
     */
    private int topbarResId;// 自定义顶部条背景颜色（可选）
    
    public ShareData getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareData shareInfo) {
        this.shareInfo = shareInfo;
    }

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

    public boolean isCoverStatusBar() {
        return coverStatusBar;
    }

    public boolean isShowTopBar() {
        return isShowTopBar;
    }

    public void setShowTopBar(boolean isShowTopBar) {
        this.isShowTopBar = isShowTopBar;
    }

    public void setCoverStatusBar(boolean coverstatusBar) {
        this.coverStatusBar = coverstatusBar;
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

    public int getTopbarResId() {
        return topbarResId;
    }

    public void setTopbarResId(int topbarResId) {
        this.topbarResId = topbarResId;
    }
}
