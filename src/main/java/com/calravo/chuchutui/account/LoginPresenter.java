/*
 * Drives the login screen. It checks that WeChat is installed and sends a WeChat authorization
 * request. When login completes, it copies the stored token into web cookies and routes the user
 * by the stored p_id. Its own sharedPrefs field is set by LoginPresenterMembersInjector.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.chuchutui.utils.WebCookieUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginPresenter extends BasePresenter<LoginView,LoginModel, BlankResponse>{

    PreferenceStore sharedPrefs;
    public void loginWithWechat() {
            // If WeChat is not installed, no request is sent and the user only sees a toast asking
            // them to install it.
            if (AppIds.isWeChatInstalled(getApplicationContext())) {
                sendWechatAuthRequest();
            } else {
            ToastUtils.showToastRes(getActivity(), R.string.please_install_wechat);
            }
    }

    public void sendWechatAuthRequest(){
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "chuchutui_do_login";
            // The last argument turns on signature checking in the WeChat SDK.
            IWXAPI mWxApi = WXAPIFactory.createWXAPI(getApplicationContext().getApplicationContext(), AppIds.getWxAppId(), true);
            mWxApi.sendReq(req);
    }


    public void finishLogin(){
        if(getActivity()!=null&&sharedPrefs!=null){
            WebCookieUtils.setCookies(getActivity(), sharedPrefs.getString("token", ""));
        }
        String pId = sharedPrefs.getString("p_id", "");
        // A p_id of exactly "0" sends the user to invite-code entry. Any other value, including
        // the empty default when none is stored, opens the main screen.
        if ("0".equals(pId)) {
            InviteCodeActivity.launch(view.getActivity());
        } else {
            MainActivity.start(view.getActivity());
        }
        view.getActivity().finish();
    }
}
