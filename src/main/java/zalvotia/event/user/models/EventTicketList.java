/*
 * A TicketList of EventTicket items; the constructor passes total, status, message and tickets
 * straight to TicketList.
 */
package zalvotia.event.user.models;

import java.util.List;

public class EventTicketList extends TicketList<EventTicket> {
    public EventTicketList(int total, boolean status, String message, List<EventTicket> tickets) {
        super(total, status, message, tickets);
    }
}
