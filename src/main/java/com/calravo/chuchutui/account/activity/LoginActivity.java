/*
 * Login screen reached through the /user/login route. The static launchers each reset
 * AccountManager before opening it, with different task flags and extras. The login button records
 * statistics and calls presenter.login. Success arrives as AccountEvent.LOGIN_SUCCESS on the
 * EventBus, which the activity listens to between onCreate and onDestroy, and is passed on to
 * presenter.onLoginSuccess. Five quick taps on the image open the network diagnosis screen.
 */
package com.calravo.chuchutui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.tracker.PageTracker;
import com.priletor.basebusiness.utils.ViewUtils;
import com.calravo.chuchutui.AppConfig;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.manager.AccountManager;
import com.calravo.chuchutui.account.mvp.LoginPresenter;
import com.calravo.chuchutui.account.mvp.LoginView;
import com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    /**
     * Uptime timestamps of the last five image taps, oldest at index 0. Entries stay 0 until five
     * taps have happened.
     */
    private long[] tapTimes = new long[5];
    private String logTag = LoginActivity.class.getSimpleName();

    @BindView(R.id.login)
    LinearLayout loginBt;
    @BindView(R.id.tv_part_des)
    CustomTextView tvPartDes;
    @BindView(R.id.image_view)
    ImageView mImageView;

    /**
     * 接收路由数据
     */
    @Override
    public void onInit(Bundle savedInstanceState, boolean afterRestoreInstanceState) {
        super.onInit(savedInstanceState, afterRestoreInstanceState);
        // Only restored state is read here. The keys are the same strings openLoginWithDestination
        // puts in its bundle, and a missing finish flag reads as false.
        if(savedInstanceState != null && presenter != null){
            presenter.setDestPagePath(savedInstanceState.getString("DEST_PAGE_PATH"));
            presenter.setDestPageBundle(savedInstanceState.getBundle("DEST_PAGE_BUNDLE"));
            presenter.setDestPageFinish(savedInstanceState.getBoolean("DEST_PAGE_FINISH"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);//注册事件
        StatisticManager.getInstance().onEvent("login", "show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除事件注册
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        // When the description is off, the text stays invisible but keeps its space. The image is
        // switched to bg_btn_trans and still takes taps for checkRapidTaps.
        if(AppConfig.showPartDescription()){
            ViewUtils.setGone(tvPartDes,false);
            ViewUtils.setGone(mImageView,false);
        }else {
            ViewUtils.setInvisible(tvPartDes,true);
            mImageView.setImageResource(R.drawable.bg_btn_trans);
        }
    }

    @Override
    public void initListeners() {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRapidTaps();
            }
        });
    }


    // 800ms内连续点击5次时打开网络诊断页
    private void checkRapidTaps() {
        // Shifts every time left by one and drops the oldest, making room for the newest tap in
        // the last slot.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();

        // Opens only if the oldest of five taps is within 800 ms of now. Taps at 1000, 1150, 1300,
        // 1450 and 1600 ms open it, since 1000 >= 800. If the fifth tap comes at 1900 instead,
        // 1000 >= 1100 fails. The array is not cleared, so a quick sixth tap opens it again.
        if (tapTimes[0] >= (SystemClock.uptimeMillis() - 800)) {
            NetworkDiagnoseActivity.start(this);
        }
    }

    /**
     * 登录按钮点击逻辑
     */
    @OnClick(R.id.login)
    void loginClick(){
        StatisticManager.getInstance().onEvent("login", "click");
        PageTracker.trackClick(getApplicationContext(), "login_login");
        presenter.login();
    }

    /**
     * 带参数启动登录页面.
     *
     * @param destPagePath 登录之后需要去的页面所用路由.
     * @param destPageBundle 登录之后跳转的页面参数.
     */
    public static void openLoginWithDestination(String destPagePath, Bundle destPageBundle) {
        // Account state is reset before navigating, so the login screen starts logged out.
        AccountManager.reset();
        Bundle bundle = new Bundle();
        bundle.putString("DEST_PAGE_PATH", destPagePath);
        bundle.putBundle("DEST_PAGE_BUNDLE", destPageBundle);
        // NEW_TASK with CLEAR_TASK removes every existing activity in the task, leaving login as
        // the only screen.
        ARouter.getInstance()
                .build("/user/login")
                .with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }


    /**
     * 没带参数的启动登录页面方式.
     *
     * @param context 反映当前的Activity状态的上下文.
     */
    public static void openLogin(Context context) {
        AccountManager.reset();
        // No task flags are set, so login opens on top of the current back stack.
        ARouter.getInstance()
               .build("/user/login")
               .navigation(context);
    }



    /**
     * 启动登录页面.
     *
     * @param context 反映当前的Activity状态的上下文.
     */
    public static void launchLoginActivity(Context context) {
        AccountManager.reset();
        // The reset above still runs when context is null; only the launch is skipped.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(logTag, "requestCode:" + requestCode + "||resultCode:" + resultCode);
    }

    /**
     * 处理账户事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent accountEvent) {
        // Only LOGIN_SUCCESS is acted on; other account events are ignored on this screen.
        switch (accountEvent) {
            case LOGIN_SUCCESS:
                presenter.onLoginSuccess();
                break;
        }
    }
}
