package com.priletor.basebusiness.service;

import android.app.Activity;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.provider.ServiceProvider;

import java.io.File;

/**
 * 分享服务, 由 ARouter 以 "/service/share" 提供.
 */
public interface ShareService extends ServiceProvider {

    /**
     * 按 shareData 的类型分享链接, 图片或小程序
     */
    void share(ShareData shareData);

    /**
     * 分享本地视频文件
     */
    void shareVideo(Activity activity, File videoFile);
}
