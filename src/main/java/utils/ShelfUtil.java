/*
 * Keeps the local bookshelf as one JSON array string under a single UserManager key. Reading
 * parses every element into an SDKBookInfo. Adding appends raw JSON objects and writes the whole
 * array back.
 */
package utils;

import android.content.Context;

import com.tormedex.sdk.bean.SDKBookInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地书架：书籍列表以 JSON 保存在 UserManager
 */
public class ShelfUtil {

    private static final String KEY = "dz.shelf.books";

    public static List<SDKBookInfo> getShelfBooks(Context context) throws Exception {
        List<SDKBookInfo> list = new ArrayList<>();
        String json = UserManager.getInstance(context).getString(KEY);
        // A never-written key reads as empty and is treated as an empty array; stored text that is
        // not valid JSON makes JSONArray throw to the caller.
        JSONArray array = new JSONArray(json.length() == 0 ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            list.add(SDKBookInfo.fromJson(array.getJSONObject(i)));
        }
        return list;
    }

    public static void addShelfBooks(Context context, JSONArray books) throws Exception {
        String json = UserManager.getInstance(context).getString(KEY);
        JSONArray array = new JSONArray(json.length() == 0 ? "[]" : json);
        for (int i = 0; i < books.length(); i++) {
            // Appends with no check for duplicates, so adding the same book twice stores it twice.
            array.put(books.getJSONObject(i));
        }
        UserManager.getInstance(context).setString(KEY, array.toString());
    }
}
