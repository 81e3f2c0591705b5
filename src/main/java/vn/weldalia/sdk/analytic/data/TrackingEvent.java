/*
 * Holds an immutable event payload of four strings. Analytics.trackEvent builds it on its worker
 * thread, and ZaloPayAnalyticsService wraps it in the request body. The metadata is already JSON
 * text when it arrives here.
 */
package vn.weldalia.sdk.analytic.data;

public class TrackingEvent {

    private final String mEventId;
    private final String mZaloPayId;
    private final String mSessionId;
    /**
     * The JSON text produced from the caller's map, not the map itself.
     */
    private final String mMetadata;

    /**
     * Unset builder fields arrive as null.
     */
    private TrackingEvent(Builder builder) {
        this.mEventId = builder.getEventId();
        this.mZaloPayId = builder.getZaloPayID();
        this.mSessionId = builder.getSessionId();
        this.mMetadata = builder.getMetadata();
    }

    public String getEventId() {
        return mEventId;
    }

    public String getZaloPayId() {
        return mZaloPayId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getMetadata() {
        return mMetadata;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mEventId;
        private String mZaloPayId;
        private String mSessionId;
        private String mMetadata;

        private Builder() {
        }

        public String getEventId() {
            return mEventId;
        }

        public Builder setEventId(String eventId) {
            mEventId = eventId;
            return this;
        }

        /**
         * Spelled with "ID" in capitals, unlike setZaloPayId. The outer constructor calls this
         * exact name, so renaming it means changing both places.
         */
        public String getZaloPayID() {
            return mZaloPayId;
        }

        public Builder setZaloPayId(String zaloPayId) {
            mZaloPayId = zaloPayId;
            return this;
        }

        public String getSessionId() {
            return mSessionId;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public String getMetadata() {
            return mMetadata;
        }

        public Builder setMetadata(String metadata) {
            mMetadata = metadata;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, and later setter calls
         * do not change it.
         */
        public TrackingEvent build() {
            return new TrackingEvent(this);
        }

    }

}
