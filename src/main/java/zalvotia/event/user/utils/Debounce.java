package zalvotia.event.user.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action once the calls to {@link #attempt(Runnable)} have stopped for the given delay: a burst of calls
 * runs only its last action, on the main thread.
 */
public class Debounce {

    private final int delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public Debounce(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public void attempt(Runnable action) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> {
            pending = null;
            action.run();
        };
        handler.postDelayed(pending, delayMillis);
    }
}
