/*
 * Serializable holder of a multi-image share with plain getters and setters and no checks; unset
 * fields keep the Java defaults null, 0 and false. No serialVersionUID is declared, so changing
 * fields changes the derived one.
 */
package com.priletor.basebusiness.domain.thirdparty;

import java.io.Serializable;
import java.util.List;

/**
 * 多图分享内容: 图片地址列表, 描述, 分享方式及加载提示.
 */
public class MutiShareData implements Serializable {

    private int type;
    private String description;
    private List<String> shareImg;
    private String loadingStr;
    private boolean showTopHint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getShareImg() {
        return shareImg;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show here too.
     */
    public void setShareImg(List<String> shareImg) {
        this.shareImg = shareImg;
    }

    public String getLoadingStr() {
        return loadingStr;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }

    public boolean isShowTopHint() {
        return showTopHint;
    }

    public void setShowTopHint(boolean showTopHint) {
        this.showTopHint = showTopHint;
    }
}
