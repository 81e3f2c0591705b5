/*
 * Lists the states of a live stream and turns a status string into one of them, with IDLE as the
 * fallback.
 */
package zalvotia.event.user.models;

public enum LiveStreamStatus {
    IDLE,
    NO_SIGNAL,
    STARTED,
    PAUSED,
    ENDED;

    /**
     * Matching is exact and case-sensitive: "paused" gives PAUSED but "Paused" or "idle" gives
     * IDLE, and a null argument throws NullPointerException on equals.
     */
    public static LiveStreamStatus getLiveStreamStatus(String contentValue) {
        if (contentValue.equals("paused")) {
            return PAUSED;
        }
        if (contentValue.equals("started")) {
            return STARTED;
        }
        if (contentValue.equals("ended")) {
            return ENDED;
        }
        if (contentValue.equals("no_signal")) {
            return NO_SIGNAL;
        }
        return IDLE;
    }
}
