/*
 * Presents a paged list of product materials, loading pages through MaterialModel, flagging each
 * item official or not, and saving or sharing an item's images, videos, link or mini-program card.
 * Image actions go through a QR request: downloadImages or onShareClick set an ActionType on
 * modelCallback, prepareShare refills the shared imageUrls and shareDesc, and QrPromoteModel's
 * answer arrives in onQrResponse, which either saves the images or shares them to friends. Videos
 * are fetched by one VideoDownloader into the cache directory and then saved to the album or
 * shared. Link and mini-program shares build a ShareData from the model's share link or
 * mini-program response plus the view's product bean. QR results reach the presenter only after
 * onCreate has attached modelCallback.
 */
package com.priletor.microshop.productdetail.fragment.presenter.material;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.baserv.presenter.RvPresenter;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.download.video.VideoDownloader;
import com.priletor.basebusiness.service.ShareService;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.widget.ConfirmDialog;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.core.network.config.RetrofitConfig;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.calravo.chuchutui.player.PlayerActivity;
import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.microshop.model.MaterialMinpResponse;
import com.priletor.microshop.productdetail.activity.presenter.ProductActivityContract;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.activity.domain.QrResponse;
import com.priletor.microshop.productdetail.activity.presenter.QrPromoteModel;
import com.priletor.microshop.productdetail.fragment.adapter.holder.MaterialBannerHolder;
import com.priletor.microshop.productdetail.fragment.adapter.holder.MaterialEmptyHolder;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialData;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialItemBean;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialModel;
import com.priletor.microshop.productdetail.fragment.model.material.MaterialResponse;
import com.calravo.core.utils.file.FileUtils;
import com.priletor.microshop.utils.ShareUtils;
import com.calravo.core.utils.system.ClipboardUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialPresenter extends RvPresenter<MaterialModel> implements MaterialContract.MaterialPresenterView, ShareUtils.ShareCallback {

    /**
     * Chooses what onQrResponse does with the collected image URLs: ACTION_DOWN_LOAD passes them
     * to ShareUtils.shareImages with sceneType and saveToAlbum, and ACTION_SHOW_DIALOG hands them
     * to shareToFriends.
     */
    public enum ActionType {
        ACTION_DOWN_LOAD,
        ACTION_SHOW_DIALOG
    }

    /**
     * Filled by the generated ARouter injector during construction; link, mini-program and video
     * shares all go through it.
     */
    ShareService shareService;

    RetrofitManager retrofitClient;

    QrPromoteModel productDetailModel; //查询二维码信息使用

    VideoDownloader videoDownloader;

    /**
     * Read and written only through getQrUrl and setQrUrl in this class.
     */
    private String qrUrl;
    /**
     * 二维码分享图片
     */
    private List<String> imageUrls;
    /**
     * 提示信息
     */
    private String alertMessage;
    /**
     * Passed as the scene type to ShareUtils.shareImages on the download path; nothing here
     * assigns it after its declaration, so that path always sends -1.
     */
    private int sceneType = -1;
    /**
     * 分享后是否存入相册
     */
    private boolean saveToAlbum = true;
    /**
     * Set from the item by prepareShare or fetchVideo, copied to the clipboard after a share or
     * save, and sent as "" when empty.
     */
    private String shareDesc = "";
    private String logTag = MaterialPresenter.class.getSimpleName();
    /**
     * 是否重新加载数据
     */
    private boolean needRefresh;
    // 是否仅官方素材
    private boolean onlyOfficialMaterial;
    /**
     * Read and written only through getShareUrl and setShareUrl.
     */
    private String shareUrl;

    /**
     * QR callback attached to productDetailModel in onCreate. Its actionType, set just before each
     * QR request, decides the outcome. The toast, status and empty callbacks do nothing.
     */
    private ProductActivityContract.QrCallback modelCallback = new ProductActivityContract.QrCallback() {

        // Stays null until downloadImages or onShareClick sets it; while null, onQrResponse only
        // gathers URLs and shares nothing.
        public ActionType actionType;

        @Override
        public void setActionType(ActionType actionType) {
            this.actionType = actionType;
        }

        @Override
        public void showLoading() {
            MaterialPresenter.this.showLoading();
        }

        @Override
        public void hideLoading() {
            MaterialPresenter.this.dismissLoading();
        }

        @Override
        public void showToast(String toast) {

        }

        @Override
        public void showToast(int toastId) {

        }

        @Override
        public void onStatus(int responseCode, int errCode, String errMsg) {

        }

        @Override
        public void onQrResponse(QrResponse qr) {
            // A missing response or one without data returns before imageUrls is touched.
            if (qr == null || !qr.hasData()) {
                return;
            }

            Logger.info(logTag, "qr data get success ");

            QRData qrData = qr.getData();
            //二维码数据有数据返回并执行一次加载素材图片
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
            // The QR share image goes after the item images that prepareShare put in, so it comes
            // last. For example, an item with 3 images that is not official-only gives a list of
            // 4. Official-only material leaves the QR image out.
            if (!onlyOfficialMaterial && !StringUtils.isEmpty(qrData.getShareImg())) {
                imageUrls.add(qrData.getShareImg());
            }
            // All four conditions must hold; if imageUrls is still empty (no item images and no QR
            // image) nothing is shared.
            if (!CollectionUtils.isEmpty(imageUrls) && view != null &&
                    view.getActivity() != null && shareService != null) {
                if (actionType == ActionType.ACTION_DOWN_LOAD) {
                    // Because sceneType and saveToAlbum are never reassigned, this path always
                    // sends scene -1 and saves to the album.
                    ShareUtils.shareImages(imageUrls, view.getActivity(), retrofitClient, shareService, sceneType, saveToAlbum,
                            MaterialPresenter.this,
                            StringUtils.isEmpty(shareDesc) ? "" : shareDesc);
                } else if (actionType == ActionType.ACTION_SHOW_DIALOG) {
                    // Reuses the same imageUrls but shares with scene 1 and no album save.
                    shareToFriends(qrData);
                    StatisticManager.getInstance().track("detail_material", "wechatPro", getAdId(), getProductId(), getTrackId());
                }
            }
        }

        @Override
        public void onQrError(Throwable error) {
            // Hides any loading indicator before reporting the failure.
            dismissLoading();
            if (view != null && view.getActivity() != null) {
                ToastUtils.show(view.getActivity(), "获取 二维码失败");
            }
            // Falls back to a fixed message when the error or its message is null.
            Logger.error(logTag, error != null && error.getMessage() != null ? error.getMessage() : "qr data request failed");
        }

        @Override
        public void onEmpty() {

        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // The QR requests end with the presenter's screen.
            return MaterialPresenter.this.bindToLifecycle();
        }
    };

    /**
     * Builds both models and the Retrofit client before injection, so every field used by requests
     * is set once construction ends.
     */
    public MaterialPresenter(MaterialContract.MaterialView view) {
        this.view = view;
        this.model = new MaterialModel();
        this.productDetailModel = new QrPromoteModel();
        // The same client serves video downloads and image shares.
        this.retrofitClient = new RetrofitConfig.Builder().build().networkConfig();
        // Fills shareService through the generated ARouter injector. Because of this, shareService
        // is set before onCreate runs.
        ARouter.getInstance().inject(this);
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // The QR model reports to modelCallback only after this runs, so QR requests must come
        // after onCreate.
        if (productDetailModel != null) {
            productDetailModel.setModelCallback(modelCallback);
        }
    }

    @Override
    protected void requestPage(Map<String, String> pageQuery) {
        // Delegates the paging query supplied by the RvPresenter base to the model.
        model.requestMaterials(pageQuery);
    }

    @Override
    protected List<? extends ViewTypeItem> getPageItems(BaseResponse response) {
        // Runs onMaterialLoaded first so items are flagged official or not before the base class
        // takes the list; both casts expect a MaterialResponse.
        onMaterialLoaded(((MaterialResponse) response).getData());
        return ((MaterialResponse) response).getData().getData_list();
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Routes through onMaterialResponse, which calls the base onSuccess itself, so the base
        // handling runs once before the extra checks.
        onMaterialResponse((MaterialResponse) baseResponse);
    }

    public void loadMaterials(String productId, String cckUid) {
        // A missing model or empty product id returns without requesting.
        if (model == null || StringUtils.isEmpty(productId)) {
            return;
        }
        // Query fields are set on the model before requestData, so the request carries them.
        model.setAdId(getAdId());
        model.setTrackId(getTrackId());
        model.setProductId(productId);
        model.setSceneType(((MaterialContract.MaterialView) view).getType());
        model.setCckUid(cckUid);
        requestData();
    }

    public void onMaterialResponse(MaterialResponse response) {
        // Base processing comes first so getItems already holds the new page when the upload
        // prompt check reads it.
        super.onSuccess(response);
        if (view == null || model == null) {
            return;
        }
        ((MaterialContract.MaterialView) view).setLinkVisible(!StringUtils.isBlank(model.getShareLink()));
        //非官方素材时，仅有素材横幅，则补充上传提示项
        boolean needAddUploadItem = !((MaterialContract.MaterialView) view).isTypeOne() &&
                (getItems().size() == 1 &&
                                MaterialBannerHolder.class.getName().equals(getItems().get(0).getViewType()) &&
                                ((MaterialItemBean) getItems().get(0)).getMaterialBanner() != null);
        // Example: a view that is not type one whose list holds only one banner item with a
        // non-null banner gets an empty-prompt item appended, giving 2 items, and the list is
        // redrawn.
        if (needAddUploadItem) {
            MaterialItemBean item = new MaterialItemBean();
            item.setEmptyText("您还没有上传素材，请您上传~");
            item.setViewType(MaterialEmptyHolder.class.getName());
            getItems().add(item);
            view.getDataView().notifyDataChanged();
        }
    }

    public String getTrackId() {
        // Returns "" while no view is attached.
        if (this.view == null) {
            return "";
        }
        return ((MaterialContract.MaterialView) this.view).getTrackId();
    }

    public String getAdId() {
        if (this.view == null) {
            return "";
        }
        return ((MaterialContract.MaterialView) this.view).getAdId();
    }

    public String getProductId() {
        if (this.view == null) {
            return "";
        }
        return ((MaterialContract.MaterialView) this.view).getProductId();
    }

    /**
     * The result comes back through onMinpDataLoaded or onMinpFailed, and both dismiss the loading
     * shown here.
     */
    public void loadSmallRoutine() {
        if (model == null) {
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("product_id", getProductId());
        params.put("ad_id", getAdId());
        params.put("trackId", getTrackId());

        model.requestSmallRoutine(params);
        StatisticManager.getInstance().track("detail_material", "small_routine", getAdId(), getProductId(), getTrackId());
    }

    /**
     * Type 3 copies the link; types 1 and 2 are swapped into scene types 2 and 1; any other type
     * keeps its own value as the scene type. Example: shareType 1 becomes scene 2 and is tracked
     * as link_friends.
     */
    public void shareLink(int shareType) {
        if (model == null || view == null || ((MaterialContract.MaterialView) view).getProductBean() == null) {
            return;
        }
        String shareLink = model.getShareLink();
        if (TextUtils.isEmpty(shareLink)) {
            showMessage("分享链接获取失败");
            return;
        }
        if (shareType == 3) {
            ClipboardUtils.copyToClipboard(getActivity(), shareLink);
            showMessage("复制成功");
            StatisticManager.getInstance().track("detail_material", "link_copy", getAdId(), getProductId(), getTrackId());
        } else {
            ShareData shareData = new ShareData();
            // Default scene is the raw shareType, overridden below for 1 and 2.
            shareData.setShareSceneType(shareType);
            if (shareType == 1) {
                shareData.setShareSceneType(2);
                StatisticManager.getInstance().track("detail_material", "link_friends", getAdId(), getProductId(), getTrackId());
            } else if (shareType == 2) {
                shareData.setShareSceneType(1);
                StatisticManager.getInstance().track("detail_material", "link_Circle", getAdId(), getProductId(), getTrackId());
            }
            shareData.setType(0);
            shareData.setUrl(shareLink);
            shareData.setImgUrl(((MaterialContract.MaterialView) view).getProductBean().getProductHeadImg());
            // The title prefers ad_coupon_low_price and falls back to ad_coupon_price when it is
            // empty, e.g. "9.9" + "元促销" + product title.
            if (!TextUtils.isEmpty(((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_low_price())) {
                shareData.setTitle(((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_low_price() + "元促销" + ((MaterialContract.MaterialView) view).getProductBean().getTitle());
            } else {
                shareData.setTitle(((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_price() + "元促销" + ((MaterialContract.MaterialView) view).getProductBean().getTitle());
            }
            shareData.setDesc(((MaterialContract.MaterialView) view).getProductBean().getProductDesc());
            shareService.share(shareData);
        }
    }

    /**
     * Passes the track, product and ad ids to the promote QR route in a bundle.
     */
    public void openPromoteQr() {
        Bundle args = new Bundle();
        args.putString("track_id", getTrackId());
        args.putString("product_id", getProductId());
        args.putString("ad_id", getAdId());
        ARouter.getInstance().build("/microshop/product_promote_qr").with(args).navigation();
        StatisticManager.getInstance().track("detail_material", "pQrCode", getAdId(), getProductId(), getTrackId());
    }

    public void confirmDelete(MaterialItemBean item) {
        if (item == null && model != null) {
            return;
        }
        // The delete happens only after the positive button; the model answers through
        // onItemDeleted or onDeleteFailed, which both dismiss the loading shown on confirm.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitle("确认删除该条素材");
        confirmDialog.setMessage("删除后将无法恢复");
        confirmDialog.setPositiveButton("确定", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View v) {
                showLoading();
                model.deleteItem(item);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onItemDeleted(MaterialItemBean item) {
        dismissLoading();
        if (view == null || model == null || CollectionUtils.isEmpty(getItems())) {
            return;
        }
        ToastUtils.show(getActivity(), "删除成功");
        // The index is taken before removal so the view is told the old position; an item not in
        // the list gives -1.
        int index = getItems().indexOf(item);
        getItems().remove(item);
        ((MaterialContract.MaterialView) view).onItemRemoved(index);
        // Removing the last item reloads the list.
        if (CollectionUtils.isEmpty(getItems())) {
            requestData();
        }
    }

    @Override
    public void onDeleteFailed() {
        dismissLoading();
        ToastUtils.show(getActivity(), "删除失败");
    }

    @Override
    public void onMaterialLoaded(MaterialData data) {
        if (data == null) {
            return;
        }
        // The alert is stored even when the list turns out to be empty.
        this.alertMessage = data.getAlert();
        List<MaterialItemBean> items = data.getData_list();
        if (view == null || CollectionUtils.isEmpty(items)) {
            return;
        }
        // Every non-null item is flagged official when the view is type one, and not official
        // otherwise.
        for (MaterialItemBean item : items) {
            if (((MaterialContract.MaterialView) view).isTypeOne()) {
                if (item != null) {
                    item.setOfficial(true);
                }
            } else {
                if (item != null) {
                    item.setOfficial(false);
                }
            }
        }
    }

    @Override
    public void onMinpDataLoaded(MaterialMinpResponse.MaterialMinpData minpData) {
        dismissLoading();
        // Builds a type-2 share with scene 2 from the mini-program data. The title follows the
        // same price rule as shareLink but uses the ad name; without a product bean it is just the
        // ad name.
        ShareData shareData = new ShareData();
        shareData.setShareSceneType(2);
        shareData.setType(2);
        shareData.setMinpId(minpData.getWx_original_id());
        shareData.setMinpPath(minpData.getPath());
        shareData.setUrl(minpData.getWeb_url());
        shareData.setImgUrl(minpData.getImg_url());
        String title;
        if (view != null && ((MaterialContract.MaterialView) view).getProductBean() != null) {
            if (!TextUtils.isEmpty(((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_low_price())) {
                title = ((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_low_price() + "元促销" + minpData.getAd_name();
            } else {
                title = ((MaterialContract.MaterialView) view).getProductBean().getAd_coupon_price() + "元促销" + minpData.getAd_name();
            }
            shareData.setTitle(title);
        } else {
            shareData.setTitle(minpData.getAd_name());
        }
        shareService.share(shareData);
    }

    @Override
    public void onMinpFailed(Throwable e) {
        dismissLoading();
        showMessage("获取小程序分享信息失败");
    }

    public void onItemClick(MaterialItemBean item) {
        if (item == null) {
            return;
        }
        // Videos are downloaded and saved to the album; other items go through the QR path in
        // download mode.
        if (item.isVideo()) {
            downloadVideo(item);
        } else {
            downloadImages(item);
        }
    }

    public void downloadVideo(MaterialItemBean item) {
        if (item == null) {
            return;
        }
        // The loading shown here is dismissed by fetchVideo's success or failure callback.
        showLoading();
        fetchVideo(item, true);
    }

    public void downloadImages(MaterialItemBean item) {
        if (item == null) {
            return;
        }
        // The action type must be set before prepareShare triggers the QR request, since
        // onQrResponse reads it.
        modelCallback.setActionType(ActionType.ACTION_DOWN_LOAD);
        prepareShare(item);
    }

    private void fetchVideo(MaterialItemBean item, final boolean toAlbum) {
        shareDesc = item.getShareDesc();
        // Uses only the first entry of the item's video list.
        final String videoUrl = item.getVideo().get(0).getVideo_url();
        // The file name comes from the URL hash, e.g. hash 12345 gives cache/video/12345.mp4, so
        // the same URL maps to the same file.
        String name = videoUrl.hashCode() + ".mp4";
        final File file = new File(FileUtils.getCacheDirectory(getActivity()), "video" + File.separator + name);
        // Cancels any earlier download so only one runs at a time.
        if (videoDownloader != null) {
            videoDownloader.cancel();
        }
        videoDownloader = new VideoDownloader(retrofitClient, file, new VideoDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                dismissLoading();
                // The description is copied on success in both save and share modes.
                copyText(shareDesc);
                if (toAlbum) {
                    //保存到相册
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    ShareUtils.saveFilesToAlbum(getActivity(), files);
                } else {
                    // Share mode hands the downloaded file to the share service instead of the
                    // album.
                    MaterialPresenter.this.shareService.shareVideo(getActivity(), file);
                }
            }

            @Override
            public void onFailure(String filePath, String errorInfo) {
                dismissLoading();
                if (toAlbum) {
                    showMessage("保存失败，请重试");
                } else {
                    showMessage("分享失败，请重试");
                }
            }

            @Override
            public void onProgress(String url, long itemId, long downloadSize, String totalSize) {

            }

            @Override
            public void onCancel(String filePath) {

            }
        });
        videoDownloader.start(videoUrl);
    }

    private void prepareShare(MaterialItemBean bean) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // The shared list is cleared and refilled, so the next QR response sees only this item's
        // images plus the QR image.
        imageUrls.clear();

        if (bean != null && !CollectionUtils.isEmpty(bean.getImages())) {
            imageUrls.addAll(bean.getImages());
        }
        if (bean != null) {
            shareDesc = bean.getShareDesc();
            // Read by onQrResponse to decide whether the QR image is added.
            this.onlyOfficialMaterial = bean.isOnlyOfficialMaterial();
        }
        // The QR lookup uses the item's own product id, not getProductId() from the view.
        requestProductMaterials("" + bean.getProduct_id(), getAdId(), getTrackId());
    }

    private void requestProductMaterials(String productId, String adId, String trackId) {
        // The answer comes back through modelCallback.onQrResponse or onQrError.
        productDetailModel.requestQrCode(productId, adId, trackId);
    }

    public void onRetry() {
        showLoading();
    }

    @Override
    public void onShareResult(boolean result, int shareType) {
        dismissLoading();
        // Copies the description only when the share reports success.
        if (result) {
            copyText(shareDesc);
        }
    }

    public void copyText(String text) {
        if (view == null || view.getActivity() == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) view.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Empty text shows a notice instead of overwriting the clipboard.
        if (!StringUtils.isEmpty(text)) {
            cmb.setText(text);
            ToastUtils.show(view.getActivity(), "文案复制到剪贴板");
        } else {
            ToastUtils.show(view.getActivity(), "复制内容不能为空");
        }
    }

    @Override
    public void onWechatLaunch(int shareType) {
        ToastUtils.show(view.getActivity(), "正在调起微信");
    }

    /**
     * Hides loading and reports a failed image download when an activity is available.
     */
    @Override
    public void onDownloadFailed() {
        dismissLoading();
        if (view != null && view.getActivity() != null) {
            ToastUtils.show(view.getActivity(), "下载失败,重试");
        }
    }

    @Override
    public void shareFiles(List<File> files) {
        if (files == null) {
            return;
        }
        // Receives downloaded files from ShareUtils and hands them to the system share flow.
        ShareUtils.shareFiles(getActivity(), files);
    }

    public void onShareClick(MaterialItemBean item) {
        if (item == null) {
            return;
        }
        // Videos are downloaded and shared through the share service; images go through the QR
        // path in dialog mode.
        if (item.isVideo()) {
            showLoading();
            fetchVideo(item, false);
        } else {
            modelCallback.setActionType(ActionType.ACTION_SHOW_DIALOG);
            prepareShare(item);
        }
    }

    public void shareToFriends(QRData qrData) {
        if (view == null || view.getActivity() == null ||
                shareService == null || retrofitClient == null) {
            return;
        }
        // Shares with scene 1 and no album save, then copies the description at once;
        // onShareResult may copy it again on success.
        ShareUtils.shareImages(imageUrls, view.getActivity(), retrofitClient, shareService, 1, false,
                MaterialPresenter.this,
                StringUtils.isEmpty(shareDesc) ? "" : shareDesc);
        copyText(shareDesc);
    }

    public void shareToCircle(QRData qrData) {
        if (view == null || view.getActivity() == null ||
                shareService == null || retrofitClient == null) {
            return;
        }
        // Same as shareToFriends but with scene 2 and without copying the description.
        ShareUtils.shareImages(imageUrls, view.getActivity(), retrofitClient, shareService, 2, false,
                MaterialPresenter.this,
                StringUtils.isEmpty(shareDesc) ? "" : shareDesc);
    }

    public void onLastPage() {
        Logger.debug(logTag, "onLastPage");
        // Without a footer view the last-page state is only logged.
        if (view == null || view.getFooterView() == null) {
            return;
        }
        view.getFooterView().setState(false, true);
    }

    public void playVideo(String videoUrl) {
        // Opens the player for the given URL, passing null as the third argument.
        PlayerActivity.play(getActivity(), videoUrl, null);
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending video download before base teardown so it stops with the screen.
        if (videoDownloader != null) {
            videoDownloader.cancel();
        }
        super.onDestroy();
    }
}
