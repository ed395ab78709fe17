/*
 * Shows a product's promotional share image and lets the user send it through one of two share
 * channel codes or save it. The product, ad and track ids come from the launch bundle in onInit.
 * loadData asks the presenter for the image when the product id or the ad id is present, and the
 * presenter calls showPromoteImage back with a URL. Each button passes a channel code, a save flag
 * and the shareService field to the presenter.
 */
package com.priletor.microshop.productdetail.activity.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.service.ShareService;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.presenter.ProductActivityContract.QrPromoteView;
import com.priletor.microshop.productdetail.activity.presenter.QrPromotePresenter;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.widget.CustomImageView;

@Route(path = "/microshop/product_promote_qr")
public class QrPromoteActivity extends BaseActivity<QrPromotePresenter> implements QrPromoteView {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_weichat)
    CustomTextView tv_weichat;
    @BindView(R.id.tv_moment)
    CustomTextView tv_moment;
    @BindView(R.id.tv_download)
    CustomTextView tv_download;
    @BindView(R.id.iv_promote_content)
    CustomImageView iv_promote_content;

    {
        // Built in an instance initializer so the presenter exists before the lifecycle callbacks
        // run.
        presenter = new QrPromotePresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    @Override
    public void onInit(Bundle bundle, boolean b) {
        super.onInit(bundle, b);
        parseArguments(bundle);
    }

    ShareService shareService;

    private String productId;
    private String adId;
    private String trackId;

    private void parseArguments(Bundle bundle) {
        // A missing bundle closes the screen at once, leaving all three ids null.
        if (null == bundle) {
            backClick();
            return;
        }
        productId = bundle.getString("product_id");
        adId = bundle.getString("ad_id");
        trackId = bundle.getString("track_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_layout_of_promote_qr;
    }

    @Override
    public void loadData() {
        // Stops with a toast and closes only when both ids are empty; either one is enough to
        // request the image.
        if(StringUtils.isEmpty(productId) && StringUtils.isEmpty(adId)){
            //防止产品参数为空传入后台，产品参数是必须的
            ToastUtils.show(this, "缺少必要的参数");
            finish();
            return;
        }
        if (null == presenter) {
            return;
        }
        presenter.loadPromoteImage(productId, adId, trackId);
    }

    //返回键
    @OnClick(R.id.img_back)
    void backClick() {
        getActivity().finish();
    }

    //微信分享点击
    @OnClick(R.id.tv_weichat)
    void onWeiChatClick() {
        if (null != presenter) {
            // Channel code 1 with saving off; the event logs the ad, product and track ids.
            presenter.share(shareService, 1 ,false);
            StatisticManager.getInstance().trackEvent("detail_material", "wechatPQC", adId, productId, trackId);
        }
    }

    //朋友圈分享点击
    @OnClick(R.id.tv_moment)
    void onMomentClick() {
        if (null != presenter) {
            // Channel code 2 with saving off, logged under its own event name.
            presenter.share(shareService, 2, false);
            StatisticManager.getInstance().trackEvent("detail_material", "circleFriendPQC", adId, productId, trackId);
        }
    }


    //保存到相册点击
    @OnClick(R.id.tv_download)
    void onDownloadClick() {
        if (null != presenter) {
            // Code -1 with the save flag set; no statistics event is sent for saving.
            presenter.share(shareService, -1, true);
        }
    }

    @Override
    public void showPromoteImage(String url) {

        //设置显示容器的宽高（宽高使用宽高，宽度是高度的3.25:4.55）
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Height is the screen height minus 196dp and the status bar, and width keeps a 325:455
        // ratio. For example, a height of 1900px gives 1900 * 325 / 455 = 1357px, because integer
        // division drops the fraction.
        int height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(this, 196) - StatusBarUtils.getStatusBarHeight(this);
        int width = height * 325 / 455;
        params.height = height;
        params.topMargin = ScreenUtils.dpToPx(this,25);
        params.width = width;
        // Centered horizontally and placed 25dp below the top bar.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW,R.id.top_bar_view);

        iv_promote_content.setLayoutParams(params);
        iv_promote_content.setVisibility(View.VISIBLE);

        //设置显示的方式为拉伸铺满
        iv_promote_content.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.getInstance().load(iv_promote_content,url,R.drawable.biz_loading_product);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }
}
