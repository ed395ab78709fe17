/*
 * Defines the integer destination codes 1 to 11 that SDKAlternately's jump methods switch on, and
 * the string keys that callers put in parameter maps for those jumps and for initBySpecialChannel.
 * Codes must match the cases in skipToPurpose exactly, since a code with no case does nothing.
 */
package com.tormedex.sdk;

/**
 * Holds only compile-time constants. The read-preference value is parsed as an int, with 1 used
 * when parsing fails. Under the delay-dialog key, the value "0" turns the delay on, and any other
 * non-empty value turns it off.
 */
public class SDKConstant {

    /**
     * 目的地页面是阅读页
     */
    public static final int SDK_PAGE_SKIPTYPE_READER = 1;

    /**
     * 目的地页面是H5 URL
     */
    public static final int SDK_PAGE_SKIPTYPE_WEB = 2;
    /**
     * 目的地页面是书籍详情
     */
    public static final int SDK_PAGE_SKIPTYPE_BOOKDETAIL = 3;

    /**
     * 目的地页面是书籍阅读页（快速打开）
     */
    public static final int SDK_PAGE_SKIPTYPE_READERFAST = 4;

    /**
     * 目的地页面是书籍个人中心页
     */
    public static final int SDK_PAGE_SKIPTYPE_MINE = 5;

    /**
     * 目的地页面是书籍搜索页
     */
    public static final int SDK_PAGE_SKIPTYPE_SEARCH = 6;

    /**
     * 目的地页面是书籍书架页
     */
    public static final int SDK_PAGE_SKIPTYPE_SHELF = 7;

    /**
     * 目的地页面是书城页
     */
    public static final int SDK_PAGE_SKIPTYPE_STORE = 8;

    /**
     * 目的地页面是性别页
     */
    public static final int SDK_PAGE_SKIPTYPE_SEX = 9;

    /**
     * 目的地页面是二级分类
     */
    public static final int SDK_PAGE_SKIPTYPE_SECOND_CLASS = 10;

    /**
     * 目的地页面是分类页
     */
    public static final int SDK_PAGE_SKIPTYPE_CLASS = 11;

    /**
     * 如果跳转到WEB需要提供此参数对应的URL地址，非空
     */
    public final static String SDK_SKIP2MAINACTIVITY = "";

    /**
     * 阅读页、详情页需要的参数-书籍ID
     */
    public final static String SDK_SKIP_KEY_BOOKID = "sdk_skip_key_bookid";

    /**
     * 搜索页面需要的参数-搜索框默认关键字
     */
    public final static String SDK_SKIPSEARCH_KEY_SEARCHKEY = "sdk_skipsearch_key_searchkey";

    /**
     * 跳转到书城性别栏位
     */
    public final static String SDK_SKIP_BOOKSTORE_SEX_NAME = "sdk_skip_bookstore_sexname";

    /**
     * 跳转到二级分类
     */
    public final static String SDK_SKIP_SECOND_CLASS_ID = "sdk_skip_second_class_id";

    /**
     * 跳转到二级分类-分类名称
     */
    public final static String SDK_SKIP_SECOND_CLASS_TITLE = "sdk_skip_second_class_title";

    /**
     * 跳转H5页面需要提供的URL
     */
    public final static String SDK_SKIPWEB_KEY_URL = "";

    /**
     * 设置默认阅读偏好
     */
    public final static String SDK_SKIP_READPREF = "sdk_skip_readpref";

    /**
     * SDK初始化-渠道号
     */
    public final static String SDK_PARAM_KEY_CHANNELID = "sdk_param_key_channelid";

    /**
     * SDK设置渗透ID
     */
    public final static String SDK_PARAM_KEY_PENETRATEID = "sdk_param_key_penetrateid";

    /**
     * SDK设置渗透类型
     */
    public final static String SDK_PARAM_KEY_PENETRATETYPE = "sdk_param_key_penetratetype";

    /**
     * SDK初始化-是否延后弹窗
     */
    public final static String SDK_PARAM_KEY_ISDELAYPOPDIALOG = "sdk_param_key_isdelaypopdialog";
}
