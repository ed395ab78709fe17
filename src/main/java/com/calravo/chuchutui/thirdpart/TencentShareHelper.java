/*
 * Wraps the Tencent QQ SDK for sharing to QQ friends and Qzone and for fetching the logged-in
 * user's basic profile. share() picks a route from the entity type: type 0 passes a network check
 * and goes to the SDK with a remote image URL, while type 1 first downloads the image on a
 * background task and then shares the local file. SDK results arrive in ShareUiListener, which
 * shows toasts and posts JSParams events on the default EventBus. Profile requests arrive in
 * UserInfoListener. These parts share the activity, the Tencent instance, the share entity and the
 * openId captured by one callback.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.priletor.core.BaseApplication;
import com.priletor.core.network.http.client.HttpClientHolder;
import com.calravo.chuchutui.domain.QQUserInfo;
import com.calravo.chuchutui.domain.TencentShareEntity;
import com.calravo.chuchutui.utils.AccountConstants.AuthType;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.core.utils.file.FileUtils;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.prefs.PrefsUtil;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.open.utils.HttpUtils;
import com.tencent.sonic.sdk.R;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯分享 登录帮助类
 */
public class TencentShareHelper {
	/**
	 * Context for SDK calls, toasts and resources; it must be set before initTencent runs.
	 */
	private Activity activity;
	private Tencent tencent;
	private AuthType authType;
	/** 腾讯平台的登陆标识 */
	private String openId = "";

	/**
	 * Content for every share; the download task overwrites its image URL with the local file
	 * path.
	 */
	private TencentShareEntity shareEntity;

	/**
	 * @param context
	 * @param entity
	 *            分享内容，为空时使用默认内容
	 */
	public TencentShareHelper(Activity context, TencentShareEntity entity) {
		// Assigned first because initTencent passes the activity to Tencent.createInstance.
		this.activity = context;
		initTencent();
		shareEntity = entity;
		// A null entity is replaced by a default one built from the activity, so later methods
		// never see null here.
		if (shareEntity == null){
            shareEntity = new TencentShareEntity(context);
        }
	}

	/**
	 * 初始化
	 */
	private void initTencent() {
		if (tencent == null)
			tencent = Tencent.createInstance(getAppId(), activity);
	}

	/**
	 * 获取当前选择应用的appId
	 * 
	 * @return
	 */
	private String getAppId() {
        return AppIds.getQqAppId();
	}

	/******************** 以下是分享功能部分 **************************/

	/**
	 * 选择一种分享方式并调起分享功能
	 * 
	 */
	public void share() {
		// Type 0 shares the remote image URL directly, type 1 needs a local copy first, and any
		// other type does nothing.
		if (shareEntity.getType() == 0) {
			shareToQqIfOnline(shareEntity);
		} else if (shareEntity.getType() == 1) {
			downloadImageThenShare(shareEntity.getImgUrl());
		}
	}

	/**
	 * 检查网络状态 网络连接正常才会继续分享
	 * 
	 * @param entity
	 */
	private void shareToQqIfOnline(TencentShareEntity entity) {
		if (NetworkUtil.isNetworkConnected(activity)) {
			doShareToQq(entity);
		} else {
			ToastUtils.showShortToast(activity, "网络无连接");
		}
	}

	/**
	 * 执行QQ好友分享
	 * 
	 * @param entity
	 */
	private void doShareToQq(TencentShareEntity entity) {

		// The request type and image key depend on the entity type: type 0 sends req_type 1 with a
		// remote imageUrl, and type 1 sends req_type 5 with imageLocalUrl, which after the
		// download task holds a cached file path.
		Bundle params = new Bundle();
		if (entity.getType() == 0) {
			params.putInt("req_type", 1);
			params.putString("imageUrl", entity.getImgUrl());
		} else if (entity.getType() == 1) {
			params.putInt("req_type", 5);
			params.putString("imageLocalUrl",
					entity.getImgUrl());
		}

		params.putString("title", entity.getTitle());
		params.putString("summary", entity.getSummary());
		params.putString("targetUrl", entity.getTargetUrl());
		params.putString("appName", activity.getResources()
				.getString(R.string.app_name));
		tencent.shareToQQ(activity, params,
				new ShareUiListener(ShareUiListener.REQUEST_TYPE_QQ));
	}

	/**
	 * QQ好友分享成功后调用
	 */
	public void onQqShared() {
	}

	/**
	 * 下载图片进行分享
	 * @param imgUrl
	 */
	private void downloadImageThenShare(String imgUrl){
		// No network check runs on this path; the task calls doShareToQq itself once the file is
		// saved.
		new QqImageDownloadTask().execute(imgUrl);
	}

    public void shareToQzone() {
        shareToQzoneIfOnline(shareEntity);
    }

    /**
	 * 检查网络连接状态 网络连接正常才会分享
	 * 
	 * @param entity
	 */
	private void shareToQzoneIfOnline(TencentShareEntity entity) {
		if (NetworkUtil.isNetworkConnected(activity)) {
			doShareToQzone(entity);
		} else {
			ToastUtils.showLongToast(activity, "网络无连接");
		}
	}

	/**
	 * 执行QQ空间分享
	 * 
	 * @param entity
	 */
	private void doShareToQzone(TencentShareEntity entity) {
		Bundle params = new Bundle();
		// Qzone always uses req_type 1 whatever the entity type, with the image wrapped in a
		// one-element list.
		params.putInt("req_type", 1);
		params.putString("title", entity.getTitle());
		params.putString("summary", entity.getSummary());
		params.putString("targetUrl",
				entity.getTargetUrl());
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(entity.getImgUrl());
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("cflag", 1);
		tencent.shareToQzone(activity, params, new ShareUiListener(
				ShareUiListener.REQUEST_TYPE_QZONE));
	}


	/**
	 * QQ空间分享成功后调用
	 */
	public void onQzoneShared() {
	}

	/*************************** 以下是登陆部分 ************************************/

	private boolean isLoggedIn() {
		// Both a valid session and a known openId are required; requestUserInfo does nothing
		// otherwise.
		return tencent.isSessionValid() && tencent.getOpenId() != null;
	}

	/**
	 * 使用腾讯平台登录需要调用的方法
	 */
	public void requestUserInfo() {
		if (isLoggedIn()) {
			// needReAuth is false here, so a ret of 100030 in the reply ends without
			// re-authorising.
			IRequestListener listener = new UserInfoListener("get_simple_userinfo",
					false);
			Bundle params = new Bundle();
			if (tencent != null && tencent.isSessionValid()) {
				params.putString("access_token",
						tencent.getAccessToken());
				params.putString("oauth_consumer_key", tencent.getAppId());
				params.putString("openid", tencent.getOpenId());
				params.putString("format", "json");
			}
			if (tencent != null) {
				// Runs asynchronously; the reply arrives in UserInfoListener.onComplete or in one
				// of its exception callbacks.
				tencent.requestAsync("user/get_simple_userinfo", params,
						"GET", listener, null);
			}
		}
	}

	/**
	 * 腾讯分享及登录回调类
	 * 
	 */
	private class ShareUiListener implements IUiListener {
		/* QQ好友分享 */
		public static final int REQUEST_TYPE_QQ = 0;
		/* QQ空间分享 */
		public static final int REQUEST_TYPE_QZONE = 1;
		/* 登录完成 */
		public static final int REQUEST_TYPE_LOGIN = 2;
		/* 获取openid，登录方式下继续请求用户信息 */
		public static final int REQUEST_TYPE_REQUEST_USER_INFO = 3;
		/* 请求类型 */
		private int requestType = -1;

		/**
		 * 初始化分享管理回调类
		 * @param flag
		 */
		public ShareUiListener(int flag) {
			// Picks which branch of onComplete handles the SDK result; a value outside the four
			// constants, such as -1, matches no case and only logs.
			requestType = flag;
		}

		@Override
		public void onComplete(Object response) {
			DebugLog.logInfoTagged("dev[TencentShare]", response.toString());

			switch (requestType) {
			case REQUEST_TYPE_QQ:
				DebugLog.logInfoTagged("dev[TencentShare]", "share to qq complete!");
				ToastUtils.showLongToast(activity, "分享成功");
				onQqShared();
				// The EventBus event carries a method name, code 0 and a message so that a
				// subscriber can learn the outcome.
				JSParams params = new JSParams();
				params.setMethod("shareToQQFriends");
				params.setCode(0);
				params.setValue("分享成功。");
				EventBus.getDefault().post(params);
				break;

			case REQUEST_TYPE_QZONE:
				ToastUtils.showLongToast(activity, "分享成功");
				DebugLog.logInfoTagged("dev[TencentShare]", "share to qzone complete!");
				onQzoneShared();
				params = new JSParams();
				params.setMethod("shareToQQZone");
				params.setCode(0);
				params.setValue("分享成功。");
				EventBus.getDefault().post(params);
				break;

			case REQUEST_TYPE_LOGIN:
				DebugLog.logInfoTagged("dev[TencentShare]", "login complete and begin to story!");
				break;

			case REQUEST_TYPE_REQUEST_USER_INFO:
				// The response text is parsed with fastjson, and openId is stored in the helper so
				// that UserInfoListener can attach it to the profile later.
				com.alibaba.fastjson.JSONObject json = JSON.parseObject(response.toString());
				openId = json.getString("openid");
				DebugLog.logInfoTagged("openid", "qq open id:" + openId + (authType == AuthType.LOGIN_IN));
				// Only in login mode does obtaining the openid lead straight into the profile
				// request.
				if (authType == AuthType.LOGIN_IN) {
					requestUserInfo();
				}
				break;
			}
		}

		@Override
		public void onError(UiError e) {
			DebugLog.logInfoTagged("QQ", "onError----code:"
					+ e.errorCode + ", msg:"
					+ e.errorMessage + ", detail:"
					+ e.errorDetail);
			// Every request type posts the same failure event, with code 401.
			JSParams params = new JSParams();
			params.setMethod("shareToQQZone");
			params.setCode(401);
			params.setValue("分享失败");
			EventBus.getDefault().post(params);
		}

		/**
		 * A cancelled share posts no event and shows no toast.
		 */
		@Override
		public void onCancel() {
		}
	}

	private class UserInfoListener implements IRequestListener{

		/**
		 * The default scope is replaced by the constructor argument; it is used only when
		 * re-authorising.
		 */
		private String scope = "all";
		private Boolean needReAuth = false;

		public UserInfoListener(String scope, boolean needReAuth) {
			this.scope = scope;
			this.needReAuth = needReAuth;
		}

		@Override
		public void onComplete(JSONObject response) {
			DebugLog.logInfoTagged("onComplete:", response.toString());
			handleUserInfoResponse(response);
		}

		protected void handleUserInfoResponse(JSONObject response) {
			try {
				// A ret of 100030 leads to reAuth on the UI thread when needReAuth is set, ret 0
				// reads the profile, and other codes are ignored. A missing key throws
				// JSONException, which is logged along with the raw response.
				int ret = response.getInt("ret");
				if (ret == 100030) {

					if (needReAuth) {
						Runnable r = new Runnable() {
							public void run() {
								tencent.reAuth(activity, scope,
										new ShareUiListener(-1));
							}
						};
                        // reAuth opens UI, so it is posted to the activity's main thread rather
                        // than run on the callback thread.
                        activity.runOnUiThread(r);
					}
				} else if (ret == 0) {
					ToastUtils.showLongToast(activity, "正在使用qq登录");
					// The nickname is saved in preferences under "nick" before the remaining
					// fields are read, so it persists even if a later field is missing.
					final String nick = response.getString("nickname");
                    PrefsUtil.putString(activity, "nick", nick);
					final String gender = response.getString("gender");
					final String headurl = response
							.getString("figureurl_qq_1");
					
					QQUserInfo info = new QQUserInfo();
					info.setGender(gender);
					info.setNickname(nick);
					info.setFigureurl_2(headurl);
					// openId is the value captured in ShareUiListener; it stays empty if that
					// callback never ran.
					info.setOpenid(openId);
				
				}
			}
			catch (JSONException e) {
				DebugLog.logVerbose(e.getMessage());
				Log.e("devtest", response.toString());
			}
		}

		public void onJSONException(JSONException e) {
			DebugLog.logInfoTagged("IRequestListener.onJSONException:",e.getMessage());
		}

		public void onIOException(IOException e) {
			DebugLog.logInfoTagged("IRequestListener.onIOException:",e.getMessage());
		}

		public void onMalformedURLException(MalformedURLException e) {
			DebugLog.logInfoTagged("IRequestListener.onMalformedURLException", e.toString());
		}

		public void onConnectTimeoutException(ConnectTimeoutException arg0) {
			DebugLog.logInfoTagged("IRequestListener.onConnectTimeoutException:",arg0.getMessage());
		}

		public void onSocketTimeoutException(SocketTimeoutException arg0) {
			DebugLog.logInfoTagged("IRequestListener.SocketTimeoutException:",arg0.getMessage());
		}

		public void onUnknowException(Exception arg0) {
			DebugLog.logInfoTagged("IRequestListener.onUnknowException:",arg0.getMessage());
		}

		@Override
		public void onHttpStatusException(HttpUtils.HttpStatusException arg0) {

		}

		@Override
		public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException arg0) {

		}
    }

	/************************** 以下是分享图片下载任务部分 ****************************/
	/**
	 * 腾讯平台分享图片下载任务
	 */
	private class QqImageDownloadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				String url=params[0];

				// 1.使用OKHTTP下载图片
				OkHttpClient okHttpClient = HttpClientHolder.getInstance().getClient();
				Request.Builder _request = new Request.Builder();
				_request.url(url);
				Request request= _request.build();
				Response response=okHttpClient.newCall(request).execute();

				// 2.缓存到本地
				File cacheImg = new File(FileUtils.getCacheDirectory(BaseApplication.getInstance()),"wxshare.jpg");
				// The file name is fixed, so each download replaces the previous cached image; the
				// WeChat helper writes the same name.
				String path = cacheImg.getAbsolutePath();
				// Any failure in the request or the write is caught below and reported as a null
				// path.
				FileUtils.saveStreamToFile(response.body().byteStream(),path);
				return path;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread, so the toast appears before the download
			// starts.
			ToastUtils.showShortToast(activity, "正在获取分享图片");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result == null) {
				ToastUtils.showShortToast(activity, "图片无法获取，分享失败");
			} else {
				ToastUtils.showShortToast(activity, "正在调起分享");
				// The entity now points at the local file, which doShareToQq sends as
				// imageLocalUrl for type 1.
				shareEntity.setImgUrl(result);
				doShareToQq(shareEntity);
			}
		}
	}
}
