/*
 * Holds an immutable set of payment-tracking values. It is built only through its Builder, because
 * the constructor is private. Its fields overlap with TrackingBindingData, with the binding token
 * and binding id replaced by a transaction token and two transaction ids. Each field has a paired
 * FIELD_ constant that holds a key string.
 */
package vn.weldalia.sdk.analytic.data;

public class TrackingPaymentData {

    /**
     * Key strings, one for each field. The keys do not always follow the field names: the trans
     * token pairs with the all-lowercase "zptranstoken", and the app session id pairs with
     * "ZTSClickID".
     */
    public static String FIELD_APP_ID = "appID";
    public static String FIELD_ZP_TRANS_TOKEN = "zptranstoken";
    public static String FIELD_USER_AGENT = "userAgent";
    public static String FIELD_TIME_STAMP = "timeStamp";
    public static String FIELD_SDK_VERSION = "sdkVersion";
    public static String FIELD_DESTINATION_APP = "destApp";
    /**
     * The transaction id and the app trans id are two separate values, each with its own key.
     * Setting one does not fill the other.
     */
    public static String FIELD_TRANSACTION_ID = "transactionId";
    public static String FIELD_APP_TRANS_ID = "appTransId";
    public static String FIELD_STATUS_CODE = "statusCode";
    public static String FIELD_APP_SESSION_ID = "ZTSClickID";

    /**
     * Copied from the Builder once in the constructor. With no setters, the values never change
     * after construction.
     */
    private final int mAppId;
    private final String mZpTransToken;
    private final String mUserAgent;
    private final long mTimeStamp;
    private final String mSdkVersion;
    private final String mDestinationApp;
    private final String mTransactionId;
    private final String mAppTransId;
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
    private TrackingPaymentData(Builder builder) {
        this.mAppId = builder.getAppId();
        this.mZpTransToken = builder.getZpTransToken();
        this.mUserAgent = builder.getUserAgent();
        this.mTimeStamp = builder.getTimeStamp();
        this.mSdkVersion = builder.getSdkVersion();
        this.mDestinationApp = builder.getDestinationApp();
        this.mTransactionId = builder.getTransactionId();
        this.mAppTransId = builder.getAppTransId();
        this.mStatusCode = builder.getStatusCode();
        this.mAppSessionId = builder.getAppSessionId();
    }

    public int getAppId() {
        return mAppId;
    }

    public String getZpTransToken() {
        return mZpTransToken;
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

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getAppTransId() {
        return mAppTransId;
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
     * A mutable builder with no synchronization, so it should be filled on one thread. Each setter
     * returns the same builder so calls can be chained, and the getters exist for the outer
     * constructor to read.
     */
    public static final class Builder {
        private int mAppId;
        private String mZpTransToken;
        private String mUserAgent;
        private long mTimeStamp;
        private String mSdkVersion;
        private String mDestinationApp;
        private String mTransactionId;
        private String mAppTransId;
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

        public String getZpTransToken() {
            return mZpTransToken;
        }

        public Builder setZpTransToken(String zpTransToken) {
            mZpTransToken = zpTransToken;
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

        public String getTransactionId() {
            return mTransactionId;
        }

        public Builder setTransactionId(String transactionId) {
            mTransactionId = transactionId;
            return this;
        }

        public String getAppTransId() {
            return mAppTransId;
        }

        public Builder setAppTransId(String appTransId) {
            mAppTransId = appTransId;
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
        public TrackingPaymentData build() {
            return new TrackingPaymentData(this);
        }
    }

}
