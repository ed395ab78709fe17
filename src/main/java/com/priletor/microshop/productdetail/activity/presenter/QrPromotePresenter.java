/*
 * Loads the QR response through QrPromoteModel, keeps its share image URL and hands that URL to
 * the view. Share later uses the stored URL, so nothing can be shared or saved before a response
 * with an image has arrived. Request errors only produce a message.
 */
package com.priletor.microshop.productdetail.activity.presenter;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.service.ShareService;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;

import java.util.Collections;

/**
 * Loads a product's promotion image and shares it to WeChat chat or moments, or saves it.
 */
public class QrPromotePresenter extends BasePresenter<ProductActivityContract.QrPromoteView, QrPromoteModel, QrResponse> {

    /**
     * This is set only by a successful response that carries an image, and a later response
     * without one leaves the earlier value in place.
     */
    private String promoteImage;

    public QrPromotePresenter(ProductActivityContract.QrPromoteView view) {
        this.view = view;
        this.model = new QrPromoteModel();
    }

    public void loadPromoteImage(String productId, String adId, String trackId) {
        model.requestQrCode(productId, adId, trackId);
    }

    @Override
    public void onSuccess(QrResponse response) {
        super.onSuccess(response);
        // Missing data, a missing image or a gone view all stop here, so promoteImage changes only
        // when a view can show it.
        if (!response.hasData() || response.getData().getShareImg() == null || view == null) {
            return;
        }
        promoteImage = response.getData().getShareImg();
        view.showPromoteImage(promoteImage);
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        showMessage(message);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        showMessage("获取推广图片失败");
    }

    /**
     * @param sceneType   1: WeChat chat, 2: moments
     * @param saveToAlbum saves the image instead of sharing it
     */
    public void share(ShareService shareService, int sceneType, boolean saveToAlbum) {
        if (promoteImage == null || getActivity() == null) {
            return;
        }
        // Saving skips the share service entirely, so a null service still allows saving.
        if (saveToAlbum) {
            new ImageSaver(getActivity().getApplicationContext()).saveImagesFromUrls(Collections.singletonList(promoteImage));
            return;
        }
        if (shareService == null) {
            return;
        }
        ShareData shareData = new ShareData();
        // an image share; the scene numbers of the share service: 2 chat, 1 moments
        shareData.setType(1);
        // This maps the caller's numbering to the service's: a sceneType of 1 sends 2, and any
        // other value, such as 2, sends 1.
        shareData.setShareSceneType(sceneType == 1 ? 2 : 1);
        shareData.setImgUrl(promoteImage);
        shareService.share(shareData);
    }
}
