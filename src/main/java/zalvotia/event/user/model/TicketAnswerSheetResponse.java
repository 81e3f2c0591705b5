/*
 * Pairs a ticket booking answer sheet with an isValid flag. The class only stores the two values
 * and does no validation itself. The no-argument constructor leaves the sheet null and isValid
 * false, so a response that is never filled in reads as invalid.
 */
package zalvotia.event.user.model;

public class TicketAnswerSheetResponse {
    private TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet;
    /**
     * The field is named isValid, so the getter is isValid() and the setter is setIsValid.
     */
    private boolean isValid;

    public TicketAnswerSheetResponse() {
    }

    public TicketAnswerSheetResponse(TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet, boolean isValid) {
        this.ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheet;
        this.isValid = isValid;
    }

    public TicketBookingFormAnswerSheet getTicketBookingFormAnswerSheet() {
        return ticketBookingFormAnswerSheet;
    }

    public void setTicketBookingFormAnswerSheet(TicketBookingFormAnswerSheet ticketBookingFormAnswerSheet) {
        this.ticketBookingFormAnswerSheet = ticketBookingFormAnswerSheet;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
}
