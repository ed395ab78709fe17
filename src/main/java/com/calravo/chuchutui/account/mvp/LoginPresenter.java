/*
 * Drives WeChat login for the older login screen and decides where to go afterwards. The caller
 * sets a destination route path, its extras bundle and a finish-only flag before login, and these
 * survive recreation through onSaveInstanceState and onPostCreate. login sends the WeChat auth
 * request. Once success is reported, onLoginSuccess either just closes the screen, routes to the
 * destination page or opens the main screen.
 */
package com.calravo.chuchutui.account.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.LoginModel;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Presenter of the older login screen: WeChat login, then the page the login was asked for
 * (route path and its extras), or the main screen.
 */
public class LoginPresenter extends BasePresenter<LoginView, LoginModel, BlankResponse> {

    /**
     * Bundle keys for the destination state. onSaveInstanceState writes the same keys that
     * onPostCreate reads, so renaming one in only one place loses the state.
     */
    private static final String DEST_PAGE_PATH = "DEST_PAGE_PATH";
    private static final String DEST_PAGE_BUNDLE = "DEST_PAGE_BUNDLE";
    private static final String DEST_PAGE_FINISH = "DEST_PAGE_FINISH";

    private String destPagePath;
    private Bundle destPageBundle;
    /**
     * True when the login only has to close and hand back to the screen below it.
     */
    private boolean destPageFinish;

    @Override
    public void onPostCreate(Bundle bundle, boolean isRecreated) {
        super.onPostCreate(bundle, isRecreated);
        // The fields are read only when isRecreated is false. When it is true, the current field
        // values are kept as they are.
        if (bundle != null && !isRecreated) {
            destPagePath = bundle.getString(DEST_PAGE_PATH);
            destPageBundle = bundle.getBundle(DEST_PAGE_BUNDLE);
            // getBoolean returns false when the key is absent, so a missing flag means navigate
            // rather than just close.
            destPageFinish = bundle.getBoolean(DEST_PAGE_FINISH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putString(DEST_PAGE_PATH, destPagePath);
        outstate.putBundle(DEST_PAGE_BUNDLE, destPageBundle);
        outstate.putBoolean(DEST_PAGE_FINISH, destPageFinish);
    }

    public void setDestPagePath(String destPagePath) {
        this.destPagePath = destPagePath;
    }

    public void setDestPageBundle(Bundle destPageBundle) {
        this.destPageBundle = destPageBundle;
    }

    public void setDestPageFinish(boolean destPageFinish) {
        this.destPageFinish = destPageFinish;
    }

    /**
     * Asks WeChat for a login code; the answer comes back through WXEntryActivity.
     */
    public void login() {
        if (!AppIds.isWeChatInstalled(getApplicationContext())) {
            ToastUtils.showToastRes(getActivity(), R.string.please_install_wechat);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope requests user-info access. WeChat returns the state string with its answer, so
        // the receiving side can match the answer to this request.
        req.scope = "snsapi_userinfo";
        req.state = "chuchutui_do_login";
        // The last argument, true, asks the WeChat SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), AppIds.getWxAppId(), true);
        api.sendReq(req);
    }

    public void onLoginSuccess() {
        if (getActivity() == null) {
            return;
        }
        // When destPageFinish is true, the screen only finishes and the one below shows again.
        // Otherwise a non-empty path routes there with its extras, and an empty path starts
        // MainActivity. For example, a path set with the flag false opens that route and then
        // finishes.
        if (!destPageFinish) {
            if (!TextUtils.isEmpty(destPagePath)) {
                ARouter.getInstance().build(destPagePath).with(destPageBundle).navigation(getActivity());
            } else {
                MainActivity.start(getActivity());
            }
        }
        getActivity().finish();
    }
}
