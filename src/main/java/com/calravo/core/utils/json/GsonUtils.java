/*
 * Converts between JSON text and objects, using Gson for typed classes and fastjson for untyped
 * objects; the parsers return null instead of throwing on bad input.
 */
package com.calravo.core.utils.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * JSON 转换, 解析失败时返回 null
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析为 JSON 对象
     */
    public static JSONObject fromJson(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the two parsers, this does not catch exceptions.
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
