/*
 * Base for converters that turn a value of type T into a JSONObject.
 */
package vn.weldalia.sdk.analytic.utils;

import org.json.JSONObject;

public abstract class JsonConverter<T> {
    public abstract JSONObject convert(T source);
}
