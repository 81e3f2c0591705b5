/*
 * Holds string constants for one tracking integration, with event names in the nested Event class
 * and parameter keys in the nested Params class.
 */
package zalvotia.event.user.utils.tracking;

public class AppflyerEventConstants {
    public static class Event {
        public static final String VIEW_CONTENT = "content_view";
    }

    public static class Params {
        public static final String BRAND = "brand";
        public static final String APP_ID = "af_id";
        public static final String ITEMS_LIST = "items";
        public static final String VARIANT = "variant";
        public static final String DEV_KEY = "dev_key";
    }
}
