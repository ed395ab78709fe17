/*
 * Small dialog activity: onCreate inflates the layout without a title bar, binds the views and
 * reads the image path from the intent. onViewClicked then shares that path as an image through
 * WeChatShareHelper, or just closes.
 */
package com.calravo.chuchutui.screenshot;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.thirdpart.WeChatShareHelper;

/**
 * Offered by ScreenshotMonitor after a screenshot: shares the image (extra "screenshot_share_url",
 * a local path) to a WeChat friend or to the moments; a tap outside the buttons closes it.
 */
@Route(path = "/dialog/screenshot/activity")
public class ScreenShotDialogActivity extends Activity {
    View weChatContainer;
    View momentContainer;
    RelativeLayout dialog_container;

    private String shareUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_screenshot_dialog);
        ButterKnife.bind(this);
        // A missing extra leaves shareUrl null, and buildShareData passes that on unchanged.
        shareUrl = getIntent().getStringExtra("screenshot_share_url");
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_container:
                new WeChatShareHelper(this).shareToWeChatSession(buildShareData());
                // The activity closes right after handing off the share, whatever the share's
                // outcome.
                finish();
                break;
            case R.id.moment_container:
                new WeChatShareHelper(this).shareToWeChatTimeline(buildShareData());
                finish();
                break;
            case R.id.dialog_container:
                finish();
                break;
            default:
                break;
        }
    }

    private ShareData buildShareData() {
        ShareData shareData = new ShareData();
        // Type 1 shares an image.
        shareData.setType(1);
        shareData.setImgUrl(shareUrl);
        return shareData;
    }
}
