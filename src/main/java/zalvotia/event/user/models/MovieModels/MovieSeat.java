package zalvotia.event.user.models.MovieModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

/**
 * A seat of a showing's seat map (GraphQL {@code seat_rows[].seats[]}) or of an order.
 */
@Data
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class MovieSeat {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("row")
    private String row;

    // "available", "unavailable", or anything else for an empty cell
    @SerializedName("status")
    private String status;

    @SerializedName("ticket_type")
    private MovieTicketType ticketType;

    @SerializedName("partner_id")
    private String partnerID;

    // partner ids of all seats of a couple/group seat, this one included
    @SerializedName("partner_ids_in_group")
    private List<String> partnerIdsInGroup;
}
