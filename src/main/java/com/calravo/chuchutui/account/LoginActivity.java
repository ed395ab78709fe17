/*
 * Login screen that requires the terms checkbox before calling presenter.loginWithWechat;
 * reachable through ARouter at /login/ or through startLogin. It stays registered with the default
 * EventBus for its lifetime and finishes the login through the presenter when
 * AccountEvent.LOGIN_SUCCESS arrives. loadData builds the agreement line, whose two clickable,
 * coloured ranges open the service and privacy pages in WebViewActivity.
 */
package com.calravo.chuchutui.account;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.util.ToastUtil;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.databinding.LoginAgreementBinding;
import com.calravo.chuchutui.webview.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    private LoginAgreementBinding binding;

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without the unregister, a destroyed activity would
        // stay subscribed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInit(Bundle bundle, boolean restoreSavedInstanceState) {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void loadData() {
        initAgreementText();
    }

    public void onLogin(View view) {
        // Unchecked terms show a toast asking the user to read and agree to the terms of service
        // first, and no login starts.
        boolean isAgreeService = binding.cbLoginFuwutiaokuan.isChecked();
        if (!isAgreeService) {
            ToastUtil.showToast(getActivity(), "请先阅读并同意服务条款");
            return;
        }
        presenter.loginWithWechat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        // Only LOGIN_SUCCESS acts; every other AccountEvent value is ignored. The MAIN thread mode
        // delivers the event on the UI thread.
        switch (event) {
            case LOGIN_SUCCESS:
                presenter.finishLogin();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void launch(Context activity) {
        ARouter.getInstance().build("/login/").navigation(activity);
    }

    public static void startLogin(Context context) {
        // The session is cleared before the null check, so even a null context logs the user out.
        // The NEW_TASK and CLEAR_TASK flags drop every activity in the task, leaving login as its
        // only screen, and NEW_TASK also lets a non-activity context start it.
        UserSession.clearSession();
        if (context == null) {
            return;
        }
        Intent tmpIntent = new Intent(context, LoginActivity.class);
        tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(tmpIntent);
    }

    public void initAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getResources().getString(R.string.agreement_text));
        ClickableSpan myClickListener = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launch(getActivity(), "https://h5.example/static/userCenter/service.html");
            }
        };
        // Span ends are exclusive, so 2 to 6 covers indexes 2 to 5 and 7 to 11 covers indexes 7 to
        // 10 of the agreement_text string. Rewording that string changes which characters are
        // clickable.
        ssb.setSpan(myClickListener, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan myClickListener2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.launch(getActivity(), "https://h5.example/static/userCenter/privacy.html");
            }
        };
        ssb.setSpan(myClickListener2, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two colour span objects are needed because calling setSpan with an object that is
        // already attached moves it instead of adding a second range.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        ssb.setSpan(foregroundColorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan2, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpan ranges respond to taps; without it the text
        // would only show the colour.
        binding.tvLoginFuwutiaokuan.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvLoginFuwutiaokuan.setText(ssb);
        binding.tvLoginFuwutiaokuan.setText(ssb);
    }
}
