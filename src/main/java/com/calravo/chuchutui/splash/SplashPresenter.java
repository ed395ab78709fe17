/*
 * Runs the splash flow. checkPermissionsAndLoad tests two runtime permissions and passes the
 * result to notifyPermissionResult, which tells the view and, only when granted, runs loadConfig.
 * loadConfig parses a built-in JSON config into the app cache, sets web cookies from the stored
 * token, and calls notifyViewReady, which starts the view's delayed navigation. onSuccess and
 * onFailure also end in notifyViewReady, so either request outcome lets the splash continue.
 * PermissionTipDialog calls notifyPermissionResult directly after its own checks.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.domain.ConfigResponse;
import com.calravo.chuchutui.splash.model.UnitVersionResponse;
import com.calravo.chuchutui.utils.WebCookieUtils;

/**
 * description: 闪屏页Presenter
 * <p>
 */
public class SplashPresenter extends BasePresenter<SplashView, SplashModel, UnitVersionResponse>
        implements SplashPresenterContract{

    /**
     * Filled by SplashPresenter_MembersInjector; loadConfig skips the cookie step while this field
     * is null.
     */
    PreferenceStore sharedPrefs;

    public void checkPermissionsAndLoad() {
        // Granted means both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted; if either
        // one is missing, the result is false.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            notifyPermissionResult(true);
        } else {
            notifyPermissionResult(false);
        }
    }

    public void notifyPermissionResult(boolean granted) {
        // The view is told first. loadConfig then runs even when the view is null, in which case
        // notifyViewReady reaches no one.
        if (granted) {
            if (view != null){
                view.onPermissionGranted();
            }
            loadConfig();
        } else {
            // A denial only sets the view's tip flag. No config is loaded, so the splash waits for
            // a later granted result.
            if (view != null){
                view.onPermissionDenied();
            }
        }
    }


    public void loadConfig() {
        //使用内置的默认配置
        String stub = "{\"bid\":0,\"status\":0,\"message\":\"success\",\"data\":{\"DEFAULT\":{\"TOPIC_CATEGORY_SHOW_SWITCH\":\"1\",\"USER_AVATAR_CACHE_SWITCH\":\"1\",\"SHOP_PRICE_CACHE_SWITCH\":\"0\",\"TEAM_GROUP_01\":\"73460241\",\"TEAM_GROUP_02\":\"80335563,95873676,82698126,99494104,99825266,99825183,100051775,100189404,100248177,100453901\",\"TEAM_GROUP_03\":\"88759564,89454759,73606661,89591615,89592584,89045849,89767924,89770236,90149889,90742992,91040339,9\",\"TEAM_GROUP_04\":\"88351904,88352206,88395853,88474443,88671783,88962552,89409761,89554529,89579508,90013017,90203194,9\",\"TEAM_GROUP_05\":\"97827340,98144572,97695456,98302940,97582839,98369241,98484242,98673868,87764674,97900970,98673665,97629695,98739434,98117474,97591203,98745340,98766434,98777499,97596422,98732018,98677266,98369360,98714648,98191594,98650067,97621351,98732460,98369287,98745316,98758745,93446166,98179537,98742616,99084087,98734758,98743557,98850176,98958965,98740400\",\"TEAM_GROUP_06\":\"92149961,92214876,92154067,92302633,92340792,92356078,92426440,92449587,92467547,92949999,93457748,9\",\"TEAM_GROUP_07\":\"88319985,77532239,88399657,88426137,88402201,88852702,88902120,88979167,89048185,89415301,89545318,8\",\"TEAM_GROUP_08\":\"73460241,88265807,88364201,88690802,88732771,88907266,88922253,88956908,89012656,89204363,89441333,8\",\"JINRIBAOPIN_SWITCH\":\"1\"},\"MANAGER_TEAM\":{\"TEAM_GROUP_09\":\"98731827,98117531,98729085,98729485,98837826,98766435,98732562,75616766,98762963,99036084,99050652,99059300,92732577,99900946,100313061,101098411,101644840,103194492,99984750,106026349,106712063,107239301,98990242,102579859,96824227\"},\"CLIENT\":{\"TAOBAO_LOGIN_SWITCH\":\"0\",\"AUTH_URL\":[\"login.m.taobao\",\"oauth.m.taobao\",\"login.taobao\",\"oauth.taobao.com\"],\"SCHEMA_URLS\":[\"taobao:\\/\\/\",\"tbopen:\\/\\/\",\"tmall:\\/\\/\"],\"DETAIL_HOSTS\":[\"detail.m.tmall\",\"item.taobao\",\"h5.m.taobao\",\"ju.taobao\"],\"HIDE_ELEMENTS_BY_CLASS\":[\"search icon\",\"jx-myhome\",\"nZ5uAp1XCP-BKExYE5MQG\",\"pmod-zebra-jinkou-bottom-bar\",\"mui-h2-tabbar h2-tabbar supermarket\"],\"HIDE_ELEMENTS_BY_ID\":[\"h574199\",\"mui-h2-tabbar\",\"j-mui-tinycart\",\"J_Calljuapp\",\"mui-h2-tabbar\"]}},\"debug\":{\"client_ip\":\"203.0.113.50\"},\"level_info\":{\"identity\":0,\"invite_uid\":0,\"level_info\":-1,\"level_status\":-1}}";
        // If parsing yields null or no data section, the cache is left as it was, but the flow
        // still reaches notifyViewReady.
        ConfigResponse config = JsonUtils.fromJson(stub, ConfigResponse.class);
        if (config != null && config.getData() != null){
            AppManager.getInstance().getCacheManager().setConfigData(config.getData());
        }
        if (getActivity() != null && sharedPrefs != null) {
            // A missing token reads as "" and is still passed to WebCookieUtils.
            String token = sharedPrefs.getString("token", "");
            WebCookieUtils.setCookies(getActivity(), token);
        }

        notifyViewReady();
    }

    @Override
    public void onSuccess(UnitVersionResponse data) {
        // Either request outcome moves the splash on after the base class has handled it.
        super.onSuccess(data);
        notifyViewReady();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        notifyViewReady();
    }

    /**
     * 通知闪屏页一切准备就绪，可以进入下一步
     */
    public void notifyViewReady(){
        if (view != null){
            view.onSplashReady();
        }
    }

    @Override
    public void onDestroy() {
        // The model's subscription is disposed before the base teardown runs.
        if (model != null){
            model.dispose();
        }
        super.onDestroy();
    }
}
