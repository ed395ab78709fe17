/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the parsed
 * response. Most calls split their parameters in two. A QueryMap is appended to the URL and a
 * FieldMap is sent as a form-encoded body, which is why those methods carry FormUrlEncoded. The
 * home tab and kouling GETs take two QueryMaps, and both are appended to the URL. The base URL
 * comes from whoever builds the service; the domain-config request, for example, passes its own
 * host to retrofit.create.
 */
package com.calravo.chuchutui.business.repository;

import com.calravo.chuchutui.account.model.LoginResponse;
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

import io.reactivex.Observable;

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
 * In requestVerify, the type string fills the {type} path segment, so each verification kind has
 * its own URL. uploadVideo is the multipart call: its params become text parts beside the video
 * part. uploadImages instead sends everything as form fields, with the route selected by the s
 * query already in its path.
 */
public interface IApiService {
    //用户登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserResponse> requestLogin(@QueryMap Map<String, String> queryMap,
                                   @FieldMap Map<String, String> fields);

    //获取验证码
    @FormUrlEncoded
    @POST("verify/{type}/get")
    Observable<UserResponse> requestVerify(@Path("type") String type,
                                    @QueryMap Map<String, String> queryMap,
                                    @FieldMap Map<String, String> fields);

    //修改密码
    @FormUrlEncoded
    @POST("user/password/update")
    Observable<UserResponse> requestResetPassword(@QueryMap Map<String, String> queryMap,
                                           @FieldMap Map<String, String> fields);

    //获取首页顶部Tab
    @GET("chuchutui/v1/top_tab")
    Observable<HomeResponse> requestHomeTabData(@QueryMap Map<String, String> queryMap, @QueryMap Map<String, String> fields);

    //解析口令
    @GET("chuchutui/v1/jump")
    Observable<CCKLResponse> requestKouling(@QueryMap Map<String, String> queryMap, @QueryMap Map<String, String> fields);

    /**
     * getCartNum and getMessageCenterConfig also post only fields to api.php, so these requests
     * differ only by the contents of fields.
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<LoginResponse> uploadWxUserInfo(@FieldMap Map<String, String> fields);

    //上传手机号通信录
    @FormUrlEncoded
    @POST("friend/phone/set")
    Observable<Object> uploadPhoneNum(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //我的--设置
    @FormUrlEncoded
    @POST("chuchutui/v1/settings")
    Observable<SettingsResponse> requestSettings(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //检查版本更新
    @FormUrlEncoded
    @POST("chuchutui/v1/upgrade")
    Observable<UpdateVersionResponse> updateApp(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //获取购物车数量
    @FormUrlEncoded
    @POST("api.php")
    Observable<CartNumResponse> getCartNum(@FieldMap Map<String, String> fields);

    //上传图片素材
    @FormUrlEncoded
    @POST("index.php?s=/Image/com_upload_img")
    Observable<UploadMediaResponse> uploadImages(@QueryMap Map<String, String> queryMap,
                                          @FieldMap Map<String, String> fields);

    //上传视频素材
    @Multipart
    @POST("index.php?s=/Video/com_upload_video")
    Observable<UploadMediaResponse> uploadVideo(@QueryMap Map<String, String> queryMap,
                                         @PartMap Map<String, String> params,
                                         @Part MultipartBody.Part video);

    /**
     * fileName fills the last path segment and version is sent as v. The return type is String, so
     * Retrofit must have a converter that yields the raw body text rather than a parsed object.
     */
    @GET("Public/app/{fileName}")
    Observable<String> getMsDomainConfig(@Path("fileName") String fileName,
                                  @Query("v") String version);

    //获取启动页广告信息
    @FormUrlEncoded
    @POST("chuchutui/v1/animation")
    Observable<AdvertiseResponse> getAdDataInfo(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    //消息中心配置
    @FormUrlEncoded
    @POST("api.php")
    Observable<MessageCenterResponse> getMessageCenterConfig(@FieldMap Map<String, String> fields);

    //获取微信用户信息
    @GET("sns/userinfo")
    Observable<WXUserInfo> getWxUserInfo(@QueryMap Map<String, String> queryMap);

    //获取_weixin_token
    @GET("sns/oauth2/access_token")
    Observable<AccessToken> getAccessToken(@QueryMap Map<String, String> queryMap);

    //权限校验接口
    @FormUrlEncoded
    @POST("user/authorize")
    Observable<PermissionResponse> queryPermission(@QueryMap Map<String, String> queryMap, @FieldMap Map<String, String> fields);

    /**
     * The one endpoint without parameters; it reads a fixed JSON path into ClearCacheData.
     */
    @GET("version/cctui_version.json")
    Observable<ClearCacheData> getH5Version();

}
