package com.calravo.chuchutui;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.calravo.chuchutui.account.model.LoginResponse;
import com.calravo.chuchutui.account.model.UserLevelResponse;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.accounthlt.model.UnionStrResponse;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Api服务的接口
 */
public interface ApiService {

    /**
     * 获取版本更新信息
     */
    @FormUrlEncoded
    @POST("/user/app/versionNew")
    Observable<VersionUpdateResponse> checkNeedUpdate(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);


    /**
     * 微信登录
     */

    //通过code换取access_token
    @GET("sns/oauth2/access_token")
    Observable<AccessToken> getAccessToken(@QueryMap Map<String, String> requestParams);

    //获取用户个人信息
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(@QueryMap Map<String, String> requestParams);


    /**
     * 以下是登录结果的后台请求
     */

    //获取用户级别
    @FormUrlEncoded
    @POST("user/type/get")
    Observable<UserLevelResponse> requestUserLevel(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);

    //提交用户的微信认证信息
    @FormUrlEncoded
    @POST("user/user/weiXinLogin")
    Observable<LoginResponse> uploadWxUserInfo(@QueryMap Map<String, String> requestParams, @FieldMap Map<String, String> requestParams2);

    /**
     * 以下是与短信登录有关的网络请求
     */

    //上传短信验证码
    @FormUrlEncoded
    @POST("/user/user/loginSmsCode")
    Observable<LoginHltResponse> doLogin(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);

    //手机号注册
    @FormUrlEncoded
    @POST("/user/user/registerMobile")
    Observable<LoginHltResponse> doRegist(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);

    //获取短信验证码
    @FormUrlEncoded
    @POST("/user/user/sendSmsCode")
    Observable<BlankResponse> requestPhoneVerifyCode(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);

    //获取登陆绑定用户信息
    @FormUrlEncoded
    @POST("/user/user/getUnionStr")
    Observable<UnionStrResponse> getUnionStr(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);

    //绑定邀请码
    @FormUrlEncoded
    @POST("/user/userCenter/bindInvite")
    Observable<BlankResponse> bindInvite(@QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> requestParams);
}
