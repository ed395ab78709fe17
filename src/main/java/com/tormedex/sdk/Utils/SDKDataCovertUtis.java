/*
 * Tags each book in a raw list with a source type and returns the books in a new list; a null
 * input yields an empty list.
 */
package com.tormedex.sdk.Utils;

import com.tormedex.sdk.bean.SDKBookInfo;

import java.util.ArrayList;
import java.util.List;

public class SDKDataCovertUtis {

    /**
     * @param bookInfos 书籍
     * @param type      书籍来源类型
     */
    public static List<SDKBookInfo> covertBookInfos(List bookInfos, int type) {
        List<SDKBookInfo> list = new ArrayList<>();
        if (bookInfos != null) {
            for (Object o : bookInfos) {
                // Every element must already be an SDKBookInfo or the cast throws; type is set on
                // the original objects, so the caller's items change too.
                SDKBookInfo info = (SDKBookInfo) o;
                info.type = type;
                list.add(info);
            }
        }
        return list;
    }
}
