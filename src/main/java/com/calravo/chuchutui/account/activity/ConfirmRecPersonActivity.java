/*
 * Screen where the user confirms or changes the recommender shown to them. loadData asks the
 * presenter for guider info, and the presenter replies through showGuiderInfo, which fills in the
 * nickname and avatar. Confirm goes to presenter.confirm, and modify routes to
 * /user/edit_recommend. The hardware back key is swallowed, so only the back icon leaves the
 * screen.
 */
package com.calravo.chuchutui.account.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.model.LoginData;
import com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.widget.CustomImageView;

public class ConfirmRecPersonActivity extends BaseActivity<ConfirmRecPersonPresenter> implements View.OnClickListener,RecPersonView{
    @BindView(R.id.rec_img)
    CustomImageView rec_img;
    @BindView(R.id.tv_nick_name)
    CustomTextView tv_nick_name;
    @BindView(R.id.tv_confirm)
    CustomTextView tv_confirm;
    @BindView(R.id.tv_modification)
    CustomTextView tv_modification;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public void loadData() {
        presenter.loadGuiderInfo();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_rec_person;
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onInit(Bundle savedInstanceState, boolean afterRestoreInstanceState) {

    }

    @Override
    protected ViewStateCallbacks createLoadingView() {
        // No loading-state view is supplied for this screen.
        return null;
    }

    @Override
    public void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean) {
        // A null bean leaves the nickname and avatar as the layout defines them.
        if(guiderInfoBean == null){
            return;
        }
        // An empty nickname is shown as empty text.
        tv_nick_name.setText(StringUtils.isEmpty(guiderInfoBean.getNick_name())?"":guiderInfoBean.getNick_name());
        ImageLoader.getInstance().load(rec_img,guiderInfoBean.getHead_img_url());
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        onBackPressed();
    }
    @OnClick(R.id.tv_confirm)
    void onConfirmClick(){
        presenter.confirm();
    }

    @OnClick(R.id.tv_modification)
    void onUpdateInfoClick(){
        ARouter.getInstance().build("/user/edit_recommend").navigation();
    }

    /**
     * 返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the activity from tracking the back key, so
        // it never reaches onBackPressed. The iv_back icon calls onBackPressed directly and is the
        // only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
