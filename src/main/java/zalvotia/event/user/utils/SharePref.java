/*
 * Declares each stored preference with its type and the default returned before anything is
 * written. AndroidAnnotations' @SharedPref pairs this interface with SharePref_, which exposes the
 * typed accessors used at runtime. UNIQUE scope keeps every value in one file named after the
 * interface, the same "SharePref" name SharePref_ opens. The entries group into notice and token
 * state, SETTING values, USER details and SHORTLINK allow lists.
 */
package zalvotia.event.user.utils;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface SharePref {

    /**
     * Holds the JSON string array of notice IDs that NoticeUtils reads and rewrites.
     */
    @DefaultString("")
    String noticesItemRead();

    @DefaultInt(0)
    int notificationId();

    @DefaultString("")
    String tboxAccessToken();

    @DefaultString("")
    String refreshToken();

    /**
     * Key userId is separate from the userID key under USER because keys are case-sensitive; both
     * default to -1.
     */
    @DefaultLong(-1)
    long userId();

    @DefaultLong(0)
    long timeRefreshToken();

    @DefaultInt(0)
    int typeCountry();

    @DefaultString("")
    String languageCode();

    @DefaultBoolean(false)
    boolean isViewAccount();

    @DefaultString("")
    String listKeyWordSearch();

    @DefaultBoolean(false)
    boolean isFirstTimeUse();

    @DefaultString("")
    String tokenFireBase();

    //SETTING
    @DefaultString("")
    String notificationJson();

    @DefaultString("")
    String linkTermMovie();

    @DefaultString("")
    String deviceSignature();

    @DefaultString("")
    String deviceToken();

    @DefaultString("")
    String apiKey();

    @DefaultString("")
    String apiSecret();

    @DefaultString("")
    String dayForRefundATM();

    @DefaultString("")
    String dayForRefundCreditCard();

    @DefaultString("")
    String enableDotInMovie();

    /**
     * These interval and flag settings are strings defaulting to empty, so readers must parse them
     * and handle the empty case.
     */
    @DefaultString("")
    String intervalReloadOrder();

    @DefaultString("")
    String intervalReloadTicketDetail();

    @DefaultString("")
    String fanpageUrl();

    @DefaultString("")
    String contactUsJsonString();

    @DefaultString("")
    String atmString();

    @DefaultString("")
    String creditCardString();

    @DefaultString("")
    String helpItemJsonString();

    //USER
    @DefaultLong(-1)
    long userID();

    @DefaultString("")
    String userName();

    @DefaultString("")
    String userEmail();

    @DefaultString("")
    String userPhoneNumber();

    @DefaultLong(0)
    long lastActiveTime();

    @DefaultString("")
    String loginOTPToken();

    @DefaultString("")
    String loginPhoneNumber();

    @DefaultString("")
    String loginNextStep();

    @DefaultString("")
    String voucherNote();

    @DefaultString("")
    String introDirectJsonString();

    @DefaultString("")
    String seatMapOverviewJsonString();

    @DefaultString("")
    String seatMapDetailJsonString();


    @DefaultString("")
    String loginSettingJsonString();

    @DefaultString("")
    String legalCheckoutJsonString();

    //SHORTLINK
    @DefaultString("")
    String shortLinkWhiteListJsonString();

    @DefaultString("")
    String captchaWhiteListJsonString();
}
