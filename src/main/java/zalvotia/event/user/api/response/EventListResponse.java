/*
 * Maps a paged event listing: the events array under data, a summary object, and paging details
 * under paging.
 */
package zalvotia.event.user.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.Offset;
import zalvotia.event.user.models.Summary;

@Data
@NoArgsConstructor

public class EventListResponse {

    /**
     * The list comes straight from the top-level data key, unlike the replies that wrap data in a
     * nested holder.
     */
    @SerializedName("data")

    private List<Event> eventListResponses;

    @SerializedName("summary")

    private Summary summary;

    @SerializedName("paging")

    private Offset offset;

    public EventListResponse(List<Event> data, Summary summary, Offset offset) {
        this.eventListResponses = data;
        this.summary = summary;
        this.offset = offset;
    }
}
