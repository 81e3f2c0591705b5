/*
 * Holds an immutable set of binding-tracking values. It is built only through its Builder, because
 * the constructor is private. Each field has a paired FIELD_ constant that holds a key string.
 */
package vn.weldalia.sdk.analytic.data;

public class TrackingBindingData {

    /**
     * Key strings, one for each field. The app session id pairs with "ZTSClickID", which does not
     * follow the getter name, so use these constants rather than building keys from field names.
     */
    public static String FIELD_APP_ID = "appID";
    public static String FIELD_BINDING_TOKEN = "bindingToken";
    public static String FIELD_USER_AGENT = "userAgent";
    public static String FIELD_TIME_STAMP = "timeStamp";
    public static String FIELD_SDK_VERSION = "sdkVersion";
    public static String FIELD_DESTINATION_APP = "destApp";
    public static String FIELD_BINDING_ID = "bindingId";
    public static String FIELD_STATUS_CODE = "statusCode";
    public static String FIELD_APP_SESSION_ID = "ZTSClickID";

    /**
     * Copied from the Builder once in the constructor. With no setters, the values never change
     * after construction.
     */
    private final int mAppId;
    private final String mBindingToken;
    private final String mUserAgent;
    private final long mTimeStamp;
    private final String mSdkVersion;
    private final String mDestinationApp;
    private final String mBindingId;
    /**
     * Defaults to 0 when the builder never set it, so a stored 0 cannot be told apart from an
     * unset value. mAppId and mTimeStamp behave the same way.
     */
    private final int mStatusCode;
    private final String mAppSessionId;

    /**
     * Reads the builder through its getters. Builder fields that were never set arrive as null for
     * strings and 0 for numbers.
     */
    private TrackingBindingData(Builder builder) {
        this.mAppId = builder.getAppId();
        this.mBindingToken = builder.getBindingToken();
        this.mUserAgent = builder.getUserAgent();
        this.mTimeStamp = builder.getTimeStamp();
        this.mSdkVersion = builder.getSdkVersion();
        this.mDestinationApp = builder.getDestinationApp();
        this.mBindingId = builder.getBindingId();
        this.mStatusCode = builder.getStatusCode();
        this.mAppSessionId = builder.getAppSessionId();
    }

    public int getAppId() {
        return mAppId;
    }

    public String getBindingToken() {
        return mBindingToken;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public String getDestinationApp() {
        return mDestinationApp;
    }

    public String getBindingId() {
        return mBindingId;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getAppSessionId() {
        return mAppSessionId;
    }

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * A mutable builder with no synchronization. Each setter returns the same builder so calls can
     * be chained, and the getters exist for the outer constructor to read.
     */
    public static final class Builder {
        private int mAppId;
        private String mBindingToken;
        private String mUserAgent;
        private long mTimeStamp;
        private String mSdkVersion;
        private String mDestinationApp;
        private String mBindingId;
        private int mStatusCode;
        private String mAppSessionId;

        private Builder() {
        }

        public int getAppId() {
            return mAppId;
        }

        public Builder setAppId(int appId) {
            mAppId = appId;
            return this;
        }

        public String getBindingToken() {
            return mBindingToken;
        }

        public Builder setBindingToken(String bindingToken) {
            mBindingToken = bindingToken;
            return this;
        }

        public String getUserAgent() {
            return mUserAgent;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public long getTimeStamp() {
            return mTimeStamp;
        }

        public Builder setTimeStamp(long timeStamp) {
            mTimeStamp = timeStamp;
            return this;
        }

        public String getSdkVersion() {
            return mSdkVersion;
        }

        public Builder setSdkVersion(String sdkVersion) {
            mSdkVersion = sdkVersion;
            return this;
        }

        public String getDestinationApp() {
            return mDestinationApp;
        }

        public Builder setDestinationApp(String destinationApp) {
            mDestinationApp = destinationApp;
            return this;
        }

        public String getBindingId() {
            return mBindingId;
        }

        public Builder setBindingId(String bindingId) {
            mBindingId = bindingId;
            return this;
        }

        public int getStatusCode() {
            return mStatusCode;
        }

        public Builder setStatusCode(int statusCode) {
            mStatusCode = statusCode;
            return this;
        }

        public String getAppSessionId() {
            return mAppSessionId;
        }

        public Builder setAppSessionId(String appSessionId) {
            mAppSessionId = appSessionId;
            return this;
        }

        /**
         * Takes a snapshot of the current values. Changing the builder afterwards does not affect
         * instances already built, so one builder can produce several of them.
         */
        public TrackingBindingData build() {
            return new TrackingBindingData(this);
        }
    }

}
