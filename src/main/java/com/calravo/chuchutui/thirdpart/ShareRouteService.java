package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.service.ShareService;
import com.priletor.core.BaseApplication;

import java.io.File;

/**
 * Registered with ARouter at "/service/share"; init does nothing, so the service needs no setup.
 * Shares go to WeChat: a mini-program (type 2) to a chat, other content to the timeline; a video file
 * through WeChat's share screen.
 */
@Route(name = "share", path = "/service/share")
public class ShareRouteService implements ShareService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void share(ShareData shareData) {
        WeChatShareHelper helper = new WeChatShareHelper(BaseApplication.getInstance());
        if (shareData != null && shareData.getType() == 2) {
            helper.shareToMiniProgram(shareData);
        } else {
            helper.shareToWeChatTimeline(shareData);
        }
    }

    @Override
    public void shareVideo(Activity activity, File videoFile) {
        new VideoShareManager(activity, null, null).shareVideoFile(activity, videoFile);
    }
}
