/*
 * Realm-stored record keyed by an int id that holds event, movie and voucher tickets as three
 * strings. Realm needs the public no-argument constructor to create instances, and the @PrimaryKey
 * id decides which stored row a write replaces or conflicts with.
 */
package zalvotia.event.user.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TicketOffline extends RealmObject {

    public TicketOffline() {
    }

    @PrimaryKey
    private int id;

    private String eventTickets;

    private String movieTickets;

    private String voucherTickets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventTickets() {
        return eventTickets;
    }

    public void setEventTickets(String eventTickets) {
        this.eventTickets = eventTickets;
    }

    public String getMovieTickets() {
        return movieTickets;
    }

    public void setMovieTickets(String movieTickets) {
        this.movieTickets = movieTickets;
    }

    public String getVoucherTickets() {
        return voucherTickets;
    }

    public void setVoucherTickets(String voucherTickets) {
        this.voucherTickets = voucherTickets;
    }
}
