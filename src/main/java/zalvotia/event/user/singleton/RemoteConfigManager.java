/*
 * Holds the app's remotely tunable settings in one shared instance and fills them from Firebase
 * Remote Config, falling back to values kept in SharePref_ or to bundled string resources.
 * getRemoteConfig fetches and activates the remote values, then passes each key's raw string to a
 * setter or setup method that either stores and applies it or, when it is empty, restores the last
 * stored copy or a built-in default. JSON-valued keys are parsed into model objects through
 * GeneralMethods.transformJsonStringToObject, and a parse that yields null leaves the previous
 * object in place. A failed fetch runs setAllConfigFromLocal instead, so the getters still return
 * usable values. The SharePref_ instance must be supplied through setSharePref before any of this
 * runs, because almost every setter reads or writes it.
 */
package zalvotia.event.user.singleton;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.CouponInformation;
import zalvotia.event.user.models.DeepLinkSettings;
import zalvotia.event.user.models.FacebookSettings;
import zalvotia.event.user.models.InfoDirectPage;
import zalvotia.event.user.models.ListCountriesSettings;
import zalvotia.event.user.models.MomoConfigSettings;
import zalvotia.event.user.models.Policy;
import zalvotia.event.user.models.RemoteConfigKey;
import zalvotia.event.user.models.RemoteEventSettings;
import zalvotia.event.user.models.RemoteProfileSetting;
import zalvotia.event.user.models.RemoteTabBarSetting;
import zalvotia.event.user.models.VoucherNoteInformation;
import zalvotia.event.user.models.WelcomeInfo;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.CountryUtils;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.SharePref_;

public class RemoteConfigManager {
    /**
     * Built-in defaults that getters return until a setter replaces them; the setters parse these
     * numbers from config text.
     */
    private int dayForRefundATM = 7;
    private int dayForRefundCreditCard = 45;
    private String termAndPolicyLink;
    /**
     * Reload intervals are kept as doubles because their setters parse with Double.parseDouble;
     * the initial 15 and 60 hold only until the matching setter runs.
     */
    private double intervalReloadOrder = 15;
    private double intervalReloadTicketDetail = 60;
    private String contactUsJsonString;
    private String helpItemJsonString;
    private String legalCheckoutJsonString;
    /**
     * Starting labels used before setAtmString or setCreditCardString run; the fallback branches
     * of those setters take their text from string resources instead.
     */
    private String atmString = "atm";
    private String creditCardString = "credit-card";
    private static RemoteConfigManager sInstance;
    /**
     * Obtained once, when the singleton is built; getRemoteConfig and the refreshing getters for
     * seat maps, login setting and white lists all read the values active in this object.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Must be injected through setSharePref before getRemoteConfig or any string setter is called,
     * since those dereference it without a null check.
     */
    private SharePref_ sharePref;

    private WelcomeInfo welcomeInfo;

    private CouponInformation couponInformation;

    private RemoteProfileSetting remoteProfileSetting;

    private RemoteEventSettings remoteEventSettings;

    private VoucherNoteInformation voucherNoteInformation;

    private InfoDirectPage introDirectPage;

    private FacebookSettings facebookSettings;

    private DeepLinkSettings deepLinkSettings;

    /**
     * Parsed from the force_open_web_view key into the same model type as the deep link settings,
     * but kept separately and exposed through getForeOpenWebView.
     */
    private DeepLinkSettings foreOpenWebView;

    private RemoteTabBarSetting remoteTabBarSetting;

    /**
     * Boxed so it can stay null until a payment_method value containing a Momo section has been
     * parsed; getUseSdk turns that null into false.
     */
    private Boolean useSdk;

    private int enableDotInMovie;

    private static final int DEFAULT_TIMEOUT = 5;

    private ListCountriesSettings countriesSettings;

    private boolean isBigEvent = false;
    private String bigEventId = "";

    String seatMapOverview;
    String seatMapDetail;
    private String loginSetting;
    /**
     * Remains null until a short link white list has been parsed from JSON without error.
     */
    private HashMap<String, String> shortLinkWhiteList;
    private String captchaWhiteList;
    /**
     * Supplies the preference store that the setters use as a persistent cache between remote
     * fetches.
     */
    public void setSharePref(SharePref_ value) {
        this.sharePref = value;
    }

    /**
     * Creates the instance on first use and returns the same object afterwards; the nested setup
     * methods go back through this accessor, so they all write into this one instance.
     */
    public static RemoteConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManager();
        }
        return sInstance;
    }

    private RemoteConfigManager() {

    }

    /**
     * Read from application resources when the instance is constructed, so the application object
     * must exist before the first getInstance call; setApiKey and setApiSecret may replace both
     * later.
     */
    private String apiKey = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.app_api_key);
    private String apiSecret = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.app_api_secret);

    public int getDayForRefundATM() {
        return dayForRefundATM;
    }

    /**
     * Non-empty input is saved to preferences and used; empty or null input uses the saved value,
     * and "7" when nothing is saved. For example, "" with "10" saved gives 10, while "" with
     * nothing saved gives 7.
     */
    public void setDayForRefundATM(String dayForRefundATM) {
        if (dayForRefundATM != null && !dayForRefundATM.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.dayForRefundATM().put(dayForRefundATM);
        } else {
            if (sharePref.dayForRefundATM().getOr("").isEmpty()) {
                dayForRefundATM = ("7");
            } else {
                dayForRefundATM = sharePref.dayForRefundATM().getOr("");
            }
        }
        // Integer.parseInt throws NumberFormatException on text that is not a whole number, so the
        // remote value must be a plain integer string.
        this.dayForRefundATM = Integer.parseInt(dayForRefundATM);
    }

    public int getDayForRefundCreditCard() {
        return dayForRefundCreditCard;
    }

    /**
     * Same store-or-fallback flow as the ATM refund days, with "45" as the last resort; "" with
     * nothing saved yields 45.
     */
    public void setDayForRefundCreditCard(String dayForRefundCreditCard) {
        if (dayForRefundCreditCard != null && !dayForRefundCreditCard.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.dayForRefundCreditCard().put(dayForRefundCreditCard);
        } else {
            if (sharePref.dayForRefundCreditCard().getOr("").isEmpty()) {
                dayForRefundCreditCard = ("45");
            } else {
                dayForRefundCreditCard = sharePref.dayForRefundCreditCard().getOr("");
            }
        }
        this.dayForRefundCreditCard = Integer.parseInt(dayForRefundCreditCard);
    }

    public String getTermAndPolicyLink() {
        return termAndPolicyLink;
    }

    /**
     * Falls back first to the saved link and then to the webview_movie_term_policy string
     * resource, so the field is never left empty once this has run.
     */
    public void setTermAndPolicyLink(String termAndPolicyLink) {
        if (termAndPolicyLink != null && !termAndPolicyLink.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.linkTermMovie().put(termAndPolicyLink);
        } else {
            if (sharePref.linkTermMovie().getOr("").isEmpty()) {
                termAndPolicyLink = (ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.webview_movie_term_policy));
            } else {
                termAndPolicyLink = sharePref.linkTermMovie().getOr("");
            }
        }
        this.termAndPolicyLink = termAndPolicyLink;
    }

    public double getIntervalReloadOrder() {
        return intervalReloadOrder;
    }

    public double getIntervalReloadTicketDetail() {
        return intervalReloadTicketDetail;
    }

    /**
     * Non-empty text is saved and parsed as a double; otherwise the saved text is used, or "15"
     * when none exists, so "" on a fresh install yields 15.0.
     */
    public void setIntervalReloadOrder(String intervalReloadOrder) {
        if (intervalReloadOrder != null && !intervalReloadOrder.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.intervalReloadOrder().put(intervalReloadOrder);
        } else {
            if (sharePref.intervalReloadOrder().getOr("").isEmpty()) {
                intervalReloadOrder = ("15");
            } else {
                intervalReloadOrder = sharePref.intervalReloadOrder().getOr("");
            }
        }
        this.intervalReloadOrder = Double.parseDouble(intervalReloadOrder);
    }

    /**
     * Follows the same flow as the order interval; with empty input and nothing saved the fallback
     * text is "15", which replaces the initial 60.
     */
    public void setIntervalReloadTicketDetail(String intervalReloadTicketDetail) {
        if (intervalReloadTicketDetail != null && !intervalReloadTicketDetail.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.intervalReloadTicketDetail().put(intervalReloadTicketDetail);
        } else {
            if (sharePref.intervalReloadTicketDetail().getOr("").isEmpty()) {
                intervalReloadTicketDetail = ("15");
            } else {
                intervalReloadTicketDetail = sharePref.intervalReloadTicketDetail().getOr("");
            }
        }
        this.intervalReloadTicketDetail = Double.parseDouble(intervalReloadTicketDetail);
    }

    public String getContactUsString() {
        return contactUsJsonString;
    }

    /**
     * Keeps the contact-us JSON as raw text; empty input restores the saved copy or, if none, the
     * contact_Us_Json_String resource.
     */
    public void setContactUsString(String contactUsString) {
        if (contactUsString != null && !contactUsString.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.contactUsJsonString().put(contactUsString);
        } else {
            if (sharePref.contactUsJsonString().getOr("").isEmpty()) {
                contactUsString = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.contact_Us_Json_String);
            } else {
                contactUsString = sharePref.contactUsJsonString().getOr("");
            }
        }
        this.contactUsJsonString = contactUsString;
    }

    public String getAtmString() {
        return atmString;
    }

    /**
     * The resource fallback applies only when both the input and the saved value are empty.
     */
    public void setAtmString(String atmString) {
        if (atmString != null && !atmString.isEmpty()) {
            sharePref.atmString().put(atmString);
        } else {
            if (sharePref.atmString().getOr("").isEmpty()) {
                atmString = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.atm_string);
            } else {
                atmString = sharePref.atmString().getOr("");
            }
        }
        this.atmString = atmString;
    }

    public String getCreditCardString() {
        return creditCardString;
    }

    /**
     * Mirrors setAtmString, with the credit_card_string resource as the last fallback.
     */
    public void setCreditCardString(String creditCardString) {
        if (creditCardString != null && !creditCardString.isEmpty()) {
            sharePref.creditCardString().put(creditCardString);
        } else {
            if (sharePref.creditCardString().getOr("").isEmpty()) {
                creditCardString = ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.credit_card_string);
            } else {
                creditCardString = sharePref.creditCardString().getOr("");
            }
        }
        this.creditCardString = creditCardString;
    }

    public String getHelpItemJsonString() {
        return helpItemJsonString;
    }

    /**
     * Unlike the setters above, there is no resource default here, so with empty input and nothing
     * saved the field becomes "".
     */
    private void setHelpItemJsonString(String helpItemJsonString) {
        if (helpItemJsonString != null && !helpItemJsonString.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.helpItemJsonString().put(helpItemJsonString);
        } else {
            helpItemJsonString = sharePref.helpItemJsonString().getOr("");
        }
        this.helpItemJsonString = helpItemJsonString;
    }

    public String getLegalCheckoutJsonString() {
        return legalCheckoutJsonString;
    }

    /**
     * Same flow as the help items: no bundled default, so the result can be an empty string.
     */
    public void setLegalCheckoutJsonString(String legalCheckoutJsonString) {
        if (legalCheckoutJsonString != null && !legalCheckoutJsonString.isEmpty()) {
            //noinspection ConstantConditions
            sharePref.legalCheckoutJsonString().put(legalCheckoutJsonString);
        } else {
            legalCheckoutJsonString = sharePref.legalCheckoutJsonString().getOr("");
        }
        this.legalCheckoutJsonString = legalCheckoutJsonString;
    }

    public WelcomeInfo getWelcomeInfo() {
        return welcomeInfo;
    }

    public void setWelcomeInfo(WelcomeInfo welcomeInfo) {
        this.welcomeInfo = welcomeInfo;
    }
    public CouponInformation getCouponInformation() {
        return couponInformation;
    }

    public void setCouponInformation(CouponInformation couponInformation) {
        this.couponInformation = couponInformation;
    }

    public RemoteProfileSetting getRemoteProfileSetting() {
        return remoteProfileSetting;
    }

    public void setRemoteProfileSetting(RemoteProfileSetting remoteProfileSetting) {
        this.remoteProfileSetting = remoteProfileSetting;
    }

    public RemoteEventSettings getRemoteEventSettings() {
        return remoteEventSettings;
    }

    public void setRemoteEventSettings(RemoteEventSettings remoteEventSettings) {
        this.remoteEventSettings = remoteEventSettings;
    }

    public FacebookSettings getFacebookSettings() {
        return facebookSettings;
    }

    public void setFacebookSettings(FacebookSettings facebookSettings) {
        this.facebookSettings = facebookSettings;
    }

    public DeepLinkSettings getDeepLinkSettings() {
        return deepLinkSettings;
    }

    public DeepLinkSettings getForeOpenWebView() {
        return foreOpenWebView;
    }

    public void setDeepLinkSettings(DeepLinkSettings deepLinkSettings) {
        this.deepLinkSettings = deepLinkSettings;
    }

    public void setForceOpenWebView(DeepLinkSettings deepLinkSettings) {
        this.foreOpenWebView = deepLinkSettings;
    }

    public RemoteTabBarSetting getRemoteTabBarSetting() {
        return remoteTabBarSetting;
    }

    public void setRemoteTabBarSetting(RemoteTabBarSetting remoteTabBarSetting) {
        this.remoteTabBarSetting = remoteTabBarSetting;
    }

    public VoucherNoteInformation getVoucherNoteInformation() {
        return voucherNoteInformation;
    }

    public void setVoucherNoteInformation(VoucherNoteInformation voucherNoteInformation) {
        this.voucherNoteInformation = voucherNoteInformation;
    }

    /**
     * Maps an unset flag to false, so callers never receive null.
     */
    public Boolean getUseSdk() {
        return useSdk == null ? false : useSdk;
    }

    public void setUseSdk(Boolean mUseSdk) {
        this.useSdk = mUseSdk;
    }

    public ListCountriesSettings getCountriesSettings() {
        return countriesSettings;
    }
    public void setCountriesSettings(ListCountriesSettings mCountriesSettings) {
        this.countriesSettings = mCountriesSettings;
    }
    /**
     * Callback for getRemoteConfig: onSuccess comes after every remote key has been applied,
     * onFailure after the local fallback values have been loaded.
     */
    public interface OnGetRemoteConfigListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * A fetch timeout of 10 seconds and a minimum fetch interval of 0 mean each call asks the
     * server rather than reusing a recently fetched result. Once the values are active, every key
     * is read and routed to its setter in a fixed order, and listener may be null.
     */
    public void getRemoteConfig(Activity activity, OnGetRemoteConfigListener listener) {
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setFetchTimeoutInSeconds(10)
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        // Passing the activity scopes both listeners to it, so the Tasks API drops them when that
        // activity stops.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // An unsuccessful task also reaches the failure listener below, which
                        // loads the local values and reports onFailure, so this path only needs to
                        // stop.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // getString returns an empty string for keys that have no remote or
                        // default value, which sends each setter into its fallback branch.
                        RemoteConfigManager.getInstance().setDayForRefundCreditCard(firebaseRemoteConfig.getString("day_refund_movie_credit_card"));
                        RemoteConfigManager.getInstance().setDayForRefundATM(firebaseRemoteConfig.getString("day_refund_movie_atm"));
                        RemoteConfigManager.getInstance().setTermAndPolicyLink(firebaseRemoteConfig.getString("link_term_and_policy_movie"));
                        RemoteConfigManager.getInstance().setIntervalReloadOrder(firebaseRemoteConfig.getString("interval_reload_order"));
                        RemoteConfigManager.getInstance().setIntervalReloadTicketDetail(firebaseRemoteConfig.getString("interval_reload_ticket_detail"));
                        RemoteConfigManager.getInstance().setContactUsString(firebaseRemoteConfig.getString("contact_us"));
                        RemoteConfigManager.getInstance().setCreditCardString(firebaseRemoteConfig.getString("credit_card_string"));
                        RemoteConfigManager.getInstance().setAtmString(firebaseRemoteConfig.getString("atm_string"));
                        // The identity key carries JSON; the API key and secret are replaced only
                        // when the whole nested Android key section is present, otherwise the
                        // resource values remain.
                        String identity = firebaseRemoteConfig.getString("identity");
                        RemoteConfigKey remoteConfigKey = GeneralMethods.transformJsonStringToObject(identity, RemoteConfigKey.class);
                        if (remoteConfigKey != null && remoteConfigKey.getRemoteConfigKeyData() != null && remoteConfigKey.getRemoteConfigKeyData().getRemoteConfigAndroidKey() != null) {
                            Logger.Debug("getApiKey: " + remoteConfigKey.getRemoteConfigKeyData().getRemoteConfigAndroidKey().getApiKey());
                            RemoteConfigManager.getInstance().setApiKey(remoteConfigKey.getRemoteConfigKeyData().getRemoteConfigAndroidKey().getApiKey());
                            RemoteConfigManager.getInstance().setApiSecret(remoteConfigKey.getRemoteConfigKeyData().getRemoteConfigAndroidKey().getApiSecret());
                        }
                        RemoteConfigManager.getInstance().setHelpItemJsonString(firebaseRemoteConfig.getString("profile_screen_help_items"));
                        RemoteConfigManager.getInstance().setLegalCheckoutJsonString(firebaseRemoteConfig.getString("legal_checkout_docs"));

                        // Each setup method below skips empty text, or substitutes a default, and
                        // keeps the earlier object when parsing yields null.
                        String profileSetting = firebaseRemoteConfig.getString("profile_setting");
                        setupProfileSetting(profileSetting);


                        String facebookSetting = firebaseRemoteConfig.getString("facebook_setting");
                        setupRemoteFacebookSettings(facebookSetting);

                        String deeplinkSetting = firebaseRemoteConfig.getString("deeplink_setting");
                        setupDeepLinkSettings(deeplinkSetting);

                        String forceOpenWebView = firebaseRemoteConfig.getString("force_open_web_view");
                        setupForceOpenWebView(forceOpenWebView);

                        String tabbarSetting = firebaseRemoteConfig.getString("tabbar_setting");
                        setupRemoteTabBarSettings(tabbarSetting);

                        // getBoolean returns false when the key is absent, so a missing flag
                        // clears the big event state.
                        boolean isBigEvent = firebaseRemoteConfig.getBoolean(BIG_EVENT);
                        setBigEventT72023(isBigEvent);

                        String bigEventId = firebaseRemoteConfig.getString(BIG_EVENT_ID);
                        setBigEventId(bigEventId);

                        String welcomeInformationSetting = firebaseRemoteConfig.getString("welcome_information");
                        setupWelcomeInformation(welcomeInformationSetting);

                        String welcomeCouponSetting = firebaseRemoteConfig.getString("promo_information");
                        setupCouponInformation(welcomeCouponSetting);


                        String eventSetting = firebaseRemoteConfig.getString("event_setting");
                        setupRemoteEventSettings(eventSetting);

                        String voucherNoteSettings = firebaseRemoteConfig.getString("voucher_note");
                        setupVoucherNoteSettings(voucherNoteSettings);

                        String useSdkSettings = firebaseRemoteConfig.getString("payment_method");
                        setupUseSdkSettings(useSdkSettings);


                        String countryCodeSetting = firebaseRemoteConfig.getString("country_code");
                        setupCountryList(countryCodeSetting);

                        //policy
                        String policyjson=firebaseRemoteConfig.getString("policy");
                        // The policy JSON is parsed without an emptiness check; only a non-null
                        // result replaces the stored policy.
                        setupPolicyJSON(policyjson);

                        String introDirectPageJSON = firebaseRemoteConfig.getString("intro_direct_page_local");
                        setIntroDirectJsonString(introDirectPageJSON);

                        // Seat map JSON is stored as raw text; getSeatMapOverview and
                        // getSeatMapDetail later re-read these same keys.
                        String seatMapOverviewJson = firebaseRemoteConfig.getString("seat_map_overview_v300524");
                        setSeatMapOverviewJsonString(seatMapOverviewJson);

                        String seatMapDetailJson = firebaseRemoteConfig.getString("seat_map_detail_v300524");
                        setSeatMapDetailJsonString(seatMapDetailJson);

                        String loginSettingJson = firebaseRemoteConfig.getString("login_setting_2");
                        setLoginSettingJsonString(loginSettingJson);

                        String shortLinkWhiteListJson = firebaseRemoteConfig.getString("short_link_white_list");
                        setupShortLinkWhiteList(shortLinkWhiteListJson);

                        String tkbCaptchaWhiteListJson = firebaseRemoteConfig.getString("tkb_captcha_white_list");
                        setupTkbCaptchaWhiteList(tkbCaptchaWhiteListJson);

                        // onSuccess is reached only when the task succeeded and every setter above
                        // has run.
                        if(listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Fall back to cached or default values when the fetch fails
                        setAllConfigFromLocal();
                        if(listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }
    /**
     * Declared static, so it writes through getInstance rather than this; empty text and failed
     * parses keep the previous profile setting.
     */
    private static void setupProfileSetting(String profileSetting){
        if(TextUtils.isEmpty(profileSetting)){
            return;
        }
        RemoteProfileSetting remoteProfileSetting = GeneralMethods.transformJsonStringToObject(profileSetting, RemoteProfileSetting.class);
        if(remoteProfileSetting!=null) {
            RemoteConfigManager.getInstance().setRemoteProfileSetting(remoteProfileSetting);
        }
    }

    /**
     * Empty text returns at once, which is why setAllConfigFromLocal calling it with "" leaves
     * welcomeInfo unchanged.
     */
    private void setupWelcomeInformation(String welcomeInformationSetting){
        if(TextUtils.isEmpty(welcomeInformationSetting)){
            return;
        }
        WelcomeInfo welcomeInfo = GeneralMethods.transformJsonStringToObject(welcomeInformationSetting, WelcomeInfo.class);
        if(welcomeInfo!=null) {
            RemoteConfigManager.getInstance().setWelcomeInfo(welcomeInfo);
        }
    }

    /**
     * Same pattern as the welcome information: only a non-null parse result replaces the coupon
     * information.
     */
    private void setupCouponInformation(String couponInformationSetting){
        if(TextUtils.isEmpty(couponInformationSetting)){
            return;
        }

        CouponInformation couponInformation= GeneralMethods.transformJsonStringToObject(couponInformationSetting,CouponInformation.class);
        if(couponInformation!=null){
            RemoteConfigManager.getInstance().setCouponInformation(couponInformation);
        }
    }

    /**
     * Leaves the event settings unchanged on empty text or a null parse result.
     */
    private void setupRemoteEventSettings(String eventSetting){
        if(TextUtils.isEmpty(eventSetting)){
            return;
        }

        RemoteEventSettings remoteEventSettings = GeneralMethods.transformJsonStringToObject(eventSetting, RemoteEventSettings.class);
        if(remoteEventSettings!=null) {
            RemoteConfigManager.getInstance().setRemoteEventSettings(remoteEventSettings);
        }
    }

    /**
     * Voucher note settings change only when the JSON parses to a non-null object.
     */
    private void setupVoucherNoteSettings(String voucherNote){
        if(TextUtils.isEmpty(voucherNote)){
            return;
        }

        VoucherNoteInformation voucherNoteInformation = GeneralMethods.transformJsonStringToObject(voucherNote, VoucherNoteInformation.class);
        if(voucherNoteInformation!=null) {
            RemoteConfigManager.getInstance().setVoucherNoteInformation(voucherNoteInformation);
        }
    }

    /**
     * Takes the flag from the Momo section of the payment method JSON; if that section is missing,
     * useSdk keeps its previous value, which is null on first use.
     */
    private void setupUseSdkSettings(String useSdk){
        if(TextUtils.isEmpty(useSdk)){
            return;
        }

        MomoConfigSettings momoConfigSettings = GeneralMethods.transformJsonStringToObject(useSdk, MomoConfigSettings.class);
        if(momoConfigSettings!=null&&momoConfigSettings.getMomo()!=null) {
            RemoteConfigManager.getInstance().setUseSdk(momoConfigSettings.getMomo().getUseSdk());
        }
    }

    /**
     * The policy field is declared below its accessors; it stays null until setupPolicyJSON parses
     * a policy.
     */
    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public Policy getPolicy() {
        return policy;
    }

    private Policy policy;

    private void setupPolicyJSON(String policy) {
       Policy policy1 = GeneralMethods.transformJsonStringToObject(policy, Policy.class);
        if (policy1 != null) {
            RemoteConfigManager.getInstance().setPolicy(policy1);
        }
    }

    /**
     * Raw intro direct page JSON, filled by setIntroDirectJsonString during getRemoteConfig.
     */
    String introDirectJson ;

    /**
     * Returns "" instead of null, so callers can parse or test the text without a null check.
     */
    public String  getIntroDirectJsonString(){
        return introDirectJson == null?"":introDirectJson;
    }

    /**
     * Exposes the shared Remote Config object so other code can read keys that have no dedicated
     * getter.
     */
    public FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Re-reads the active remote value on each call, then runs it through the store-or-fallback
     * setter so the saved copy is used when the remote text is empty.
     */
    public String  getSeatMapOverview(){
        String seatMapOverviewJson = firebaseRemoteConfig.getString("seat_map_overview_v300524");
        // Writes the raw JSON to the log at error level under the SeatMapLog tag on every call.
        android.util.Log.e("SeatMapLog", seatMapOverviewJson);

        setSeatMapOverviewJsonString(seatMapOverviewJson);
        return seatMapOverview;
    }
    /**
     * Same refresh-then-return flow as the overview, using the detail key and its own saved copy.
     */
    public String  getSeatMapDetail(){
        String seatMapDetailJson = firebaseRemoteConfig.getString("seat_map_detail_v300524");
        android.util.Log.e("SeatMapLog", seatMapDetailJson);
        setSeatMapDetailJsonString(seatMapDetailJson);
        return seatMapDetail;
    }

    /**
     * Empty or null input uses the value saved under introDirectJsonString; non-empty input is
     * kept in memory only, with nothing written to preferences here.
     */
    private void setIntroDirectJsonString(String introDirectJson) {
        this.introDirectJson = (introDirectJson == null || introDirectJson.isEmpty()) ? sharePref.introDirectJsonString().getOr("") : introDirectJson;
    }

    /**
     * Non-empty JSON is saved and used; otherwise the saved copy, or "", becomes the field's
     * value.
     */
    public void setSeatMapOverviewJsonString(String introDirectJson) {
        if (introDirectJson != null && !introDirectJson.isEmpty()) {
            sharePref.seatMapOverviewJsonString().put(introDirectJson);
        } else {
            introDirectJson = sharePref.seatMapOverviewJsonString().getOr("");
        }
        this.seatMapOverview = introDirectJson;
    }
    /**
     * Same store-or-fallback flow as the overview, kept under the detail preference key.
     */
    public void setSeatMapDetailJsonString(String introDirectJson) {
        if (introDirectJson != null && !introDirectJson.isEmpty()) {
            sharePref.seatMapDetailJsonString().put(introDirectJson);
        } else {
            introDirectJson = sharePref.seatMapDetailJsonString().getOr("");
        }
        this.seatMapDetail = introDirectJson;
    }
    /**
     * The field ends up with either the remote text or the saved text, which may be "".
     */
    public void setLoginSettingJsonString(String loginSettingJsonString) {
        if (loginSettingJsonString != null && !loginSettingJsonString.isEmpty()) {
            sharePref.loginSettingJsonString().put(loginSettingJsonString);
        } else {
            loginSettingJsonString = sharePref.loginSettingJsonString().getOr("");
        }
        this.loginSetting = loginSettingJsonString;
    }

    /**
     * Picks the remote or saved JSON the same way as the other string setters, then parses it into
     * a string-to-string map.
     */
    public void setupShortLinkWhiteList(String shortLinkWhiteListJsonString) {
        if (shortLinkWhiteListJsonString != null && !shortLinkWhiteListJsonString.isEmpty()) {
            sharePref.shortLinkWhiteListJsonString().put(shortLinkWhiteListJsonString);
        } else {
            shortLinkWhiteListJsonString = sharePref.shortLinkWhiteListJsonString().getOr("");
        }
        if (shortLinkWhiteListJsonString != ""){
            try {
                // A TypeToken carries the HashMap<String, String> type, because generic type
                // arguments are erased at runtime and Gson would otherwise not know the value
                // types.
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                Gson gson = new Gson();
                shortLinkWhiteList = gson.fromJson(shortLinkWhiteListJsonString, type);
            } catch (Exception ex) {
                Log.e("RemoteConfigManager", "setupShortLinkWhiteList: " + ex.getMessage());
            }
        }
    }

    /**
     * Keeps the captcha white list as raw text, saving non-empty remote text and otherwise
     * restoring the saved copy.
     */
    public void setupTkbCaptchaWhiteList(String tkbCaptchaWhiteListJsonString) {
        if (tkbCaptchaWhiteListJsonString != null && !tkbCaptchaWhiteListJsonString.isEmpty()) {
            sharePref.captchaWhiteListJsonString().put(tkbCaptchaWhiteListJsonString);
        } else {
            tkbCaptchaWhiteListJsonString = sharePref.captchaWhiteListJsonString().getOr("");
        }
        if (tkbCaptchaWhiteListJsonString != ""){
            try {
                captchaWhiteList = tkbCaptchaWhiteListJsonString;
            } catch (Exception ex) {
                Log.e("RemoteConfigManager", "setupShortLinkWhiteList: " + ex.getMessage());
            }
        }
    }

    /**
     * Refreshes captchaWhiteList from the active remote value but returns the remote text itself,
     * so with an empty remote value the caller gets "" even when a saved copy was loaded into the
     * field.
     */
    public String getCaptchaWhiteListJsonString(){
        String tkbCaptchaWhiteListJsonString = firebaseRemoteConfig.getString("tkb_captcha_white_list");
        setupTkbCaptchaWhiteList(tkbCaptchaWhiteListJsonString);
        return tkbCaptchaWhiteListJsonString;
    }

    /**
     * Re-reads the active remote value, reparses it, and returns the resulting map, which may be
     * null if no parse has ever succeeded.
     */
    public HashMap<String, String> getShortLinkWhiteList(){
        String shortLinkWhiteListJsonString = firebaseRemoteConfig.getString("short_link_white_list");
        setupShortLinkWhiteList(shortLinkWhiteListJsonString);
        return shortLinkWhiteList;
    }

    /**
     * Updates loginSetting through the store-or-fallback setter, but returns the raw remote text,
     * which can be "" when the saved copy is what was applied.
     */
    public String  getLoginSettingJsonString(){
        String loginSettingJsonString = firebaseRemoteConfig.getString("login_setting_2");
        setLoginSettingJsonString(loginSettingJsonString);
        return loginSettingJsonString;
    }

    /**
     * Parses intro direct page JSON into an InfoDirectPage and replaces the current one only for a
     * non-null result.
     */
    private void setupDirectPageJSON  (String jsonString) {
        InfoDirectPage intoDirectPage = GeneralMethods.transformJsonStringToObject(jsonString, InfoDirectPage.class);
        if (intoDirectPage != null) {
            RemoteConfigManager.getInstance().setIntroDirectPage(intoDirectPage);
        }
    }

    public void setIntroDirectPage(InfoDirectPage introDirectPage){
        this.introDirectPage = introDirectPage;
    }

    public InfoDirectPage getInfoDirectPage() {
        return introDirectPage;
    }

    /**
     * Empty text installs the default bottom navigation settings from GeneralMethods. Any non-null
     * parse result then replaces what is stored, unless that result asks for the default tab bar.
     */
    private void setupRemoteTabBarSettings(String tabBarSettings) {
        if (TextUtils.isEmpty(tabBarSettings)) {
            RemoteTabBarSetting remoteTabBarSetting = GeneralMethods.transformJsonStringToObject(GeneralMethods.getDefaultBottomNavSettings(), RemoteTabBarSetting.class);
            RemoteConfigManager.getInstance().setRemoteTabBarSetting(remoteTabBarSetting);
        }
        RemoteTabBarSetting remoteTabBarSetting = GeneralMethods.transformJsonStringToObject(tabBarSettings, RemoteTabBarSetting.class);
        if (remoteTabBarSetting != null) {
            // When the remote setting sets showDefaultTabbar, the default bottom navigation JSON
            // is parsed and stored in place of the remote layout.
            if (remoteTabBarSetting.isShowDefaultTabbar()) {
                remoteTabBarSetting = GeneralMethods.transformJsonStringToObject(GeneralMethods.getDefaultBottomNavSettings(), RemoteTabBarSetting.class);
                RemoteConfigManager.getInstance().setRemoteTabBarSetting(remoteTabBarSetting);
            } else {
                RemoteConfigManager.getInstance().setRemoteTabBarSetting(remoteTabBarSetting);
            }
        }
    }

    /**
     * With empty text, settings are built from the fanpage_url and fanpage_scheme resources, so
     * setAllConfigFromLocal always leaves a usable Facebook setting. Otherwise the parsed object
     * replaces the old one only when it is non-null.
     */
    private void setupRemoteFacebookSettings(String facebookSetting) {
        if (TextUtils.isEmpty(facebookSetting)) {
            FacebookSettings facebookSettings = new FacebookSettings();
            facebookSettings.setFanpageUrl(ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.fanpage_url));
            facebookSettings.setFanpageSchemeAndroid(ZalvoTiaApplication.getInstance().getApplicationContext().getString(R.string.fanpage_scheme));
            RemoteConfigManager.getInstance().setFacebookSettings(facebookSettings);
            return;
        }
        FacebookSettings facebookSettings = GeneralMethods.transformJsonStringToObject(facebookSetting, FacebookSettings.class);
        if (facebookSettings != null) {
            RemoteConfigManager.getInstance().setFacebookSettings(facebookSettings);
        }
    }

    /**
     * Deep link settings change only for non-empty JSON that parses to a non-null object.
     */
    private void setupDeepLinkSettings(String deeplinkSetting) {
        if (TextUtils.isEmpty(deeplinkSetting)) {
            return;
        }
        DeepLinkSettings deepLinkSettings = GeneralMethods.transformJsonStringToObject(deeplinkSetting, DeepLinkSettings.class);
        if (deepLinkSettings != null) {
            RemoteConfigManager.getInstance().setDeepLinkSettings(deepLinkSettings);
        }
    }
    /**
     * Stores its result through setForceOpenWebView, separate from the deep link settings,
     * although it uses the same model type.
     */
    private void setupForceOpenWebView(String forceOpenWebView) {
        if (TextUtils.isEmpty(forceOpenWebView)) {
            return;
        }
        DeepLinkSettings deepLinkSettings = GeneralMethods.transformJsonStringToObject(forceOpenWebView, DeepLinkSettings.class);
        if (deepLinkSettings != null) {
            RemoteConfigManager.getInstance().setForceOpenWebView(deepLinkSettings);
        }
    }

    /**
     * Empty text or JSON that fails to parse both fall back to the full country list built locally
     * by CountryUtils.
     */
    private void setupCountryList(String countryCode) {
        // Built before the emptiness check, so the local list is available to both fallback
        // branches.
        ListCountriesSettings getListCountries = CountryUtils.getAllCountries(ZalvoTiaApplication.getInstance().getApplicationContext());
        if(TextUtils.isEmpty(countryCode)){
            RemoteConfigManager.getInstance().setCountriesSettings(getListCountries);
            return;
        }
        ListCountriesSettings countrySetting = GeneralMethods.transformJsonStringToObject(countryCode, ListCountriesSettings.class);
        if (countrySetting != null) {
            RemoteConfigManager.getInstance().setCountriesSettings(countrySetting);
        } else {
            RemoteConfigManager.getInstance().setCountriesSettings(getListCountries);
        }
    }

    /**
     * Passing "" to each setter drives it into its fallback branch, which restores saved values or
     * resource defaults. The tab bar receives the default navigation JSON directly, and the
     * country list is rebuilt from local data. Object settings whose setup returns early on empty
     * text keep their previous values.
     */
    private void setAllConfigFromLocal() {
        RemoteConfigManager.getInstance().setDayForRefundCreditCard("");
        RemoteConfigManager.getInstance().setDayForRefundATM("");
        RemoteConfigManager.getInstance().setTermAndPolicyLink("");
        RemoteConfigManager.getInstance().setIntervalReloadOrder("");
        RemoteConfigManager.getInstance().setContactUsString("");
        RemoteConfigManager.getInstance().setCreditCardString("");
        RemoteConfigManager.getInstance().setAtmString("");
        RemoteConfigManager.getInstance().setHelpItemJsonString("");
        RemoteConfigManager.getInstance().setLegalCheckoutJsonString("");
        RemoteConfigManager.getInstance().setupWelcomeInformation("");
        RemoteConfigManager.getInstance().setupCouponInformation("");
        RemoteConfigManager.getInstance().setupRemoteFacebookSettings("");
        RemoteConfigManager.getInstance().setupRemoteTabBarSettings(GeneralMethods.getDefaultBottomNavSettings());
        RemoteConfigManager.getInstance().setCountriesSettings(CountryUtils.getAllCountries(ZalvoTiaApplication.getInstance().getApplicationContext()));

    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * An empty or null key falls back to the value saved in preferences, which may be "", instead
     * of keeping the resource value read at construction.
     */
    public void setApiKey(String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            this.apiKey = sharePref.apiKey().getOr("");
        } else {
            this.apiKey = apiKey;
        }
    }

    public String getApiSecret() {
        return apiSecret;
    }

    /**
     * Same fallback rule as setApiKey, applied to the secret.
     */
    public void setApiSecret(String apiSecret) {
        if (apiSecret == null || apiSecret.isEmpty()) {
            this.apiSecret = sharePref.apiSecret().getOr("");
        } else {
            this.apiSecret = apiSecret;
        }
    }

    /**
     * Remote Config key names for the big event flag and id, also used as preference keys.
     */
    private static final String BIG_EVENT = "is_big_event";
    private static final String BIG_EVENT_ID = "big_event_id";

    /**
     * The in-memory field is what isBigEventT72023 returns to callers.
     */
    private void setBigEventT72023(boolean isBigEvent) {
        sharePref.getSharedPreferences().edit().putBoolean(BIG_EVENT, isBigEvent);
        this.isBigEvent = isBigEvent;
    }

    /**
     * The id kept in memory here is what getBigEventId returns; it is "" until getRemoteConfig has
     * run or when the key has no value.
     */
    private void setBigEventId(String bigEventId) {
        sharePref.getSharedPreferences().edit().putString(BIG_EVENT, bigEventId);
        this.bigEventId = bigEventId;
    }

    public boolean isBigEventT72023() {
        return isBigEvent;
    }

    public String getBigEventId() {
        return bigEventId;
    }
}
