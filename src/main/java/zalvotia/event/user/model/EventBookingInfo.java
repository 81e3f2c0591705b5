/*
 * Booking information holding only a title.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

public class EventBookingInfo {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
