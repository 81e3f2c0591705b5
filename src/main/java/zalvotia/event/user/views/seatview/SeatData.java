package zalvotia.event.user.views.seatview;

import android.graphics.Point;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One cell of the seat map drawn by {@link SeatView}.
 * <p>
 * {@code point.x} is the row and {@code point.y} the column, both counted from 1.
 * {@code state} is one of "available", "unavailable", "selected" or "none" (no seat in that cell).
 */
@Getter
@Setter
public class SeatData {
    public static final String STATE_AVAILABLE = "available";
    public static final String STATE_UNAVAILABLE = "unavailable";
    public static final String STATE_SELECTED = "selected";
    public static final String STATE_NONE = "none";

    public String id;
    public String state;
    public Point point;
    // row label, e.g. "A"
    public String seatNo;
    // seat name drawn on a chosen seat, e.g. "12"
    public String seatRow;
    public double priceNo;
    public String typeTicket;
    public String seatColor;
    // couple/group seat: the seats of one group are chosen together
    public boolean isMultiSeat;
    public String partnerId;
    public List<String> partnerIdGroup;
    // position of this seat inside its group: "left", "center" or "right"
    public String typeMultiSeat;

    public String seatKey() {
        return point.x + "-" + point.y;
    }

    public void selectSeat() {
        state = STATE_SELECTED;
    }

    public void unSelectSeat() {
        state = STATE_AVAILABLE;
    }
}
