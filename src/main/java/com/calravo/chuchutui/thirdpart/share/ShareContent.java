/*
 * Abstract accessors only; each subclass decides which values mean something for its share way.
 */
package com.calravo.chuchutui.thirdpart.share;

/**
 * What WechatShareManager sends: share way 1 text, 2 image, 3 webpage, 4 video, with the fields
 * each way reads.
 */
public abstract class ShareContent {

    public abstract int getShareWay();

    public abstract String getContent();

    public abstract String getTitle();

    public abstract String getUrl();

    public abstract int getPictureResource();

    public abstract String getPicturePath();
}
