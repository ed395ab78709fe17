/*
 * Lazily created singleton that opens Unicorn customer-service chats and pushes the logged-in
 * user's profile to the SDK. openServiceChat and openProductChat both build a ConsultSource with
 * vipLevel 1 and session options that let the user close the session and quit the queue; the
 * product variant also attaches a ProductDetail built from the bean. setUserInfo turns the
 * LoginData user into a YSFUserInfo whose data field is a JSON array of key/value items, and it
 * only logs the asynchronous result.
 */
package com.calravo.chuchutui.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.account.model.LoginData;
import com.calravo.chuchutui.thirdpart.model.QiYuProductBean;
import com.calravo.core.utils.string.StringUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class QiYuHelper {
    private QiYuHelper() {
    }

    public static QiYuHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final QiYuHelper INSTANCE = new QiYuHelper();
    }

    public void openServiceChat(Context context) {
        String title = "聊天界面";
        String sourcePage = "";
        // Source page, title and custom info are all empty, so no page context accompanies this
        // chat.
        ConsultSource source = new ConsultSource(sourcePage, "", "");
        source.vipLevel = 1;
        SessionLifeCycleOptions sessionLifeCycleOptions = new SessionLifeCycleOptions();
        sessionLifeCycleOptions.setCanCloseSession(true);
        sessionLifeCycleOptions.setCanQuitQueue(true);
        source.sessionLifeCycleOptions = sessionLifeCycleOptions;
        Unicorn.openServiceActivity(context, title, source);
    }

    public void openProductChat(Context context, QiYuProductBean bean) {
        // The bean's URL, title and description fill the source as well as productDetail, so bean
        // must be non-null.
        ConsultSource source = new ConsultSource(bean.getUrl(), bean.getTitle(), bean.getDesc());
        source.vipLevel = 1;
        ProductDetail productDetail = new ProductDetail.Builder()
                .setTitle(bean.getTitle())
                .setDesc(bean.getDesc())
                .setNote(bean.getNote())
                .setPicture(bean.getPicture())
                .setUrl(bean.getUrl())
                .build();
        source.productDetail = productDetail;

        SessionLifeCycleOptions sessionLifeCycleOptions = new SessionLifeCycleOptions();
        sessionLifeCycleOptions.setCanCloseSession(true);
        sessionLifeCycleOptions.setCanQuitQueue(true);
        source.sessionLifeCycleOptions = sessionLifeCycleOptions;

        Unicorn.openServiceActivity(context, "聊天界面", source);
    }

    public void setUserInfo(LoginData loginData) {
        // Without a user record there is nothing to send, so the SDK's current user info is left
        // untouched.
        if (loginData == null || loginData.getUser_info() == null) {
            return;
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = loginData.getUser_info().getUser_id();
        // Only non-empty fields become items; for example, nick "A" with an empty head and phone
        // gives [{"key":"real_name","value":"A"}].
        JSONArray data = buildUserInfoItems(
                loginData.getUser_info().getNike_name(),
                loginData.getUser_info().getHead_image(),
                loginData.getUser_info().getPhone_number());
        // The SDK takes the items as a JSON string, not as an array object.
        userInfo.data = data.toJSONString();
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {

            @Override
            public void onFailed(int code) {
                Log.e("dev-QiYuKeFuHelper", "onFailed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("dev-QiYuKeFuHelper", "onException: " + exception);
            }

            @Override
            public void onSuccess(Void result) {
                Log.e("dev-QiYuKeFuHelper", "onSuccess: ");
            }
        });
    }

    private JSONArray buildUserInfoItems(String nick, String head, String phone) {
        JSONArray array = new JSONArray();
        if (!StringUtils.isEmpty(nick)) {
            array.add(buildItem("real_name", nick));
        }
        if (!StringUtils.isEmpty(head)) {
            array.add(buildItem("avatar", head));
        }
        if (!StringUtils.isEmpty(phone)) {
            array.add(buildItem("mobile_phone", phone));
        }
        return array;
    }

    /**
     * Builds one {"key": key, "value": value} entry in the shape the user-info data array uses.
     */
    private JSONObject buildItem(String key, Object value) {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        return item;
    }
}
