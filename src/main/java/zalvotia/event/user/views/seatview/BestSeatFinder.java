package zalvotia.event.user.views.seatview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Recommends seats: for a number of people, the run of side-by-side free seats in one row whose
 * middle is nearest the centre of the movie screen (the screen lies in front of the first row,
 * centred over the columns). Runs rejected before for the same count (see {@link #addIgnoreSeats})
 * are skipped.
 */
public class BestSeatFinder {

    private final Map<String, SeatData> mSeats = new HashMap<>();
    private final Map<Integer, Set<String>> mIgnoreSeats = new HashMap<>();
    private int mMaxRow;
    private int mMaxCol;

    public void setSeats(List<SeatData> seats) {
        mSeats.clear();
        mIgnoreSeats.clear();
        mMaxRow = mMaxCol = 0;
        if (seats == null) {
            return;
        }
        for (SeatData seat : seats) {
            mSeats.put(seat.seatKey(), seat);
            mMaxRow = Math.max(mMaxRow, seat.point.x);
            mMaxCol = Math.max(mMaxCol, seat.point.y);
        }
    }

    public void clear() {
        mSeats.clear();
        mIgnoreSeats.clear();
        mMaxRow = mMaxCol = 0;
    }

    /**
     * @return the best seats for {@code count} people, or an empty list if no row has that many free seats side by side.
     */
    public List<SeatData> selectedRecommendSeat(int count) {
        List<SeatData> best = new ArrayList<>();
        if (count <= 0 || mSeats.isEmpty()) {
            return best;
        }
        Set<String> ignored = mIgnoreSeats.get(count);
        float screenCenterCol = (mMaxCol + 1) / 2f;
        double bestDistance = Double.MAX_VALUE;
        for (int row = 1; row <= mMaxRow; row++) {
            for (int startCol = 1; startCol + count - 1 <= mMaxCol; startCol++) {
                List<SeatData> run = freeRun(row, startCol, count);
                if (run == null || (ignored != null && ignored.contains(runKey(run)))) {
                    continue;
                }
                float runCenterCol = startCol + (count - 1) / 2f;
                double dx = runCenterCol - screenCenterCol;
                double distance = dx * dx + (double) row * row;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = run;
                }
            }
        }
        return best;
    }

    /**
     * Remembers that these seats, recommended for {@code count} people, were rejected.
     */
    public void addIgnoreSeats(int count, List<SeatData> seats) {
        if (Utils.isEmpty(seats)) {
            return;
        }
        Set<String> ignored = mIgnoreSeats.get(count);
        if (ignored == null) {
            ignored = new HashSet<>();
            mIgnoreSeats.put(count, ignored);
        }
        ignored.add(runKey(seats));
    }

    /**
     * The {@code count} seats from (row, startCol) to the right if all of them can be chosen, else null.
     * Seats already chosen by the user count as free: the recommendation replaces the user's choice.
     */
    private List<SeatData> freeRun(int row, int startCol, int count) {
        List<SeatData> run = new ArrayList<>(count);
        for (int col = startCol; col < startCol + count; col++) {
            SeatData seat = mSeats.get(row + "-" + col);
            if (seat == null || seat.isMultiSeat || seat.typeTicket == null
                    || !(SeatData.STATE_AVAILABLE.equals(seat.state) || SeatData.STATE_SELECTED.equals(seat.state))) {
                return null;
            }
            run.add(seat);
        }
        return run;
    }

    private static String runKey(List<SeatData> seats) {
        List<String> keys = new ArrayList<>();
        for (SeatData seat : seats) {
            keys.add(seat.seatKey());
        }
        Collections.sort(keys);
        return keys.toString();
    }
}
