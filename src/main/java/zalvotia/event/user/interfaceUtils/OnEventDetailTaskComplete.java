/*
 * Callback delivering a single Event on completion, or a bare cancellation.
 */
package zalvotia.event.user.interfaceUtils;

import zalvotia.event.user.model.Event;

public interface OnEventDetailTaskComplete {
    void onTaskComplete(Event event);
    void onTaskCancel();
}
