/*
 * One issued ticket as Gson reads it and Realm stores it: ids, type name, barcode, check-in state
 * and time, seat and color.
 */
package zalvotia.event.user.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Ticket extends RealmObject {
    /**
     * The JSON key "id" maps to tid.
     */
    @SerializedName("id")
    private int tid;

    @SerializedName("ticketTypeId")
    private int ticketTypeId;

    @SerializedName("ticketType")
    private String ticketType;

    @SerializedName("barcode")
    private String barcode;

    /**
     * Stays false when the key is missing; the setter is named setIsCheckedIn.
     */
    @SerializedName("isCheckedIn")
    private boolean isCheckedIn;

    /**
     * The check-in time is kept as the server's string and not parsed here.
     */
    @SerializedName("checkedInTime")
    private String checkedInTime;

    @SerializedName("seat")
    private Seat seat;

    @SerializedName("color")
    private String color;

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getTicketTypeId() {
        return ticketTypeId;
    }

    public void setTicketTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public void setIsCheckedIn(boolean isCheckedIn) {
        this.isCheckedIn = isCheckedIn;
    }

    public String getCheckedInTime() {
        return checkedInTime;
    }

    public void setCheckedInTime(String checkedInTime) {
        this.checkedInTime = checkedInTime;
    }

    public Seat getSeat() {
        return seat;
    }

    public void setSeat(Seat seat) {
        this.seat = seat;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
