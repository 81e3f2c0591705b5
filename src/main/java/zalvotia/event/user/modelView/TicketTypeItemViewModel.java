package zalvotia.event.user.modelView;

import zalvotia.event.user.model.TicketType;

/**
 * A ticket type of a showing and how many of it the user picked.
 */
public class TicketTypeItemViewModel {
    private TicketType ticketType;

    private int quantity;

    public TicketTypeItemViewModel(TicketType ticketType, int quantity) {
        this.ticketType = ticketType;
        this.quantity = quantity;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
