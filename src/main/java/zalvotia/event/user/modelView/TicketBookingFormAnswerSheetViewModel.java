/*
 * Wraps a ticket booking form answer sheet with a mutable selection flag. This lets a list mark
 * one or more sheets as chosen without changing the sheet object itself. Both values are set at
 * construction, and either can be replaced later.
 */
package zalvotia.event.user.modelView;

import zalvotia.event.user.model.TicketBookingFormAnswerSheet;

public class TicketBookingFormAnswerSheetViewModel {
    private TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet;
    /**
     * This flag is stored apart from the sheet, so two wrappers around the same sheet can differ
     * in whether they are chosen.
     */
    private boolean isChoose;

    public TicketBookingFormAnswerSheetViewModel(TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet, boolean isChoose) {
        this.ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheet;
        this.isChoose = isChoose;
    }

    public TicketBookingFormAnswerSheet getTicketBookingFormAnswerSheet() {
        return ticketBookingFormAnswerSheet;
    }

    public void setTicketBookingFormAnswerSheet(TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet) {
        this.ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheet;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
