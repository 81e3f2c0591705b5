// Part of the backend stand-in (see Backend): the payment SDK's tracking host, tracking.example, which keeps
// the events posted to it.
package zalvotia.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Tracking {
    private Tracking() {
    }

    @SuppressWarnings("unchecked")
    static void register(Backend backend) {
        backend.route("POST", "tracking.example", "/v2/tracking/events", call -> {
            List<Object> events = (List<Object>) call.json().get("events");
            if (events == null || events.isEmpty()) {
                throw new Backend.Failure(400, "no_events", "No events to track.");
            }
            List<Object> kept = (List<Object>) backend.data().computeIfAbsent("tracked_events", k -> new ArrayList<>());
            kept.addAll(events);
            return Backend.Reply.ok(Map.of("received", events.size()));
        });
    }
}
