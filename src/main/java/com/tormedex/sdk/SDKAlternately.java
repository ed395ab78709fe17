/*
 * Gives a host app one entry point into the embedded reader: it initializes the reader's services,
 * stores channel and preference values, reads user and shelf data, and opens reader screens.
 * Callers are expected to run one of the init overloads first; skipToPurposePage will run
 * init(Context) itself if the shared application context is still unset. Page jumps take an
 * integer type code and a string map of parameters. When no reading preference has been stored,
 * skipToPurposePage sends the user to GuideActivity with the type and map encoded as JSON.
 * Otherwise it hands them straight to skipToPurpose, which picks the destination screen.
 */
package com.tormedex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.AdInit;

import com.tormedex.AppConst;
import com.tormedex.activity.GuideActivity;
import com.tormedex.config.InitHelper;
import com.tormedex.config.PrefHelper;
import com.tormedex.config.ReaderConfig;
import com.tormedex.lib.cache.CacheInit;
import com.tormedex.lib.log.LogUtil;
import com.tormedex.lib.task.TaskExecutor;
import com.tormedex.pay.manager.PayManager;
import com.tormedex.sdk.Utils.SDKDataCovertUtis;
import com.tormedex.sdk.Utils.SDKSkipPageUtils;
import com.tormedex.sdk.bean.SDKBookInfo;
import com.tormedex.sdk.bean.SDKUserInfo;
import com.dzpay.recharge.api.UtilRecharge;
import com.iss.view.common.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import task.BookInitTask;
import utils.FileManager;
import utils.JsonUtil;
import utils.LogConfig;
import utils.NetworkUtil;
import utils.ShelfUtil;
import utils.ShuguiManager;
import utils.StorageUtil;
import utils.UserManager;

/**
 * Keeps no state of its own apart from the singleton reference; all settings live in UserManager
 * storage and in static fields of ReaderConfig and AppConst.
 */
public class SDKAlternately {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SDKAlternately instance;

    private SDKAlternately() {

    }

    /**
     * The null check is repeated inside the class lock, so two threads that both see null on the
     * first check still create only one instance.
     */
    public static SDKAlternately getInstance() {
        if (instance == null) {
            synchronized (SDKAlternately.class) {
                if (instance == null) {
                    instance = new SDKAlternately();
                }
            }
        }
        return instance;
    }

    /**
     * @param activity    activity
     * @param channelName channelName
     * @param delayFlag   是否延后弹窗
     */
    public void init(Activity activity, String channelName, boolean delayFlag) {
        // The delay flag is set even when channelName is empty, though in that case no
        // initialization runs.
        ReaderConfig.delayPopDialog = delayFlag;
        // Only a non-empty channel saves the channel and triggers init; an empty or null channel
        // makes the whole call a no-op apart from the delay flag.
        if (!TextUtils.isEmpty(channelName)) {
            UserManager.getInstance(activity).setString("dz.app.channel", channelName);
            init(activity);
        }
    }


    public void init(Activity activity, String channelName) {
        if (!TextUtils.isEmpty(channelName)) {
            UserManager.getInstance(activity).setString("dz.app.channel", channelName);
            init(activity);
        }
    }


    /**
     * Each setting is written only when its key is in the map, so absent keys leave earlier stored
     * values untouched; init(context) then runs whether or not any key was present.
     */
    public void initBySpecialChannel(Context context, HashMap<String, String> map) {
        if (context == null || map == null) {
            return;
        }
        UserManager userManager = UserManager.getInstance(context);
        if (map.containsKey(SDKConstant.SDK_PARAM_KEY_CHANNELID)) {
            userManager.setString("dz.app.channel", map.get(SDKConstant.SDK_PARAM_KEY_CHANNELID));
        }
        if (map.containsKey(SDKConstant.SDK_PARAM_KEY_PENETRATEID)) {
            userManager.setString("dz_app_channel_cctuserid", map.get(SDKConstant.SDK_PARAM_KEY_PENETRATEID));
        }
        if (map.containsKey(SDKConstant.SDK_PARAM_KEY_PENETRATETYPE)) {
            userManager.setString("dz_app_channel_cctusertype", map.get(SDKConstant.SDK_PARAM_KEY_PENETRATETYPE));
        }
        // The flag is inverted: "0" turns delayPopDialog on, and any other non-empty value such as
        // "1" turns it off; a null or empty value under the key also turns it on.
        if (map.containsKey(SDKConstant.SDK_PARAM_KEY_ISDELAYPOPDIALOG)) {
            String sdkparamkeyIsdelaypopdialog = map.get(SDKConstant.SDK_PARAM_KEY_ISDELAYPOPDIALOG);
            if (!TextUtils.isEmpty(sdkparamkeyIsdelaypopdialog)) {
                if (sdkparamkeyIsdelaypopdialog.equals("0")) {
                    ReaderConfig.delayPopDialog = true;
                } else {
                    ReaderConfig.delayPopDialog = false;
                }
            } else {
                ReaderConfig.delayPopDialog = true;
            }

        }
        init(context);
    }

    /**
     * Reads the stored type data, parses it as a JSON object and returns one string field; any
     * failure, parse errors included, is swallowed and the initial value is returned.
     */
    public String getTypeDataByJson() {
        String str = "";
        try {
            String res = PrefHelper.getInstance(AppConst.getContext()).getTypeData();
            if (!TextUtils.isEmpty(res)) {
                JSONObject result = new JSONObject(res);
                str = result.optString("");
            }

        } catch (Exception e) {
        }
        return str;
    }

    /**
     * @param context context
     */
    public void init(final Context context) {
        // Runs the whole start-up sequence once per process, using the non-null AppConst.context
        // as the marker that it has already run.
        if (context == null) {
            return;
        }

        // A repeat call only shows a toast and returns, so none of the steps below run twice.
        if (AppConst.context != null) {
            ToastUtil.show("");
            return;
        }
        InitHelper.init(context);
        // This must be set before the PrefHelper lookup below, which reads AppConst.context, and
        // it also serves as the run-once marker checked above.
        AppConst.context = context.getApplicationContext();
        // Sends RxJava errors that have no subscriber to handle them to a consumer that drops
        // them, instead of RxJava's default of passing them to the thread's uncaught-exception
        // handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.internal.functions.Functions.emptyConsumer());
        CacheInit.init(context.getApplicationContext());
        AdInit.init(context.getApplicationContext());
        AppConst.initDebugMode();
        FileManager.getInstance().init(context.getApplicationContext());
        // Any Throwable from the recharge module is logged and swallowed so the rest of start-up
        // still runs.
        try {
            UtilRecharge.getDefault().init(context);
        } catch (Throwable e) {
            LogConfig.printStackTrace(e);
        }
        // The app directory is set only when external storage is available; otherwise FileManager
        // keeps whatever its own init chose.
        if (StorageUtil.isStorageAvailable()) {
            FileManager.getInstance().setAppDir(".ishugui/");
        }
        // Sets the startup and init flags and clears the stored recommendation-dot key on every
        // first init in a process.
        UserManager.getInstance(context).setStartupFlag(true);
        UserManager.getInstance(context).setInitFlag(true);
        UserManager.getInstance(context).clearKey("sp.main.recommend.dot.boolean");
        // 设置付款
        PayManager.getInstance().setRequestPubParams(context, PrefHelper.getInstance(AppConst.context).getRequestPubParams());
        // ShuguiManager setup runs on RxJava's IO scheduler, so init returns before it finishes
        // and callers cannot rely on it being done.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                ShuguiManager.getInstance().init(context);
            }
        });
    }

    /**
     * Queues the first-run book setup at most once, guarded by the stored "isAppInitialized" flag;
     * the read preference passed in is whatever UserManager holds at call time.
     */
    private void initBook(Context context) {
        if (!UserManager.getInstance(context).getBoolean("isAppInitialized", false)) {
            int readPref = UserManager.getInstance(context).getReadPref();
            BookInitTask bookInitTask = new BookInitTask(context, readPref, 10L);
            TaskExecutor.execute(bookInitTask);
            // The flag is written as soon as the task is handed to the executor, not when it
            // completes, so later calls never queue it again.
            UserManager.getInstance(context).setBoolean("isAppInitialized", true);
        }

    }


    /**
     * 获取书架上的书籍列表
     *
     * @param activity activity
     * @return 本地书籍列表
     */
    public List<SDKBookInfo> getLoaclShelfBooks(Activity activity, int size) {
        // Holds the shelf list untyped; it stays null if getShelfBooks throws, and that null is
        // passed on to the converter.
        List bookInfos = null;
        try {
            bookInfos = ShelfUtil.getShelfBooks(activity);
            // Trims to the first size entries using a subList view; a negative size makes subList
            // throw, which is caught, so the untrimmed list is converted instead.
            if (bookInfos.size() > size) {
                bookInfos = bookInfos.subList(0, size);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return SDKDataCovertUtis.covertBookInfos(bookInfos, 1);
    }

    /**
     * Empty or null ids are ignored, so a blank value never overwrites a stored id.
     */
    public void setCCTUid(String cctUid) {
        if (!TextUtils.isEmpty(cctUid)) {
            UserManager.getInstance(AppConst.getContext()).setString("dz_app_channel_cctuserid", cctUid);
        }
    }

    /**
     * SDK跳转到目的地页面
     *
     * @param activity    activity
     * @param SkipType    跳转分类
     * @param paramsVaule 跳转参数
     */
    public void skipToPurposePage(Activity activity, int SkipType, HashMap<String, String> paramsVaule) {
        if (activity == null) {
            ToastUtil.show("");
            return;
        }
        // Lets a page jump be the first call into the SDK; init runs here with the activity as its
        // context.
        if (AppConst.context == null) {
            init(activity);
        }
        UserManager userManager = UserManager.getInstance(activity);
        // 每次进入检测是否需要设置默认阅读偏好
        if (paramsVaule != null && paramsVaule.containsKey(SDKConstant.SDK_SKIP_READPREF)) {
            String readPref = paramsVaule.get(SDKConstant.SDK_SKIP_READPREF);
            if (!TextUtils.isEmpty(readPref)) {
                userManager.setReadPrefSet(true);
                // A value that does not parse as an int, such as "abc", falls back to 1, and the
                // preference is still marked as set.
                int readPref1 = 1;
                try {
                    readPref1 = Integer.parseInt(readPref);
                } catch (Exception e) {
                }
                userManager.setReadPref(readPref1);
            }
        }
        // This check sees any preference stored just above, so a map carrying SDK_SKIP_READPREF
        // skips the guide screen.
        if (!UserManager.getInstance(activity).isReadPrefSet()) {
            //未设置阅读偏好
            if ((SkipType == SDKConstant.SDK_PAGE_SKIPTYPE_READER || SkipType == SDKConstant.SDK_PAGE_SKIPTYPE_READERFAST || SkipType == SDKConstant.SDK_PAGE_SKIPTYPE_WEB || SkipType == SDKConstant.SDK_PAGE_SKIPTYPE_BOOKDETAIL)) {
                // The reader, fast reader, web and book detail destinations need parameters, so an
                // empty or null map stops here with a toast and no guide screen.
                if (paramsVaule == null || paramsVaule.size() <= 0) {
                    ToastUtil.show("");
                    return;
                }
            }
            // The guide screen receives the type code under "skipType" and, when there are
            // parameters, the map serialized to JSON under "skipTypeMap".
            Intent intent = new Intent(activity, GuideActivity.class);
            intent.putExtra("skipType", SkipType);
            if (paramsVaule != null && paramsVaule.size() > 0) {
                String params = JsonUtil.toJson(paramsVaule);
                intent.putExtra("skipTypeMap", params);
            }
            activity.startActivity(intent);
        } else {
            skipToPurpose(activity, SkipType, paramsVaule);
        }
    }

    public String getUserId(Activity activity) {
        UserManager userManager = UserManager.getInstance(activity);
        return userManager.getUserId();
    }

    public SDKUserInfo getUserInfo(Activity activity) {
        UserManager userManager = UserManager.getInstance(activity);
        SDKUserInfo sdkUserInfo = new SDKUserInfo();
        sdkUserInfo.setUid(userManager.getUserId());
        sdkUserInfo.setUserIcon(userManager.getUserIcon());
        // The remaining balance is turned into a string by concatenation, whatever numeric type
        // getUserRemainPrice returns.
        sdkUserInfo.setUserRemainPrice("" + userManager.getUserRemainPrice());
        sdkUserInfo.setUserName(userManager.getUserName());
        sdkUserInfo.setUserLevelName(userManager.getUserLevelName());
        sdkUserInfo.setUserLevelNo(userManager.getUserLevelNo());
        return sdkUserInfo;
    }


    public int getPersonReadPref(Context context) {
        UserManager userManager = UserManager.getInstance(context);
        return userManager.getReadPref();
    }

    /**
     * @param context Activity或Application
     */
    public void initBookOperate(final Context context) {
        // Both branches call initBook; offline, the "-1" init marker is stored first, and only if
        // "isAppInitialized" has never been written.
        if (NetworkUtil.isNetworkAvailable(context)) {
            initBook(context);
        } else {
            if (!UserManager.getInstance(context).containsKey("isAppInitialized")) {
                UserManager.getInstance(context).setInitMarker("-1");
            }
            initBook(context);
        }
    }

    /**
     * 跳转到目的地页面
     *
     * @param activity activity
     */
    public void skipToPurpose(Activity activity, int SkipType,
                              final HashMap<String, String> paramsVaule) {
        String bookId;
        // Each case that needs a parameter shows a toast and returns when the map or the key is
        // missing; codes not listed here do nothing.
        switch (SkipType) {
            case SDKConstant.SDK_PAGE_SKIPTYPE_READER:
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    bookId = paramsVaule.get(SDKConstant.SDK_SKIP_KEY_BOOKID);
                    if (TextUtils.isEmpty(bookId)) {
                        ToastUtil.show("");
                        return;
                    }
                    SDKSkipPageUtils.skipToBookReader(activity, bookId);
                } else {
                    ToastUtil.show("");
                    return;
                }
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_WEB:
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    String url = paramsVaule
                            .get(SDKConstant.SDK_SKIP2MAINACTIVITY);
                    if (TextUtils.isEmpty(url)) {
                        ToastUtil.show("");
                        return;
                    }
                    // Removes the URL entry from the caller's map, which is modified in place, so
                    // only the remaining entries go to the web screen as extra parameters.
                    paramsVaule.remove(SDKConstant.SDK_SKIP2MAINACTIVITY);
                    SDKSkipPageUtils.skipToWebActivity(activity, url, paramsVaule);
                } else {
                    ToastUtil.show("");
                    return;
                }
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_BOOKDETAIL:
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    bookId = paramsVaule
                            .get(SDKConstant.SDK_SKIP_KEY_BOOKID);
                    if (TextUtils.isEmpty(bookId)) {
                        ToastUtil.show("");
                        return;
                    }
                    SDKSkipPageUtils.skipToBookDetail(activity, bookId);
                } else {
                    ToastUtil.show("");
                    return;
                }
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_READERFAST:
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    bookId = paramsVaule
                            .get(SDKConstant.SDK_SKIP_KEY_BOOKID);
                    if (TextUtils.isEmpty(bookId)) {
                        ToastUtil.show("");
                        return;
                    }
                    SDKSkipPageUtils.fastToBookReader(activity, bookId);
                } else {
                    ToastUtil.show("");
                    return;
                }
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_MINE:
                String userid = UserManager
                        .getInstance(activity).getUserId();
                if (TextUtils.isEmpty(userid)) {
                    ToastUtil.show("");
                    return;
                }
                SDKSkipPageUtils.skipToAccount(activity);
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_SEARCH:
                // Starts empty, but becomes null if the map is non-empty and lacks the search key,
                // and that value is passed through as is.
                String key = "";
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    key = paramsVaule
                            .get(SDKConstant.SDK_SKIPSEARCH_KEY_SEARCHKEY);
                }
                SDKSkipPageUtils.skipToSeach(activity, key);
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_SHELF:
                SDKSkipPageUtils.skipToBookShelf(activity);
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_STORE:
                SDKSkipPageUtils.skipToBookStore(activity);
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_SEX:
                String sex = "";
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    sex = paramsVaule.get(SDKConstant.SDK_SKIP_BOOKSTORE_SEX_NAME);
                }
                SDKSkipPageUtils.skipToSex(activity, sex);
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_SECOND_CLASS:
                // Without a second-level id this falls back to the top category page; with an id
                // the title is passed even if it is null.
                if (paramsVaule != null && paramsVaule.size() > 0) {
                    String secondId = paramsVaule.get(SDKConstant.SDK_SKIP_SECOND_CLASS_ID);
                    String secondTitile = paramsVaule.get(SDKConstant.SDK_SKIP_SECOND_CLASS_TITLE);
                    if (TextUtils.isEmpty(secondId)) {
                        SDKSkipPageUtils.skipToClass(activity);
                    } else {
                        SDKSkipPageUtils.skipToSecondClass(activity, secondTitile, secondId);
                    }

                } else {
                    SDKSkipPageUtils.skipToClass(activity);
                }
                break;
            case SDKConstant.SDK_PAGE_SKIPTYPE_CLASS:
                SDKSkipPageUtils.skipToClass(activity);
                break;
            default:
                break;
        }
    }

}
