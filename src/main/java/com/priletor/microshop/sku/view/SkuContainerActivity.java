/*
 * Hosts the SKU selection screen as a full-width window pinned to the bottom of the screen, and
 * embeds a SkuFragment built from the launch extras. startSkuActivity packs the product, selection
 * and status data into a bundle and starts this activity for a result with a slide-up animation.
 * showFragment, declared by the view contract, adds the fragment on its first call and shows the
 * same instance on later calls.
 */
package com.priletor.microshop.sku.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;
import com.priletor.microshop.model.ProductStatusResponse;
import com.priletor.microshop.model.RequestDataBean;
import com.priletor.microshop.sku.bean.SerializableMap;
import com.priletor.microshop.sku.presenter.SkuContainerPresenter;

import java.util.Map;

public class SkuContainerActivity extends BaseActivity<SkuContainerPresenter> implements SkuContainerContract.View {
    SkuFragment skuFragment;

    {
        // The instance initializer creates the presenter during construction, before any lifecycle
        // callback can use it.
        presenter = new SkuContainerPresenter(this);
    }

    @Override
    public boolean shouldInject() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.biz_activity_sku;
    }

    @Override
    public void initViews() {
        // Bottom gravity plus full screen width makes the window sit along the lower edge of the
        // screen.
        WindowManager.LayoutParams mWindowAttr = getWindow().getAttributes();
        mWindowAttr.gravity = Gravity.BOTTOM;
        mWindowAttr.width = StatusBarUtils.getScreenWidth();
        getWindow().setAttributes(mWindowAttr);
    }

    public static void startSkuActivity(Activity context, ProductBean product, int isMs, ProductKeyBean productKeyBean, RequestDataBean requestDataBean, int requestCode, Map<String,String> mSelectedAttrMap, String query, int mSelectedBuyNum, ProductStatusResponse productStatusResponse) {
        Intent intent = new Intent(context, SkuContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        bundle.putSerializable("productKeyBean", productKeyBean);
        bundle.putInt("msFlag", isMs);
        bundle.putString("query", query);
        bundle.putSerializable("requestDataBean", requestDataBean);
        bundle.putInt("mSelectedBuyNum", mSelectedBuyNum);
        bundle.putSerializable("productStatusResponse",productStatusResponse);
        // productKeyBean is dereferenced here, so it must not be null. trackId is put only when
        // non-empty and static_id only when zero or above, so the receiver may find either key
        // absent.
        if (!TextUtils.isEmpty(productKeyBean.getTrackId()))
            bundle.putString("trackId", productKeyBean.getTrackId());
        if(productKeyBean.getStaticsId()>=0){
            bundle.putInt("static_id",productKeyBean.getStaticsId());
        }
        // The selected-attribute map is wrapped in SerializableMap so it can travel through the
        // bundle as a Serializable value.
        SerializableMap mapSerializer = new SerializableMap();
        mapSerializer.setMap(mSelectedAttrMap);
        bundle.putSerializable("mSelectedAttrMap", mapSerializer);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.biz_slide_in_from_bottom, 0);
    }

    @Override
    public void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(skuFragment==null) {
            // The fragment receives the activity's launch extras as its arguments.
            skuFragment = (SkuFragment) SkuFragment.newInstance(getIntent().getExtras());
            ft.add(R.id.fragment_content, skuFragment, null);
        }else{
            ft.show(skuFragment);
        }
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onSkuDismissed() {

    }
}
