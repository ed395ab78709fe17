/*
 * Thin static wrappers over fastjson. Parsing catches JSONException and returns null instead of
 * throwing; serialization passes straight through. Several names are aliases of one another.
 */
package com.priletor.core.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * JSON text to and from objects, on fastjson.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Null for null, empty or unparsable text (as for each parse method here).
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Alias kept alongside fromJson; both behave the same.
        return fromJson(json, clazz);
    }

    public static JSONObject parseJsonObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseJSONObject(String json) {
        // Alias with different capitalization; same result as parseJsonObject.
        return parseJsonObject(json);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Map<String, String> parseMap(String json) {
        try {
            // The anonymous TypeReference subclass keeps the Map<String, String> type past
            // erasure, so fastjson knows the value type.
            return JSON.parseObject(json, new TypeReference<Map<String, String>>() {});
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The value under key in a JSON object, as clazz; null when the text or the key is missing.
     */
    public static <T> T getValue(String json, String key, Class<T> clazz) {
        JSONObject object = parseJsonObject(json);
        // A parse failure and a missing key both give null, so the caller cannot tell them apart.
        return object == null ? null : object.getObject(key, clazz);
    }
}
