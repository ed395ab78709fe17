/*
 * Screen at /user/edit_recommend for entering a recommender code. As the user types, the next
 * button switches between an active style and a gray style. A non-empty code goes to
 * presenter.submitRecCode; an empty one shows a toast. Skip submits an empty string, and "login
 * again" restarts login in a cleared task. The RecPersonView callback is left empty here.
 */
package com.calravo.chuchutui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.model.LoginData;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

@Route(path = "/user/edit_recommend")
public class UpdateRecPersonActivity extends BaseActivity<UpdateRecPersonPresenter> implements RecPersonView {
    @BindView(R.id.et_rec_code)
    EditText et_rec_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_rec_rules_detail)
    LinearLayout ll_rec_rules_detail;
    @BindView(R.id.tv_rec_rule_detail)
    TextView tv_rec_rule_detail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_login_again)
    TextView tv_login_again;

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        // setFlags replaces all paint flags with underline alone, rather than adding underline to
        // the existing flags.
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_login_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initListeners() {
        et_rec_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Styling follows the text on every change: any character gives the active
                // background with white text, and clearing the field returns the gray style.
                if(!StringUtils.isEmpty(s.toString())){
                    tv_next.setBackground(getResources().getDrawable(R.drawable.bg_btn_send_sms_code));
                    tv_next.setTextColor(getResources().getColor(R.color.color_ffffff));
                }else {
                    tv_next.setBackground(getResources().getDrawable(R.drawable.bg_btn_gray_send_sms_code));
                    tv_next.setTextColor(getResources().getColor(R.color.color_999999));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onInit(Bundle savedInstanceState, boolean afterRestoreInstanceState) {

    }

    @Override
    protected ViewStateCallbacks createLoadingView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_rec_code;
    }

    @Override
    public void showGuiderInfo(LoginData.GuiderInfoBean guiderInfoBean) {

    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // Empty text shows the no_empty_rec_code toast and submits nothing; skipping is the only
        // way to send an empty code.
        if (et_rec_code.getText() != null && !StringUtils.isEmpty(et_rec_code.getText().toString())) {
            presenter.submitRecCode(et_rec_code.getText().toString());
        } else {
            ToastUtils.show(this, getResources().getString(R.string.no_empty_rec_code));
        }
    }

    @OnClick(R.id.ll_rec_rules_detail)
    void onDetailRulesClick() {
        // Each tap on the rules row flips the detail text between shown and hidden.
        if (tv_rec_rule_detail.getVisibility() == View.VISIBLE) {
            ViewUtils.setGone(tv_rec_rule_detail,true);
        } else {
            ViewUtils.setGone(tv_rec_rule_detail,false);
        }
    }


    /**
     * 返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back-key rule as the confirm screen: the hardware back key is swallowed, and the
        // back icon calls onBackPressed directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.tv_skip)
    public void onSkipClicked(){
        // An empty code is how skip is told apart from a real submission; the presenter decides
        // what that means.
        presenter.submitRecCode("");
    }

    @OnClick(R.id.tv_login_again)
    public void onLoginAgainClick(){
        // launchLoginActivity resets the account and clears the task, so this screen is gone
        // afterwards.
        LoginActivity.launchLoginActivity(this);
    }

}
