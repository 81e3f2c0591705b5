/*
 * Callback delivering an EventsResponse or a bare cancellation; SearchFragment implements it.
 */
package zalvotia.event.user.interfaceUtils;

import zalvotia.event.user.modelWebserviceResponse.EventsResponse;

public interface OnEventTaskComplete {
    void onTaskComplete(EventsResponse eventsResponse);
    void onTaskCancel();
}
