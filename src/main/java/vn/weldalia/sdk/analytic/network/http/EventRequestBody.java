/*
 * Serialises one TrackingEvent into a UTF-8 JSON body of the form
 * {"events":[{"event_id","zalopay_id","tracking_session_id","metadata"}]}, always wrapping the
 * single event in a one-element array. getContent() runs the private converter each time it is
 * called, so later changes to the event show up in the bytes. A null event gives an empty byte
 * array.
 */
package vn.weldalia.sdk.analytic.network.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.weldalia.sdk.Logger;
import vn.weldalia.sdk.analytic.data.TrackingEvent;
import vn.weldalia.sdk.analytic.utils.Charsets;
import vn.weldalia.sdk.analytic.utils.JsonConverter;

public class EventRequestBody extends RequestBody {
    private final JsonConverter<TrackingEvent> mConverter;
    private final TrackingEvent mEvent;

    public EventRequestBody(TrackingEvent event) {
        mEvent = event;
        mConverter = new EventConverter();
    }

    @Override
    public byte[] getContent() {
        // A null event yields zero bytes instead of the JSON text "{}".
        if (mEvent != null) {
            JSONObject jsonEvent = mConverter.convert(mEvent);
            String strEvent = jsonEvent.toString();
            return strEvent.getBytes(Charsets.UTF_8);
        }

        return new byte[0];
    }

    private static final class EventConverter extends JsonConverter<TrackingEvent> {
        private static final String FIELD_ZALOPAY_ID = "zalopay_id";
        private static final String FIELD_EVENT_ID = "event_id";
        private static final String FIELD_TRACKING_SESSION = "tracking_session_id";
        private static final String FIELD_EVENTS = "events";
        private static final String FIELD_METADATA = "metadata";

        @Override
        public JSONObject convert(TrackingEvent source) {
            JSONObject json = new JSONObject();
            JSONObject event = new JSONObject();
            JSONArray events = new JSONArray();

            if (source != null) {
                try {
                    event.put(FIELD_EVENT_ID, source.getEventId());
                    event.put(FIELD_ZALOPAY_ID, source.getZaloPayId());
                    event.put(FIELD_TRACKING_SESSION, source.getSessionId());
                    // org.json's put() with a null value removes the key, so null fields are left
                    // out of the object.
                    event.put(FIELD_METADATA, source.getMetadata());

                    // The array and the outer object are filled only after all four fields
                    // succeed. A JSONException on any field leaves the result as "{}".
                    events.put(event);
                    json.put(FIELD_EVENTS, events);

                } catch (JSONException e) {
                    Logger.e(e.toString());
                }
            }

            return json;
        }
    }
}
