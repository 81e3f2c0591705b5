package zalvotia.event.user.views.seatview;

import java.util.List;

public interface OnChooseSeatListener {

    /**
     * The user tried to choose more seats than the seat view allows.
     */
    void onSelectedSeatOverMaxCount(int maxCount);

    /**
     * The choice was undone because it would break the seat-selection rule (see {@link SeatSelectRegular}).
     */
    void onSelectSeatNotMatchRegular();

    void onSelectedSeatChanged(List<SeatData> selectedSeats);
}
