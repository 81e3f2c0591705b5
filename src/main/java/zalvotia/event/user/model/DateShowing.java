/*
 * Gson-mapped public record of one showing date for an event id, with its address, venue and list
 * of TimeShowing entries.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateShowing {
    @SerializedName("dateShowing")
    public String dateShowing;
    @SerializedName("eventId")
    public int eventId;
    @SerializedName("address")
    public String address;
    @SerializedName("venue")
    public String venue;
    @SerializedName("lstTimeShowing")
    public List<TimeShowing> lstTimeShowing;
}
