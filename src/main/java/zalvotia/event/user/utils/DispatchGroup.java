/*
 * Counts tasks that are still running and stores each task's success flag by id. When leave brings
 * the count to zero or below, the registered callback gets onFailure if any stored flag is false,
 * and onFinish otherwise. Register the callback with notify before the last leave, or no outcome
 * is delivered.
 */
package zalvotia.event.user.utils;

import java.util.HashMap;
import java.util.Map;

public class DispatchGroup {

    private DispatchGroupCallback callback;
    private int count;
    private Map<Integer, Boolean> tasks;

    public DispatchGroup() {
        count = 0;
        tasks = new HashMap<>();
    }

    public synchronized void enter(Integer taskId) {
        count++;
    }

    public synchronized void leave(Integer taskId, Boolean success) {
        tasks.put(taskId, success);
        count--;

        notifyGroup();
    }

    public synchronized void cancel() {
        count = 0;
        callback = null;
    }

    public void notify(DispatchGroupCallback callback) {
        this.callback = callback;
    }

    private void notifyGroup() {
        // The outcome is checked against every flag stored since construction, because cancel
        // resets the count but keeps the map.
        if (count <= 0 && callback != null) {
            if (tasks.containsValue(false)) {
                callback.onFailure();
            } else {
                callback.onFinish();
            }
        }
    }

    public interface DispatchGroupCallback {
        void onFinish();
        void onFailure();
    }
}
