/*
 * Static navigation entry points for the SDK. Every target except the secondary category only
 * writes a debug log line, so these calls have a visible effect only when LogUtil debug mode is
 * on. skipToSecondClass is the one method that opens a screen, by handing off to
 * CommonTwoLevelActivity.
 */
package com.tormedex.sdk.Utils;

import android.app.Activity;

import com.tormedex.activity.CommonTwoLevelActivity;
import com.tormedex.lib.log.LogUtil;

import java.util.HashMap;

/**
 * SDK 跳转。阅读页、H5、详情、个人中心、搜索、书架、书城、性别、分类页不在本应用中：只记日志。
 */
public class SDKSkipPageUtils {

    public static void skipToBookReader(Activity activity, String bookId) {
        LogUtil.d("skipToBookReader " + bookId);
    }

    /**
     * Behaves the same as skipToBookReader apart from the log prefix.
     */
    public static void fastToBookReader(Activity activity, String bookId) {
        LogUtil.d("fastToBookReader " + bookId);
    }

    public static void skipToWebActivity(Activity activity, String url, HashMap<String, String> params) {
        LogUtil.d("skipToWebActivity " + url);
    }

    public static void skipToBookDetail(Activity activity, String bookId) {
        LogUtil.d("skipToBookDetail " + bookId);
    }

    public static void skipToAccount(Activity activity) {
        LogUtil.d("skipToAccount");
    }

    public static void skipToSeach(Activity activity, String key) {
        LogUtil.d("skipToSeach " + key);
    }

    public static void skipToBookShelf(Activity activity) {
        LogUtil.d("skipToBookShelf");
    }

    public static void skipToBookStore(Activity activity) {
        LogUtil.d("skipToBookStore");
    }

    public static void skipToSex(Activity activity, String sex) {
        LogUtil.d("skipToSex " + sex);
    }

    public static void skipToClass(Activity activity) {
        LogUtil.d("skipToClass");
    }

    /**
     * 二级分类：通用二级页面
     */
    public static void skipToSecondClass(Activity activity, String title, String id) {
        // Passes the title and id straight to CommonTwoLevelActivity.start, with the caller's
        // activity as the launching context.
        CommonTwoLevelActivity.start(activity, title, id);
    }
}
