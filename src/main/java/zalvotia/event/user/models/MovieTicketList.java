/*
 * Specializes TicketList to MovieOrder entries, passing page, nextPage, cursor and tickets
 * unchanged to the parent constructor.
 */
package zalvotia.event.user.models;

import java.util.List;

import zalvotia.event.user.models.MovieModels.MovieOrder;

public class MovieTicketList extends TicketList<MovieOrder> {
    public MovieTicketList(int page, boolean nextPage, String nextKeyCursor, List<MovieOrder> tickets) {
        super(page, nextPage, nextKeyCursor, tickets);
    }
}
