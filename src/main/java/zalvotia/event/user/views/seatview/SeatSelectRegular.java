package zalvotia.event.user.views.seatview;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seat-selection rule of the seat view: a choice must not leave a single free seat stranded
 * next to a chosen seat, that is a free seat whose both sides are blocked (the row's edge, an aisle
 * or empty cell, a sold seat or a chosen seat) while at least one side is a chosen seat.
 * Such a lone seat could not be sold to anybody else.
 */
public final class SeatSelectRegular {

    private SeatSelectRegular() {
    }

    /**
     * @param selectedSeats the chosen seats.
     * @param seatData      every seat of the map by {@link SeatData#seatKey()} ("row-column").
     * @param maxCol        number of columns of the map.
     * @return false if a chosen seat leaves a lone free seat in its row.
     */
    public static boolean isSelectedSeatLegal(List<SeatData> selectedSeats, Map<String, SeatData> seatData, int maxCol) {
        if (Utils.isEmpty(selectedSeats) || seatData == null) {
            return true;
        }
        Set<Integer> rows = new HashSet<>();
        for (SeatData seat : selectedSeats) {
            rows.add(seat.point.x);
        }
        for (int row : rows) {
            for (int col = 1; col <= maxCol; col++) {
                SeatData seat = seatData.get(row + "-" + col);
                if (!isFree(seat)) {
                    continue;
                }
                SeatData left = seatData.get(row + "-" + (col - 1));
                SeatData right = seatData.get(row + "-" + (col + 1));
                if (!isFree(left) && !isFree(right) && (isSelected(left) || isSelected(right))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isFree(SeatData seat) {
        return seat != null && SeatData.STATE_AVAILABLE.equals(seat.state);
    }

    private static boolean isSelected(SeatData seat) {
        return seat != null && SeatData.STATE_SELECTED.equals(seat.state);
    }
}
