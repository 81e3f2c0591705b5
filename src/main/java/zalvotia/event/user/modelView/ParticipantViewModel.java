package zalvotia.event.user.modelView;

import zalvotia.event.user.model.TicketType;

/**
 * One participant's form in the list of participants: its ticket type and whether its answers are complete.
 */
public class ParticipantViewModel {
    private TicketType ticketType;

    private boolean isValid;

    public ParticipantViewModel(TicketType ticketType, boolean isValid) {
        this.ticketType = ticketType;
        this.isValid = isValid;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }
}
