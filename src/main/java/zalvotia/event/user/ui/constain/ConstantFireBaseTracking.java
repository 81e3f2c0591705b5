/*
 * Gathers string constants in one place for other classes to reference: parameter keys, fixed
 * parameter values, screen names, event names and two relative JSON file paths. No methods or
 * state exist here. Each field is a public static final String set from a literal, so it is a
 * compile-time constant that the Java compiler copies into every class that reads it. A changed
 * value therefore takes effect only in classes compiled again after the change.
 */
package zalvotia.event.user.ui.constain;

/**
 * Only static fields are declared, so callers reach every value through the class name, for
 * example ConstantFireBaseTracking.KEY_ITEMS.
 */
public class ConstantFireBaseTracking {
    // list of const string
    public static final String KEY_TYPE_STRING = "string";
    /**
     * KEY_TYPE_STRING and this constant hold type names as plain text ("string" and "array");
     * nothing in this class checks that any value matches the type it names.
     */
    public static final String KEY_TYPE_ARRAY = "array";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_QUANTITY = "quantity";
    public static final String KEY_PRICE = "price";
    public static final String KEY_VALUE = "value";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_ITEM_CATEGORY = "item_category";
    public static final String KEY_TRANSACTION_ID = "transaction_id";
    public static final String KEY_CHECKOUT_OPTION = "checkout_option";
    public static final String KEY_CHECKOUT_PYMT_GW = "pymt_gw";
    public static final String KEY_CHECKOUT_STEP = "checkout_step";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_EVENT_NAME_SIGNUP = "sign_up";
    public static final String KEY_EVENT_NAME_LOGIN = "login";
    public static final String KEY_EVENT_VALUE_FACEBOOK = "fb";
    public static final String KEY_EVENT_VALUE_EMAIL = "email";

    public static final String KEY_SCREEN_NAME = "screenname";
    public static final String VALUE_PREVIEW_SCREEN_BUY_BOX = "buybox";
    public static final String VALUE_PREVIEW_SCREEN_MOVIE_LIST_BY_CINE = "cinelist";
    public static final String KEY_METHOD = "method";

    /**
     * Numeric-looking defaults are kept as strings, so a receiver that needs a number must parse
     * them; for example VALUE_QUANTITY_DEFAULT is the text "1", not the int 1.
     */
    public static final String VALUE_DEFAULT = "0";
    public static final String VALUE_QUANTITY_DEFAULT = "1";
    /**
     * This step value has the same text as VALUE_QUANTITY_DEFAULT ("1"), so a comparison with
     * equals cannot tell which of the two constants produced a given "1".
     */
    public static final String VALUE_CHECKOUT_STEP_ORDER_CREATE = "1";
    public static final String VALUE_CHECKOUT_STEP_PROCESS = "2";
    public static final String VALUE_CHECKOUT_OPTION_FAIL = "fail";
    public static final String VALUE_CHECKOUT_OPTION_SUCCESS = "success";
    public static final String VALUE_ITEM_CATEGORY = "movie ticket";
    public static final String VALUE_ITEM_CATEGORY_POCKET = "pocket";
    public static final String VALUE_ITEM_CATEGORY_VOUCHER = "voucher";
    public static final String VALUE_CURRENCY = "VND";
    public static final String VALUE_GO="go";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_FINGER_PRINT = "fingerprint";
    public static final String KEY_OPM = "opm";
    public static final String KEY_IP="ip";
    public static final String KEY_ORDER_CODE="order_code";
    public static final String KEY_REVENUE="revenue";
    // list of event screen
    public static final String SPLASH_SCREEN = "splash";
    public static final String LIVE_STREAM_SCREEN = "video";
    public static final String PLAY_VIDEO = "videoplayer";
    public static final String MOVIE_SCREEN = "movie";
    public static final String MORE_SCREEN = "more";
    public static final String WEB_SCREEN = "web";
    public static final String VERIFY_OTP = "inputotp";
    public static final String LOGIN_PHONE = "inputphone";
    public static final String UPDATE_PROFILE = "profile";
    public static final String LOGIN_EMAIL = "loginticketbox";
    public static final String ASK_PERMISSION = "askpermission";
    public static final String NOTIFICATION_SCREEN = "noti";
    public static final String WELCOME_SCREEN = "welcome";
    public static final String LOCATION_SCREEN = "location";
    /**
     * Same text as TOP_UP_XU_SCREEN_NAME further down, so the two compare equal; of that pair,
     * only TOP_UP_XU_SCREEN_ID has a distinct value.
     */
    public static final String MOVIE_PAYMENT_SCREEN = "pymt";
    public static final String TICKET_SCREEN = "mytix";
    public static final String PAYMENT_GATEWAY_WEBVIEW = "pymtgw";
    public static final String EVENT_NAME_TRANSITION = "pageview";
    public static final String EVENT_SCREEN = "event";
    public static final String ARTICLE = "article";
    public static final String EVENT_DETAIL_SCREEN = "edp";
    public static final String MOVIE_DETAILS_SCREEN="mdp";
    public static final String EVENT_SEARCH_SCREEN="searchlist";
    public static final String MOVIE_SEAT_MAP_SCREEN="seatmap";
    public static final String POCKET_HISTORY_SCREEN="xuhistory";
    public static final String TICKET_INFO_SCREEN="tixinfo";
    public static final String LIST_MOVIE_BY_CINE_SCREEN="mvlistbycine";
    public static final String LIST_CINE_BY_MOVIE_SCREEN="cinelistbymv";
    public static final String POCKET_TICKET_ERROR_SCREEN="pocketdp";
    public static final String MOVIE_LIST_BANK_SCREEN="banklist";
    public static final String MOVIE_TICKET_DETAIL_SCREEN="tixdp";
    public static final String TOP_UP_XU_SCREEN_NAME="pymt";
    public static final String TOP_UP_XU_SCREEN_ID="xutopup";
    // list of voucher screen
    public static final String VOUCHER_DISCLAIMER_SCREEN="voucherdisclaimer";
    public static final String VOUCHER_INSTRUCTION_SCREEN="voucherinstruction";
    public static final String VOUCHER_LIST_SCREEN="voucherlist";
    /**
     * This constant and the next repeat MOVIE_SCREEN ("movie") and LIST_CINE_BY_MOVIE_SCREEN
     * ("cinelistbymv"), so by value these voucher screens match those screens.
     */
    public static final String VOUCHER_MOVIE_LIST_SCREEN="movie";
    public static final String VOUCHER_CINEMA_LIST_SCREEN="cinelistbymv";
    public static final String VOUCHER_PAYMENT_SUCCESS_SCREEN="successorder";
    public static final String VOUCHER_TICKET_DETAIL_SCREEN="voucherdp";


    /**
     * The checkout step event names line up with the step values above: this one ends in "1", like
     * VALUE_CHECKOUT_STEP_ORDER_CREATE, and EVENT_CHECKOUT_STEP_2 ends in "2", like
     * VALUE_CHECKOUT_STEP_PROCESS.
     */
    public static final String EVENT_CHECKOUT_STEP_1 = "checkout_step1";
    /**
     * Same text as KEY_METHOD ("method"), so either name yields an equal key.
     */
    public static final String TRACKING_PARAM_LOGIN_SIGNUP = "method";

    public static final String EVENT_CHECKOUT_STEP_2 = "checkout_step2";
    public static final String EVENT_NAME_ADD_TO_CARD="add_to_cart";
    public static final String EVENT_NAME_BEGIN_CHECKOUT="begin_checkout";
    public static final String EVENT_NAME_VIEW_CONTENT="view_content";
    public static final String EVENT_NAME_COMPLETE_PURCHASE="ecommerce_purchase";
    public static final String EVENT_NAME_PARAM_ID="id";
    public static final String EVENT_NAME_REMOVE_FROM_CARD="remove_from_cart";
    public static final String RATING = "rating";
    /**
     * Equal to RATING, so the two names are interchangeable as values.
     */
    public static final String EVENT_NAME_RATING="rating";
    public static final String EVENT_THANK_YOU_PAGE="thankyou";

    // file name
    public static  final String RULE_FILE_NAME = "TrackingRule/FireBaseTrackingRule.json";
    public static final String BOTTOM_NAV_DEFAULT_CONFIG = "BottomNavDefaultSettings/BottomNavDefaultSettings.json";

}
