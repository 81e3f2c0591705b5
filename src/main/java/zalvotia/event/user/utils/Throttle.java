/*
 * Runs a Runnable only when at least mInterval milliseconds of wall-clock time have passed since
 * the last accepted run finished; the timestamp starts at 0, so the first attempt runs.
 */
package zalvotia.event.user.utils;

import java.util.Date;

public class Throttle {

    private long mLastFiredTimestamp;
    private long mInterval;

    public Throttle(long interval) {
        mInterval = interval;
    }

    public void attempt(Runnable runnable) {
        if (hasSatisfiedInterval()) {
            runnable.run();
            mLastFiredTimestamp = new Date().getTime();
        }
    }

    private boolean hasSatisfiedInterval() {
        return new Date().getTime() - mLastFiredTimestamp >= mInterval;
    }

}
