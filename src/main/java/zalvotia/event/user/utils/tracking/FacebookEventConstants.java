/*
 * Constants shared by the event params and the tracker: the default currency code, the coupon
 * bundle key and a content type label.
 */
package zalvotia.event.user.utils.tracking;

public class FacebookEventConstants {
    public static class Params {
        public static final String DEFAULT_CURRENCY = "VND";
        public static final String COUPON_ID = "coupon_id";
    }

    public static class ContentType {
        public static final String MOVIE_TICKET = "movie ticket";
    }

    public static class Event {

    }
}
