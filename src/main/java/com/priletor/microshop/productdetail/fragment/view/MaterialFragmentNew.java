/*
 * Shows a list of promotion materials for one product, with a footer of actions: add material,
 * share as mini program, share a link and share a QR code. newInstance writes the arguments,
 * onInit reads them back, initPage inflates the footer and initScrollListeners attaches the click
 * handlers. The MaterialPresenter created in the instance initializer does the loading and
 * sharing. It reads state back through the MaterialView methods, such as the product id, ad id,
 * type, bean and link visibility. Materials load on the first onResume, on pull-to-refresh, on
 * retry, and on the next resume after the upload screen is opened.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.priletor.basebusiness.baserv.view.RvFragment;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.productdetail.activity.domain.QRData;
import com.priletor.microshop.productdetail.activity.view.UploadPictureActivity;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialContract;
import com.priletor.microshop.productdetail.fragment.presenter.material.MaterialPresenter;
import com.priletor.microshop.productdetail.view.ShareDialog;
import com.calravo.core.fonts.CustomTextView;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MaterialFragmentNew extends RvFragment<MaterialPresenter> implements View.OnClickListener, MaterialContract.MaterialView, ShareDialog.ShareListener {
    /**
     * Bundle keys that newInstance uses to write the arguments and onInit uses to read them.
     * onSaveInstanceState writes some of the same keys.
     */
    public static String KEY_PRODUCT_ID = "PRODUCT_ID";
    public static String KEY_AD_ID = "AD_ID";
    public static String KEY_TRACK_ID = "TRACK_ID";
    public static String KEY_CCK_UID = "CCK_UID";
    public static String KEY_PRODUCT_NAME = "PRODUCT_NAME";
    public static String KEY_PRODUCT_BEAN = "PRODUCT_BEAN";
    /**
     * Built on the first click of the link-share button and reused after that.
     */
    private ShareDialog shareDialog;

    {
        // Runs for each instance right after the RvFragment constructor, so presenter is set
        // before any lifecycle callback reaches this class.
        presenter = new MaterialPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }
    CustomTextView addMaterialView;
    CustomTextView shareMinpView;
    CustomTextView shareUrlView;
    View lineUrlView;
    CustomTextView shareQrView;

    private String productId;
    private String adId;
    private String trackId;
    private String cckUid;
    private String productName;
    ProductBean productBean;

    /**
     * Passes an empty type. With that type isTypeOne is false, so showError shows the upload
     * prompt rather than the base error view.
     */
    public static MaterialFragmentNew newInstance(String productId, String adId, String trackId, String cckUid, String productName, boolean isManager, ProductBean productBean) {
        return newInstance(productId, adId, trackId, cckUid, productName,isManager,"",productBean);
    }
    /**
     * productBean goes in with putSerializable, so it must serialize when the arguments are saved.
     * A type of "1" selects the standard error screen in showError.
     */
    public static MaterialFragmentNew newInstance(String productId, String adId, String trackId, String cckUid, String productName, boolean isManager,String type,ProductBean productBean) {
        MaterialFragmentNew materialFragment = new MaterialFragmentNew();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_PRODUCT_ID, productId);
        bundle.putString(KEY_AD_ID, adId);
        bundle.putString(KEY_TRACK_ID, trackId);
        bundle.putString(KEY_CCK_UID, cckUid);
        bundle.putBoolean(KEY_IS_MANAGER, isManager);
        bundle.putString(KEY_PRODUCT_NAME, productName);
        bundle.putString(KEY_TYPE,type);
        bundle.putSerializable(KEY_PRODUCT_BEAN,productBean);
        materialFragment.setArguments(bundle);

        return materialFragment;
    }

    @Override
    public void initPage() {
        super.initPage();
        // With a parent given and no attach flag, the layout is attached to mRootFooterView, which
        // is why the findViewById calls below search the footer.
        LayoutInflater.from(getContext()).inflate(R.layout.biz_add_material, mRootFooterView);

        addMaterialView = (CustomTextView) mRootFooterView.findViewById(R.id.tv_add_material);
        shareMinpView = (CustomTextView) mRootFooterView.findViewById(R.id.tv_share_minp);
        shareUrlView = (CustomTextView) mRootFooterView.findViewById(R.id.tv_share_url);
        lineUrlView = mRootFooterView.findViewById(R.id.line_url);
        shareQrView = (CustomTextView) mRootFooterView.findViewById(R.id.tv_share_qr);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                1,
                1,
                getResources().getColor(R.color.color_f3f3f3)));
        // These read cckUid and isManager, so they see the argument values only if onInit has run
        // before initPage.
        if (this.presenter != null) {
            presenter.setQrUrl(cckUid);
            this.presenter.setNeedRefresh(isManager);
        }
    }

    @Override
    public void onRetry() {
        if (presenter != null) {
            presenter.loadMaterials(productId, cckUid);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (presenter != null) {
            resetScrollListener();
            presenter.loadMaterials(productId, cckUid);
        }
    }

    @Override
    public void initScrollListeners() {
        super.initScrollListeners();
        addMaterialView.setOnClickListener(this);
        shareMinpView.setOnClickListener(this);
        shareUrlView.setOnClickListener(this);
        shareQrView.setOnClickListener(this);
        // Registers this fragment as the empty view's callback, so its retry lands in onRetry,
        // which reloads.
        mEmptyView.setEmptyViewCallBack(this);
    }

    /**
     * Left empty because loading happens in onResume, onRefreshBegin and onRetry.
     */
    @Override
    public void onViewReady() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onInit(Bundle arguments, boolean fromSavedInstanceState) {
        if (arguments != null) {
            productId = arguments.getString(KEY_PRODUCT_ID);
            adId = arguments.getString(KEY_AD_ID);
            trackId = arguments.getString(KEY_TRACK_ID);
            cckUid = arguments.getString(KEY_CCK_UID);
            productName = arguments.getString(KEY_PRODUCT_NAME);
            isManager = arguments.getBoolean(KEY_IS_MANAGER);
            type = arguments.getString(KEY_TYPE);
            productBean = (ProductBean) arguments.getSerializable(KEY_PRODUCT_BEAN);
        }
    }

    public static String KEY_IS_MANAGER = "IS_MANAGER";
    private boolean isManager;
    public static String KEY_TYPE = "TYPE";
    /**
     * The default "1" makes isTypeOne true until onInit replaces it.
     */
    private String type = "1";
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_material) {
            // Set before the upload screen opens, so the next onResume reloads the list and shows
            // what was added.
            needReload = true;
            Intent intent = new Intent(getContext(), UploadPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ad_id", adId);
            bundle.putString("product_id", productId);
            bundle.putString("pid", productId);
            bundle.putString("avatar", presenter.getShareUrl());
            bundle.putString("channel_type", "cct");
            bundle.putString("business_type", "chuchutui");
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if (id == R.id.tv_share_minp) {
            if (presenter == null) {
                return;
            }
            this.presenter.loadSmallRoutine();
        } else if (id == R.id.tv_share_url) {
            if (presenter == null) {
                return;
            }
            // Built once with a null second argument. Its channel choices come back through
            // onShareChannelOne, Two and Three.
            if(shareDialog== null){
                shareDialog = new ShareDialog(getActivity(),null);
                shareDialog.setShareListener(this);
            }
            shareDialog.showDialog();
            // Logged each time the dialog opens, before any channel is chosen.
            StatisticManager.getInstance().onEvent("detail_material","link",adId,productId,trackId);
        } else if (id == R.id.tv_share_qr) {
            if (presenter == null) {
                return;
            }
            this.presenter.openPromoteQr();
        }
    }

    @Override
    public String getTrackId() {
        return trackId;
    }

    @Override
    public void onItemRemoved(int pos) {
        // A removal reported before the wrapper adapter and its wrapped adapter exist is dropped.
        if (headerFooterAdapter == null || headerFooterAdapter.getWrappedAdapter() == null) {
            return;
        }
        // the list holds no header view, so a row stands at the same position in the wrapper, which
        // is the adapter the RecyclerView observes
        headerFooterAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void shareToWechat(QRData qrData) {
        // Both the share and its statistics event are skipped when there is no presenter.
        if(presenter!=null){
            presenter.shareToFriends(qrData);
            StatisticManager.getInstance().onEvent("detail_material","wechatPro",adId,getProductId(),trackId);
        }
    }

    @Override
    public void shareToCircle(QRData qrData) {
        if(presenter!=null){
            presenter.shareToCircle(qrData);
            StatisticManager.getInstance().onEvent("detail_material","circleFriendPro",adId,productId,trackId);
        }
    }

    /**
     * The three ShareDialog channel callbacks map to shareLink with 1, 2 and 3 in turn.
     */
    @Override
    public void onShareChannelOne() {
        presenter.shareLink(1);
    }

    @Override
    public void onShareChannelTwo() {
        presenter.shareLink(2);
    }

    @Override
    public void onShareChannelThree() {
        presenter.shareLink(3);
    }

    /**
     * Starts true so the first onResume loads. The load clears it, and the add-material click sets
     * it again.
     */
    private boolean needReload = true;

    @Override
    public void onResume() {
        super.onResume();
        // With no presenter, the flag stays true and a later resume tries again.
        if (needReload && presenter != null) {
            presenter.loadMaterials(productId, cckUid);
            needReload = false;
        }
    }

    public String getType(){
        return type;
    }
    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getProductName() {
        return productName;
    }
    @Override
    public void showError() {
        if (mEmptyView == null) {
            return;
        }
        if(!isTypeOne()){
            mEmptyView.showStatusWithText(com.priletor.basebusiness.view.emptyview.EmptyView.ViewStatus.EMPTY, "您还没有上传素材，请您上传~");
            return;
        }
        super.showError();
    }
    @Override
    public boolean isTypeOne(){
        // Comparing from the literal side means a null type gives false instead of throwing.
        return "1".equals(getType());
    }

    @Override
    public ProductBean getProductBean() {
        return productBean;
    }

    @Override
    public void setLinkVisible(boolean isShare) {
        // The share-link button and its divider line are hidden or shown together. isShare false
        // passes true to setGone.
        ViewUtils.setGone(shareUrlView,!isShare);
        ViewUtils.setGone(lineUrlView,!isShare);
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(KEY_PRODUCT_ID, productId);
            outState.putString(KEY_AD_ID, adId);
            outState.putString(KEY_TRACK_ID, trackId);
            outState.putString(KEY_CCK_UID, cckUid);
            outState.putString(KEY_PRODUCT_NAME, productName);
            outState.putBoolean(KEY_IS_MANAGER, isManager);
        }
    }

    @Override
    public View getHeaderView() {
        return null;
    }
}
