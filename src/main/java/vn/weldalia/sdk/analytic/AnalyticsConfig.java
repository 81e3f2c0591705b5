/*
 * Holds immutable settings for the analytics service: the base URL and a request timeout. They are
 * set through a Builder and copied in when build is called.
 */
package vn.weldalia.sdk.analytic;

public final class AnalyticsConfig {

    private static final int DEFAULT_REQUEST_TIMEOUT_MILLIS = 15000;

    private final String mBaseUrl;
    private final int mRequestTimeoutMillis;

    private AnalyticsConfig(Builder builder) {
        this.mBaseUrl = builder.mBaseUrl;
        this.mRequestTimeoutMillis = builder.mRequestTimeoutMillis;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public int getRequestTimeoutMillis() {
        return mRequestTimeoutMillis;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mBaseUrl;
        private int mRequestTimeoutMillis;

        private Builder() {
        }

        public Builder setBaseUrl(String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder setRequestTimeoutMillis(int requestTimeoutMillis) {
            // Any value of zero or below becomes 15000; for example, 0 or -5 gives 15000. The
            // default is applied only when this setter is called, so an unset timeout stays 0.
            this.mRequestTimeoutMillis = requestTimeoutMillis <= 0 ? DEFAULT_REQUEST_TIMEOUT_MILLIS : requestTimeoutMillis;
            return this;
        }

        /**
         * Each call returns a new config holding the builder's current values.
         */
        public AnalyticsConfig build() {
            return new AnalyticsConfig(this);
        }
    }

}
