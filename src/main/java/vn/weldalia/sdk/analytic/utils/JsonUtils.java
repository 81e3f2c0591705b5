/*
 * Serializes a string-keyed map to JSON text by wrapping it in a JSONObject.
 */
package vn.weldalia.sdk.analytic.utils;

import org.json.JSONObject;

import java.util.Map;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String convertMapToJsonString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
