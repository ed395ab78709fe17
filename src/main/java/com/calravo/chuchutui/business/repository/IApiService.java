package com.calravo.chuchutui.business.repository;

import com.calravo.chuchutui.account.domain.LoginResponse;
import com.calravo.chuchutui.account.domain.UserResponse;
import com.calravo.chuchutui.ad.domain.AdvertiseResponse;
import com.calravo.chuchutui.domain.ClearCacheData;
import com.calravo.chuchutui.domain.PermissionResponse;
import com.calravo.chuchutui.home.model.HomeResponse;
import com.calravo.chuchutui.im.messagecenter.fragment.model.MessageCenterResponse;
import com.calravo.chuchutui.kouling.model.CCKLResponse;
import com.calravo.chuchutui.main.domain.CartNumResponse;
import com.calravo.chuchutui.main.domain.SettingsResponse;
import com.calravo.chuchutui.update.UpdateVersionResponse;
import com.calravo.chuchutui.upload.UploadMediaResponse;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;

import io.reactivex.m_2;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint definitions; relative paths resolve against the base URL passed to
 * RetrofitClient.create.
 */
public interface IApiService {
    //用户登录
    @FormUrlEncoded
    @POST("user/login")
    m_2<UserResponse> requestLogin(@QueryMap Map<String, String> queryMap,
                                   @FieldMap Map<String, String> fields);

    //获取验证码
    @FormUrlEncoded
    @POST("verify/{type}/get")
    m_2<UserResponse> requestVerify(@Path("type") String type,
                                    @QueryMap Map<String, String> queryMap,
                                    @FieldMap Map<String, String> fields);

    //修改密码
    @FormUrlEncoded
    @POST("user/password/update")
    m_2<UserResponse> requestResetPassword(@QueryMap Map<String, String> queryMap,
                                           @FieldMap Map<String, String> fields);

    //获取首页顶部Tab
    @GET("chuchutui/v1/top_tab")
    m_2<HomeResponse> requestHomeTabData(@QueryMap Map<String, String> queryMap, @QueryMap Map<String, String> fields);

    //解析口令
    @GET("chuchutui/v1/jump")
    m_2<CCKLResponse> requestKouling(@QueryMap Map<String, String> queryMap, @QueryMap Map<String, String> fields);

    /**
     * Several calls share api.php, so the field map alone must tell the server which action is
     * meant.
     */
    @FormUrlEncoded
    @POST("api.php")
    m_2<LoginResponse> uploadWxUserInfo(@FieldMap Map<String, String> fields);

    //上传手机号通信录
    @FormUrlEncoded
    @POST("friend/phone/set")
    m_2<Object> uploadPhoneNum(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //我的--设置
    @FormUrlEncoded
    @POST("chuchutui/v1/settings")
    m_2<SettingsResponse> requestSettings(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //检查版本更新
    @FormUrlEncoded
    @POST("chuchutui/v1/upgrade")
    m_2<UpdateVersionResponse> updateApp(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //获取购物车数量
    @FormUrlEncoded
    @POST("api.php")
    m_2<CartNumResponse> getCartNum(@FieldMap Map<String, String> fields);

    //上传图片素材
    @FormUrlEncoded
    @POST("index.php?s=/Image/com_upload_img")
    m_2<UploadMediaResponse> uploadImages(@QueryMap Map<String, String> queryMap,
                                          @FieldMap Map<String, String> fields);

    //上传视频素材
    @Multipart
    @POST("index.php?s=/Video/com_upload_video")
    m_2<UploadMediaResponse> uploadVideo(@QueryMap Map<String, String> queryMap,
                                         @PartMap Map<String, String> params,
                                         @Part MultipartBody.Part video);

    /**
     * fileName fills the last path segment; v is sent as a query parameter.
     */
    @GET("Public/app/{fileName}")
    m_2<String> getMsDomainConfig(@Path("fileName") String fileName,
                                  @Query("v") String version);

    //获取启动页广告信息
    @FormUrlEncoded
    @POST("chuchutui/v1/animation")
    m_2<AdvertiseResponse> getAdDataInfo(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //消息中心配置
    @FormUrlEncoded
    @POST("api.php")
    m_2<MessageCenterResponse> getMessageCenterConfig(@FieldMap Map<String, String> fields);

    //获取微信用户信息
    @GET("sns/userinfo")
    m_2<WXUserInfo> getWxUserInfo(@QueryMap Map<String, String> queryMap);

    //获取_weixin_token
    @GET("sns/oauth2/access_token")
    m_2<AccessToken> getAccessToken(@QueryMap Map<String, String> queryMap);

    //权限校验接口
    @FormUrlEncoded
    @POST("user/authorize")
    m_2<PermissionResponse> queryPermission(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    /**
     * No parameters; the file is fetched at a fixed path under the base URL.
     */
    @GET("version/cctui_version.json")
    m_2<ClearCacheData> getH5Version();

}
