/*
 * Screen where the user types an invite code and submits it to InviteCodePresenter, reachable
 * through ARouter at /inviteCode/. initListeners reads the binding that initViews inflates, so it
 * depends on initViews having run first. A text watcher restyles the next button as the field
 * turns empty or non-empty. onClick routes the four clickable views to going back, submitting,
 * restarting login and showing or hiding the rules text.
 */
package com.calravo.chuchutui.account;

import android.content.Context;
import android.os.Bundle;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.util.ToastUtil;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.databinding.InviteCodeBinding;
import com.calravo.core.utils.string.StringUtils;

@Route(path = "/inviteCode/")
public class InviteCodeActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeContract, View.OnClickListener {

    private InviteCodeBinding binding;
    private String inviteCode;

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_code);
    }

    @Override
    public void onInit(Bundle bundle, boolean restoreSavedInstanceState) {

    }

    @Override
    public void initListeners() {
        binding.tvNext.setOnClickListener(this);
        binding.llRecRulesDetail.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvLoginAgain.setOnClickListener(this);
        binding.etRecCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Non-empty text gets the white-variant background with white
                // text; empty text restores the default background with the finish_button_bg
                // colour, so deleting the last character reverts the button.
                if (!StringUtils.isEmpty(s.toString())) {
                    binding.tvNext.setBackground(getResources().getDrawable(R.drawable.next_step_btn_shape_wight));
                    binding.tvNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    binding.tvNext.setBackground(getResources().getDrawable(R.drawable.next_step_btn_shape));
                    binding.tvNext.setTextColor(getResources().getColor(R.color.finish_button_bg));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    public void submitInviteCode() {
        // The field value is stored in inviteCode before the check. An empty value shows a toast
        // saying the invite code cannot be empty, and nothing is sent.
        inviteCode = binding.etRecCode.getText().toString();
        if (StringUtils.isEmpty(inviteCode)) {
            ToastUtil.showToast(this, "邀请码不能为空");
        } else {
            //提交邀请码
            presenter.bindInviteCode(inviteCode);
        }
    }

    /**
     * Shows the rules text when it is hidden and hides it when it is shown.
     */
    public void toggleInviteCodeVisibility() {
        if (binding.tvRecRuleDetail.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisible(binding.tvRecRuleDetail, false);
        } else {
            ViewUtils.setVisible(binding.tvRecRuleDetail, true);
        }
    }

    public static void launch(Context activity) {
        // The path string must stay equal to the @Route path on this class for ARouter to find it.
        ARouter.getInstance().build("/inviteCode/").navigation(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submitInviteCode();
                break;
            case R.id.tv_login_again:
                // startLogin clears the user session and starts LoginActivity in a cleared task,
                // so this screen does not remain behind it.
                LoginActivity.startLogin(this);
                break;
            case R.id.ll_rec_rules_detail:
                toggleInviteCodeVisibility();
                break;
        }

    }
}
