/*
 * Gson maps the JSON value "1" to NORMAL and "2" to LIVE_STREAM.
 */
package zalvotia.event.user.models;

import com.google.gson.annotations.SerializedName;

public enum EventType
{
    @SerializedName("2")
    LIVE_STREAM,
    @SerializedName("1")
    NORMAL
}
