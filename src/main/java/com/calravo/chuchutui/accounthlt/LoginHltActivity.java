/*
 * Phone-and-SMS-code sign-in screen. After local checks it hands code requests and login requests
 * to the presenter, and reacts to the presenter through the LoginHltView callbacks. A send result
 * with status 0 or 210011 starts a countdown that locks the send button. A login result stores the
 * token, sets web cookies and replaces the whole task with MainActivity. Click listeners are
 * attached in showEmpty and the agreement links are built in showContent; both use the binding
 * that initView sets. The countdown subscription is kept so onDestroy can stop it.
 */
package com.calravo.chuchutui.accounthlt;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.util.ToastUtil;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.databinding.RegisterBinding;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.utils.WebCookieUtils;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.core.utils.string.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * The path registered here is the one that start() builds, so the two strings must stay equal for
 * router navigation to find this screen.
 */
@Route(path = "/loginHlt/")
public class LoginHltActivity extends BaseActivity<LoginHltPresenter2> implements LoginHltView, View.OnClickListener {

    /**
     * Holds the last values read from the inputs by login or sendVerifyCode. Each click overwrites
     * them, and no other method in this class reads them.
     */
    private String phone;
    private String code;

    /**
     * Set in initView; every other method dereferences it, so none of them may run before
     * initView.
     */
    private RegisterBinding binding;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.register);
    }

    @Override
    public void showError() {

    }

    /**
     * The four click listeners are attached only here, so taps on login, back, send-code and
     * register do nothing until showEmpty has run.
     */
    @Override
    public void showEmpty() {
        binding.tvDoLogin.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvSendPhoneVerifyCode.setOnClickListener(this);
        binding.tvDoRegist.setOnClickListener(this);
    }

    @Override
    public void showContent() {
        initAgreementText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the registration screen on top of this one without finishing it, so back from
            // registration returns here.
            case R.id.tv_do_regist:
                RegistHltActivity.start(LoginHltActivity.this);
                break;
            case R.id.tv_send_phone_verify_code:
                sendVerifyCode();
                break;
            case R.id.tv_do_login:
                login();
                break;
            default:
                break;
        }
    }


    /**
     * 登录
     */
    public void login() {
        // The agreement box is checked first, so an unticked box blocks the request even when both
        // fields are empty. Only emptiness is tested: a phone of "1" passes and goes to the
        // presenter.
        boolean isAgreeService = binding.cbLoginFuwutiaokuan.isChecked();
        if (!isAgreeService) {
            ToastUtil.showToast(getActivity(), "请先阅读并同意服务条款");
            return;
        }
        code = binding.editRegistPhoneCode.getText().toString();
        phone = binding.editRegistPhoneNum.getText().toString();
        // The order of checks decides the message: with phone and code both empty, only the phone
        // message is shown.
        if (StringUtils.isEmpty(phone)) {
            showMessage(getResources().getString(R.string.phone_num_is_ilegal));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showMessage(getResources().getString(R.string.phone_code_error));
            return;
        }
        presenter.login(phone, code);

    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Unlike login, sending a code does not require the agreement box to be ticked.
        phone = binding.editRegistPhoneNum.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showMessage(getResources().getString(R.string.phone_num_is_ilegal));
            return;
        }
        presenter.requestVerifyCode(phone);
    }

    @Override
    public void showBlankResult(BlankResponse response) {
        showMessage(response.getMessage());

        // The server message is shown for every response, but only status 0 or 210011 starts the
        // countdown. Any other status leaves the send button enabled for an immediate retry.
        if (response.getStatus() == 0 || response.getStatus() == 210011) {
            startCountdown();
        }
    }

    @Override
    public void showCodeError() {
        showMessage("发送短信验证码失败");
    }

    /**
     * Holds the subscription of the most recently started countdown so onDestroy can stop it.
     */
    private Disposable disposable;

    public void startCountdown() {
        // interval(0, 1s) emits 0, 1, 2... starting at once. take(59) keeps 0..58, and map turns
        // them into 60..2. So the label reads 60 immediately and 2 after 58 seconds, then
        // onComplete restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before the first tick, so the button is disabled
                        // before a second tap could request another code.
                        binding.tvSendPhoneVerifyCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The resend resource is used as a format string that receives the
                        // remaining seconds as text, e.g. "60" on the first tick.
                        binding.tvSendPhoneVerifyCode.setText(String.format(getResources().getString(R.string.resend), String.valueOf(value)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached right after the 59th value; it re-enables the button and puts
                        // back the plain send label.
                        binding.tvSendPhoneVerifyCode.setEnabled(true);
                        binding.tvSendPhoneVerifyCode.setText(getResources().getString(R.string.send_auth_code));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that no later tick touches the views of a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void showLoginResult(LoginHltResponse loginResponse) {
        //登录成功后，将token保存起来
        UserSession.saveToken(loginResponse.getData().getToken());
        // getData() must be non-null here; a response without data would throw before the token is
        // stored. The same token goes to both UserSession and WebCookieUtils.
        WebCookieUtils.setCookies(this, loginResponse.getData().getToken());

        Intent tmpIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before MainActivity starts,
        // so back from MainActivity cannot return to this screen.
        tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(tmpIntent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    /**
     * 启动登录页面不会自动清除session
     */
    public static void start(Context context) {
        // Navigates through the router by path, so it depends on the @Route value above. No flags
        // are set, so existing screens stay beneath this one.
        ARouter.getInstance()
                .build("/loginHlt/")
                .navigation(context);
    }

    /**
     * 在需要清除session的地方使用这个方法
     */
    public static void startClearingSession(Context context) {
        // The session is cleared before the null check, so a null context still logs out but opens
        // no screen.
        UserSession.clearSession();
        if(context==null){
            return;
        }
        Intent tmpIntent = new Intent(context, LoginHltActivity.class);
        // NEW_TASK lets a non-Activity context start this screen, and CLEAR_TASK drops every
        // screen already in the task.
        tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(tmpIntent);
    }


    /**
     * The spans index characters of the account_fuwutiaokuan string: [2,6) and [7,11), four
     * characters each. The string must be at least 11 characters long or setSpan throws
     * IndexOutOfBoundsException, and rewording it changes which characters act as links.
     */
    public void initAgreementText() {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String string = getResources().getString(R.string.account_fuwutiaokuan);
        spannableStringBuilder.append(string);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                // Opens the service-terms page in the in-app web view.
                WebViewActivity.start(getActivity(), "https://h5.shop.example/static/userCenter/service.html");
            }
        };
        spannableStringBuilder.setSpan(clickableSpan1, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {
                // Opens the privacy page in the in-app web view.
                WebViewActivity.start(getActivity(), "https://h5.shop.example/static/userCenter/privacy.html");
            }
        };
        spannableStringBuilder.setSpan(clickableSpan2, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two separate span objects are needed because one span instance can cover only one range.
        // Setting colorSpan1 again for 7..11 would move it off 2..6.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        spannableStringBuilder.setSpan(colorSpan1, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the text is
        // coloured but not clickable.
        binding.tvLoginFuwutiaokuan.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvLoginFuwutiaokuan.setText(spannableStringBuilder);
        binding.tvLoginFuwutiaokuan.setText(spannableStringBuilder);


    }
}
