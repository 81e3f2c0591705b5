/*
 * Maps an event list response, where the JSON keys are "summary" for summary data, "paging" for
 * paging details, and "data" for the list of events.
 */
package zalvotia.event.user.modelWebserviceResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import zalvotia.event.user.model.Event;
import zalvotia.event.user.model.Paging;
import zalvotia.event.user.models.Summary;

public class EventsResponse {
    @SerializedName("summary")
    public Summary summaryEvent;
    @SerializedName("paging")
    public Paging paging;
    @SerializedName("data")
    public List<Event> lstEvent;
}
