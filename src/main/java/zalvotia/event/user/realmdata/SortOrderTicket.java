/*
 * Sorts e-ticket orders in place by comparing their showings' start times with compareTo, so the
 * list passed in is itself reordered and returned.
 */
package zalvotia.event.user.realmdata;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zalvotia.event.user.model.OrderTicket;

/**
 * Orders the e-ticket orders by the start of their showing, earliest first.
 */
public class SortOrderTicket {

    public static List<OrderTicket> sort(List<OrderTicket> orderTickets) {
        Collections.sort(orderTickets, new Comparator<OrderTicket>() {
            @Override
            public int compare(OrderTicket o1, OrderTicket o2) {
                // A null showing or start time throws here; orders with equal times keep their
                // relative order, because Collections.sort is stable.
                return o1.getShowing().getStartTime().compareTo(o2.getShowing().getStartTime());
            }
        });
        return orderTickets;
    }
}
