/*
 * Models one showing of an event as a Realm object that Gson fills from JSON. It holds the start
 * and end times as raw strings, a list of ticket types, four status flags and two booking links.
 * ShowingIntentInfo's Showing-based constructor copies most of these values and takes
 * ticketBookingWidgetUrl, not ticketBookingUrl, as its booking link. Only the implicit no-argument
 * constructor exists, which is the one Realm uses.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Showing extends RealmObject {
    @SerializedName("id")
    private int s_id;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("ticketTypes")
    private RealmList<TicketType> ticketTypeList;

    /**
     * The four status flags are independent booleans. Nothing here stops, for example, isAvailable
     * and isSoldOut from both being true, so the order in which they are checked is decided by
     * whoever reads them.
     */
    @SerializedName("isEndUntilLate")
    private boolean isEndUntilLate;

    @SerializedName("isAvailable")
    private boolean isAvailable;

    @SerializedName("isClosed")
    private boolean isClosed;

    @SerializedName("isSoldOut")
    private boolean isSoldOut;

    @SerializedName("ticketBookingUrl")
    private String ticketBookingUrl;

    /**
     * Kept separate from ticketBookingUrl; ShowingIntentInfo(Showing, Event) reads only this one.
     */
    @SerializedName("ticketBookingWidgetUrl")
    private String ticketBookingWidgetUrl;

    @SerializedName("hasSeatMap")
    private boolean hasSeatMap;

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public RealmList<TicketType> getTicketTypeList() {
        return ticketTypeList;
    }

    public void setTicketTypeList(RealmList<TicketType> ticketTypeList) {
        this.ticketTypeList = ticketTypeList;
    }

    public boolean isEndUntilLate() {
        return isEndUntilLate;
    }

    public void setIsEndUntilLate(boolean isEndUntilLate) {
        this.isEndUntilLate = isEndUntilLate;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setIsClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public String getTicketBookingUrl() {
        return ticketBookingUrl;
    }

    public void setTicketBookingUrl(String ticketBookingUrl) {
        this.ticketBookingUrl = ticketBookingUrl;
    }

    public String getTicketBookingWidgetUrl() {
        return ticketBookingWidgetUrl;
    }

    public void setTicketBookingWidgetUrl(String ticketBookingWidgetUrl) {
        this.ticketBookingWidgetUrl = ticketBookingWidgetUrl;
    }

    public boolean isHasSeatMap() {
        return hasSeatMap;
    }

    public void setHasSeatMap(boolean hasSeatMap) {
        this.hasSeatMap = hasSeatMap;
    }

}
