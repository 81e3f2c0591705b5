/*
 * Maps a reply whose top-level data key is a list of event tickets, which the constructor sets
 * directly.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.EventTicket;

@Data
@NoArgsConstructor

public class EventTicketResponse {

    public EventTicketResponse(List<EventTicket> data) {
        this.eventTickets = data;
    }

    @SerializedName("data")

    private List<EventTicket> eventTickets;
}
