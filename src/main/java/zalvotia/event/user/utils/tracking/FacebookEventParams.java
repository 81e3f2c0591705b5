/*
 * Holds event parameters that have no setters once built; they are filled through the nested
 * Builder and copied field by field in the private constructor. Only getParams turns them into a
 * Bundle for the tracker.
 */
package zalvotia.event.user.utils.tracking;

import android.os.Bundle;
import android.text.TextUtils;

public class FacebookEventParams {
    private String contentType;
    private String contentId;
    private String currency;
    private int numItems;
    private double price;
    private String couponId;

    private FacebookEventParams(Builder builder) {
        this.contentType = builder.contentType;
        this.contentId = builder.contentId;
        this.currency = builder.currency;
        this.numItems = builder.numItems;
        this.price = builder.price;
        this.couponId = builder.couponId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCurrency() {
        return currency;
    }

    public int getNumItems() {
        return numItems;
    }

    public double getPrice() {
        return price;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Only the coupon id goes into the bundle, and only when it is non-empty; the other fields are
     * read through their getters.
     */
    public Bundle getParams() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(couponId)) {
            bundle.putString(FacebookEventConstants.Params.COUPON_ID, couponId);
        }
        return bundle;
    }

    /**
     * Fields start at null and zero except currency, which the constructor sets to the default;
     * each setter returns the builder for chaining.
     */
    public static class Builder {
        private String contentType;
        private String contentId;
        private String currency;
        private int numItems;
        private double price;
        private String couponId;

        public Builder() {
            this.currency = FacebookEventConstants.Params.DEFAULT_CURRENCY;
        }

        public Builder setContentType(String mContentType) {
            this.contentType = mContentType;
            return this;
        }

        public Builder setContentId(String mContentId) {
            this.contentId = mContentId;
            return this;
        }

        public Builder setCurrency(String mCurrency) {
            this.currency = mCurrency;
            return this;
        }

        public Builder setNumItems(int mNumItems) {
            this.numItems = mNumItems;
            return this;
        }

        public Builder setPrice(double mPrice) {
            this.price = mPrice;
            return this;
        }

        public Builder setCouponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        /**
         * Takes the builder's current values, so later setter calls on the same builder do not
         * change params already built.
         */
        public FacebookEventParams build() {
            return new FacebookEventParams(this);
        }
    }
}
