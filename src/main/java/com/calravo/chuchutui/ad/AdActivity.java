/*
 * Shows a full-screen ad whose image the presenter loads into img_full_view when showAd is called.
 * A tap on getmore_click is passed to the presenter, and closeAd ends the screen.
 */
package com.calravo.chuchutui.ad;

import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.ad.presenter.AdPresenter;
import com.calravo.core.widget.CustomImageView;

public class AdActivity extends BaseActivity<AdPresenter> implements AdView.AdViewCallback{

    @BindView(R.id.img_full_view)
    CustomImageView img_full_view;

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    public void showAd() {
        presenter.loadAd(img_full_view);
    }

    @Override
    public void closeAd() {
        finish();
        // Zero resource ids turn off the exit transition, so the ad disappears at once.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.getmore_click)
    void onAdClicked(){
        presenter.onAdClicked();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back cannot dismiss the ad and closing goes
        // through closeAd; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
