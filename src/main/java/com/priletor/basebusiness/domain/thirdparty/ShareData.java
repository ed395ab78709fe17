/*
 * Serializable bean for one share action with getters and setters only; nothing ties the fields to
 * type, so any combination can be set, and unset fields read as null, 0 or false. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the derived one
 * and copies serialized earlier no longer read back.
 */
package com.priletor.basebusiness.domain.thirdparty;

import java.io.Serializable;

/**
 * 分享内容: type 0/1/2/3 为分享方式, 标题, 描述, 链接, 图片 (网络/本地/资源), 小程序及视频参数.
 */
public class ShareData implements Serializable {

    private String id;
    private int type;
    private String title;
    private String desc;
    private String url;
    /**
     * imgUrl, localImgUrl and localDrawableId are stored independently; this class does not choose
     * between them.
     */
    private String imgUrl;
    private String localImgUrl;
    /**
     * An unset drawable id reads as 0, which no generated resource id uses.
     */
    private int localDrawableId;
    private String minpId;
    /**
     * minpId and minpPath are kept as plain strings with no format check.
     */
    private String minpPath;
    /**
     * shareSceneType and videoOperationType are raw ints; no value range is enforced here.
     */
    private int shareSceneType;
    private int videoOperationType;
    private String videoUrl;
    /**
     * The name is used as it stands in both accessors, so bean tools see a property named
     * showTextDialoag.
     */
    private boolean showTextDialoag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public int getLocalDrawableId() {
        return localDrawableId;
    }

    public void setLocalDrawableId(int localDrawableId) {
        this.localDrawableId = localDrawableId;
    }

    public String getMinpId() {
        return minpId;
    }

    public void setMinpId(String minpId) {
        this.minpId = minpId;
    }

    public String getMinpPath() {
        return minpPath;
    }

    public void setMinpPath(String minpPath) {
        this.minpPath = minpPath;
    }

    public int getShareSceneType() {
        return shareSceneType;
    }

    public void setShareSceneType(int shareSceneType) {
        this.shareSceneType = shareSceneType;
    }

    public int getVideoOperationType() {
        return videoOperationType;
    }

    public void setVideoOperationType(int videoOperationType) {
        this.videoOperationType = videoOperationType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isShowTextDialoag() {
        return showTextDialoag;
    }

    public void setShowTextDialoag(boolean showTextDialoag) {
        this.showTextDialoag = showTextDialoag;
    }
}
