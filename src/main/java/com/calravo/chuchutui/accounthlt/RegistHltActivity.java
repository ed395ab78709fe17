/*
 * Registration screen on the register2 layout that follows the same flow as the login screen.
 * After local checks it asks the presenter for an SMS code or a registration. A successful send
 * counts down the send button; a result stores the token, sets web cookies and replaces the task
 * with MainActivity. Listeners are attached in showEmpty and the agreement links built in
 * showContent, both using the binding from initView. The countdown subscription is held so
 * onDestroy can stop it.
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
import com.calravo.chuchutui.databinding.RegisterBinding2;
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
 * Must equal the path that start() builds, or router navigation cannot find this screen.
 */
@Route(path = "/registHlt/")
public class RegistHltActivity extends BaseActivity<LoginHltPresenter2> implements LoginHltView, View.OnClickListener {

    /**
     * Holds the last values read by regist or sendVerifyCode; no other method reads them.
     */
    private String phone;
    private String code;

    /**
     * Set in initView and dereferenced by every other method, so none may run before it.
     */
    private RegisterBinding2 binding;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.register2);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {
        // Listeners are attached only here, so these three views do nothing until showEmpty runs.
        binding.registButton.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.sendCodeText.setOnClickListener(this);
    }

    @Override
    public void showContent() {
        initAgreementText();
    }

    @Override
    public void onClick(View v) {
        // The cases compare against the ids of this screen's layout, register2 (iv_back,
        // tv_do_regist, tv_send_phone_verify_code); a click reaches an action only when the clicked
        // view has one of these ids.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_do_regist:
                regist();
                break;
            case R.id.tv_send_phone_verify_code:
                sendVerifyCode();
                break;
            default:
                break;
        }
    }


    /**
     * 注册
     */
    public void regist() {
        // The agreement box is checked before the fields, so an unticked box blocks registration
        // even when both fields are empty. Only emptiness is tested after that.
        boolean isAgreeService = binding.agreementCheckBox.isChecked();
        if (!isAgreeService) {
            ToastUtil.showToast(getActivity(), "请先阅读并同意服务条款");
            return;
        }

        code = binding.phoneCodeEdit.getText().toString();
        phone = binding.phoneNumEdit.getText().toString();
        // With phone and code both empty, only the phone message appears, because the phone is
        // checked first.
        if (StringUtils.isEmpty(phone)) {
            showMessage(getResources().getString(R.string.phone_num_is_ilegal));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showMessage(getResources().getString(R.string.phone_code_error));
            return;
        }
        presenter.register(phone, code);

    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Sending a code does not require the agreement box, unlike regist.
        phone = binding.phoneNumEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            showMessage(getResources().getString(R.string.phone_num_is_ilegal));
            return;
        }
        presenter.requestVerifyCode(phone);
    }

    @Override
    public void showBlankResult(BlankResponse response) {
        showMessage(response.getMessage());
        // The message is always shown, but only status 0 or 210011 starts the countdown; any other
        // status leaves the button enabled for a retry.
        if (response.getStatus() == 0 || response.getStatus() == 210011) {
            startCountdown();
        }
    }

    @Override
    public void showCodeError() {
        showMessage("短信验证码发送失败");
    }

    @Override
    public void showLoginResult(LoginHltResponse loginResponse) {
        //登录成功后，将token保存起来
        UserSession.saveToken(loginResponse.getData().getToken());
        // getData() must be non-null; the same token goes to UserSession and WebCookieUtils.
        WebCookieUtils.setCookies(this, loginResponse.getData().getToken());

        Intent tmpIntent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and the login screen beneath it, so back
        // from MainActivity returns to neither.
        tmpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(tmpIntent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        finish();
    }

    /**
     * Holds the latest countdown subscription so onDestroy can dispose it.
     */
    private Disposable disposable;

    public void startCountdown() {
        // The ticks 0..58 from take(59) map to 60..2. The label shows 60 at once and 2 after 58
        // seconds, and then onComplete resets it.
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
                        // Runs at subscription, before the first tick, so the button is already
                        // disabled when the countdown starts.
                        binding.sendCodeText.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The resend string is a format that receives the remaining seconds as
                        // text, e.g. "60" first.
                        binding .sendCodeText.setText(String.format(getResources().getString(R.string.resend), String.valueOf(value)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached after the 59th value; re-enables the button and restores the
                        // plain send label.
                        binding .sendCodeText.setEnabled(true);
                        binding .sendCodeText.setText(getResources().getString(R.string.send_auth_code));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so that no tick touches the views after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }



    public static void start(Context context) {
        // Opens this screen through the router with no flags. LoginHltActivity opens it this way
        // and stays underneath.
        ARouter.getInstance()
                .build("/registHlt/")
                .navigation(context);
    }

    /**
     * The spans cover characters [2,6) and [7,11) of account_fuwutiaokuan, so that string needs at
     * least 11 characters or setSpan throws. Rewording it shifts which characters act as links.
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

        // Each range needs its own span object, because setting one instance a second time moves
        // it instead of adding a range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0973CA"));
        spannableStringBuilder.setSpan(colorSpan1, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no taps and the text is only
        // coloured.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(spannableStringBuilder);
        binding.agreementText.setText(spannableStringBuilder);


    }
}
