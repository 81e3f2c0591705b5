/*
 * Pairs a showing time string and a showing id with an availability flag. It can be built from
 * JSON by Gson or directly through its constructor.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class TimeShowing {
    @SerializedName("timeShowing")
    public String timeShowing;
    @SerializedName("showingId")
    public int showingId;
    /**
     * This field has no annotation, but Gson still maps it by its own field name, so a JSON key
     * isAvailable would fill it.
     */
    public boolean isAvailable;

    public TimeShowing() {
    }

    public TimeShowing(String timeShowing, int showingId, boolean isAvailable) {
        this.timeShowing = timeShowing;
        this.showingId = showingId;
        this.isAvailable = isAvailable;
    }
}
