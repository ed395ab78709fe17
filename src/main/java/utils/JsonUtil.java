/*
 * Serializes a string map into a single flat JSON object string.
 */
package utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {

    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
