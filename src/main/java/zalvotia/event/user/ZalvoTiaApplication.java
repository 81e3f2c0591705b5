/*
 * Application subclass that sets up process-wide services at startup and then serves as a shared
 * hub for session state and screen navigation. onCreate sets the static instance and configures
 * the three API clients with the injected preferences. It registers itself on the process
 * lifecycle, so entering the foreground refreshes the public IP and going to the background
 * re-arms the welcome banner. It then starts a one-shot location fix, restores the web token
 * cookie, and creates the Flutter engine group and reCAPTCHA client. Afterwards, screens call
 * getInstance() to read user, location and language state and to open home, account, help, profile
 * and deep-link destinations.
 */
package zalvotia.event.user;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.flutter.embedding.engine.FlutterEngineGroup;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.core.ApiConfig;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.database.RealmDatabase;
import zalvotia.event.user.flutter.EngineBindings;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Event;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.about.ContactActivity_;
import zalvotia.event.user.ui.about.HelpWebViewActivity_;
import zalvotia.event.user.ui.about.InfoActivity_;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.event.EventWebViewActivity_;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.user.ChangeLanguageActivity_;
import zalvotia.event.user.ui.user.LoginWithTikiActivity_;
import zalvotia.event.user.ui.user.PdfViewerActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.SharePref_;

import vn.weldalia.sdk.Environment;
import vn.weldalia.sdk.ZaloPaySDK;

@EApplication
public class ZalvoTiaApplication extends MultiDexApplication implements LifecycleObserver {
    /**
     * Last known user email, held only in this static field; it starts empty and is not loaded
     * from preferences here.
     */
    private static String mEmailUser = "";

    public static String getEmailUser() {
        return mEmailUser;
    }

    public static void setEmailUser(String emailUser) {
        mEmailUser = emailUser;
    }

    /**
     * Assigned at the start of onCreate, so getInstance() returns null until the application
     * object has been created.
     */
    private static ZalvoTiaApplication mInstance;

    @Pref
    SharePref_ mSharePref;

    /**
     * Starts true, and disconnectListener sets it back to true whenever the process goes to the
     * background, so the banner may appear again after each return to the foreground.
     */
    private static boolean shouldShowWelcomeBanner = true;
    private static boolean isShowingWelcomeBanner;
    /**
     * Both coordinates stay 0.0 until a last known location or the first GPS update arrives
     * through setupLocationPermission.
     */
    private double longitude;
    private double latitude;
    private String ip;
    private LocationManager lm;
    private LocationListener locationListener;

    public EngineBindings engineBindings;
    /**
     * Created once in onCreate and shared across the process; engines spawned from one group share
     * resources.
     */
    public static FlutterEngineGroup engines;

    /**
     * Null until the asynchronous reCAPTCHA setup succeeds, and it stays null if that setup fails.
     */
    public RecaptchaTasksClient recaptchaTasksClient;

    private static boolean isAuthenticationApp = false;

    /**
     * -1 marks an unknown user; getCurrentUserId hides this value from callers.
     */
    private static long mUserId = -1;
    /**
     * One debounce timestamp shared by handleDeepLink, changeLanguage and editProfile, so a recent
     * tap on any of them counts against the others.
     */
    private long mLastClickTime;

    /**
     * Maps the -1 sentinel to 0, e.g. before login callers get 0, and after setUserId(42) they get
     * 42.
     */
    public static long getCurrentUserId() {
        if (mUserId == -1) {
            return 0;
        }
        return mUserId;
    }

    private boolean isOpenHomeFlutter = false;

    /**
     * Selects the home target in gotoHome: true opens the native MainActivity, false opens the
     * Flutter home.
     */
    private boolean isOldHome = false;

    private boolean isViewAccount = false;

    private boolean isOpenEditProfile = false;

    /**
     * Stored exactly as passed to saveUtm, not copied, so later changes made by the caller to that
     * map show through getUtm.
     */
    private HashMap<String,Object> utmParams;
    private Activity profileContext;

    public static void setUserId(long userId) {
        mUserId = userId;
    }

    public static boolean isAuthentication() {
        return isAuthenticationApp;
    }

    public static void setAuthentication(boolean isAuthentication) {
        isAuthenticationApp = isAuthentication;
    }

    public static synchronized ZalvoTiaApplication getInstance() {
        return mInstance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // be loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because initializeRecaptchaClient below calls
        // getInstance() and would otherwise get null.
        mInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        createService();
        RemoteConfigManager.getInstance().setSharePref(mSharePref);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // A stored value of -1, which is also the default when nothing is saved, leaves mUserId
        // unset, so a fresh install reports user id 0.
        long userId = mSharePref.userId().getOr(-1L);
        if (userId != -1) {
            setUserId(userId);
        }

        setupLocationPermission();
        RealmDatabase.setup(this);

        mirageCookies();

        // init engine group flutter
        engines = new FlutterEngineGroup(this);

        initializeRecaptchaClient();
        ZaloPaySDK.init(
                Integer.parseInt("0"),
                Environment.PRODUCTION
        );
    }

    /**
     * Looks through the cookie string for the domain for a part containing TBoxJWT; if there is
     * none and a non-empty access token is stored, it writes the token back as a cookie.
     * Exceptions thrown by CookieManager are caught, so startup continues.
     */
    private void mirageCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            String cookies = cookieManager.getCookie(".eventpass.example");
            boolean flag = false;
            // getCookie returns null when the domain has no cookies, and that case is treated the
            // same as the token cookie being absent.
            if (cookies != null) {
                String[] temp = cookies.split(";");
                for (String cookiePart : temp) {
                    if (cookiePart.contains("TBoxJWT")) {
                        flag = true;
                        break;
                    }
                }
            }
            // restore the token cookie for web views when it is missing
            String tboxJWT = mSharePref.tboxAccessToken().getOr("");
            if (!flag && !TextUtils.isEmpty(tboxJWT)) {
                GeneralMethods.saveTokenCookie(this, tboxJWT);
            }
        } catch (Exception e) {
            String exMess = e.getMessage();
            if (exMess != null && exMess.contains("webview")) {

            }
        }
    }

    /**
     * Requests no permission itself: it reads location only when fine-location access is already
     * granted, and otherwise latitude and longitude keep their current values.
     */
    public void setupLocationPermission() {
        lm = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                // The listener unregisters itself after the first fix, so each call takes only one
                // GPS update.
                lm.removeUpdates(locationListener);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Criteria criteria = new Criteria();
            // With enabledOnly set to false, getBestProvider may return a disabled provider, and
            // getLastKnownLocation can return null, which is checked below.
            Location location = lm.getLastKnownLocation(lm.getBestProvider(criteria, false));
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            // Asks GPS for updates at most every 2000 ms with no minimum distance; the listener
            // stops them after the first one.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, locationListener);
        }
    }

    private void createService() {
        ApiConfig apiConfig = ApiConfig.builder()
                .context(getApplicationContext())
                .baseUrl("https://api.eventpass.example/")
                .build();

        // All three clients get the same config and preferences, and they must be initialised
        // before any screen sends a request.
        ApiClient.getInstance().init(apiConfig, mSharePref);
        ApiClientMovie.getInstance().init(apiConfig, mSharePref);
        ApiClientLogin.getInstance().init(apiConfig, mSharePref);

    }


    /**
     * Called through the lifecycle adapter when the process comes to the foreground; it fetches
     * the public IP asynchronously, and ip keeps its old value (null at first) until a successful
     * response arrives.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void connectListener() {
        ApiClient.getNonJsonAPIService().getIP().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null body throws here and the exception is caught, which leaves ip
                        // unchanged.
                        ip = response.body().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.Debug(t.getMessage());
            }
        });
    }

    /**
     * Called when the process goes to the background; re-arming the flag lets the welcome banner
     * show again on the next foreground entry.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void disconnectListener() {
        shouldShowWelcomeBanner = true;
    }

    public static boolean getIsShowingWelcomeBanner() {
        return isShowingWelcomeBanner;
    }

    public static void setIsShowingWelcomeBanner(boolean isShowing) {
        isShowingWelcomeBanner = isShowing;
    }

    public static boolean shouldShowWelcomeBanner() {
        return shouldShowWelcomeBanner;
    }

    public static void setShouldShowWelcomeBanner(boolean shouldShow) {
        shouldShowWelcomeBanner = shouldShow;
    }

    public SharePref_ getSharePref() {
        return mSharePref;
    }

    /**
     * Returns the saved language code, or the device locale's language when none is saved, e.g.
     * nothing saved on a device set to English gives "en".
     */
    public String getCurrLanguage() {
        String curLanguage = mSharePref.languageCode().getOr("");
        if (TextUtils.isEmpty(curLanguage)) {
            curLanguage = Locale.getDefault().getLanguage();
        }
        return curLanguage;
    }

    public void gotoHome(Context context) {
        // The old home restarts MainActivity with CLEAR_TOP | NEW_TASK, which also works from a
        // non-activity context; isViewAccount is not reset in this branch.
        if (isOldHome)
            MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).start();
        else {
            isViewAccount = false;
            // Leaving for the Flutter home clears isViewAccount, as gotoMyTicket also does, so the
            // flag stays set only through gotoMyAccount or setViewAccount.
            TkbFlutterHelperKt.openHomeNew(context, "from_flutter");
        }
    }

    public void gotoMyTicket(Context context) {
        isViewAccount = false;
        TkbFlutterHelperKt.openMyTicket(context, "", "");
    }

    public void gotoMyAccount(Context context) {
        // The account flag is written both to preferences and to memory; the stored copy outlives
        // the process, while isViewAccount covers the current session.
        mSharePref.isViewAccount().put(true);
        isViewAccount = true;
        MainActivity_.intent(context)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .isViewAccount(true)
                .start();
    }

    public void viewPdf(Context context, String url, String header) {

        PdfViewerActivity_.intent(context)
                .url(url)
                .title(header)
                .start();
    }

    public void loginWithTiki(Context context) {
        LoginWithTikiActivity_
                .intent(context)
                .isCanGoBack(true)
                .start();
    }

    public boolean hasLoggedIn() {
        // Logged in means a non-empty access token is stored; an unset token reads as the empty
        // default and counts as logged out.
        return mSharePref.tboxAccessToken().getOr("") != null && !mSharePref.tboxAccessToken().getOr("").isEmpty();
    }

    private void initializeRecaptchaClient() {
        // Uses a 30000 ms timeout. On success the client is stored on the singleton; on failure
        // nothing is stored, so callers must check recaptchaTasksClient for null.
        Recaptcha.getTasksClient(
                this,
                getInstance().getApplicationContext().getString(R.string.recaptcha_key),
                /* timeout= */ 30000)
                .addOnSuccessListener(
                        recaptchaTasksClient -> getInstance().recaptchaTasksClient = recaptchaTasksClient)
                .addOnFailureListener(
                        exception -> {

                        });
    }

    public void openDeepLink(String url, Context context, boolean isApp) {
        // The literal text "null" is rejected along with null and empty input, so a stringified
        // missing value never reaches the link handler.
        if (url == null || url.isEmpty() || url.equals("null")) return;
        DeepLinkHubActivity.handleUniversalLink(
                Uri.parse(url), (Context) context, mSharePref,isApp
        );
    }

    /**
     * Compares the root activity of the most recent task with the Flutter activity, while
     * mainActivityIsLauncher compares that task's top activity; an empty task list gives false in
     * both.
     */
    public boolean flutterIsLauncher() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(1);
        if (recentTasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo currentTask = recentTasks.get(0);
        return currentTask.baseActivity.getClassName().equals(TkbFlutterActivity.class.getName());
    }

    public boolean mainActivityIsLauncher() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> recentTasks = am.getRunningTasks(1);
        if (recentTasks.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo currentTask = recentTasks.get(0);
        return currentTask.topActivity.getClassName().equals(MainActivity_.class.getName());
    }

    public void setOpenHomeFlutter(boolean isOpen) {
        isOpenHomeFlutter = isOpen;
        Log.e("DevDebug99999999999", "isOpenHomeFlutter = " + isOpen);
    }

    public boolean getOpenHomePage() {
        return isOpenHomeFlutter;
    }

    public void setOldHome(boolean isOldHome) {
        this.isOldHome = isOldHome;
        Log.e("DevDebug99999999999", "isOldHOme = " + isOldHome);
    }

    public boolean getOldHome() {
        return isOldHome;
    }

    public boolean isViewAccount() {
        return isViewAccount;
    }

    public void setProfileContext(Activity profileContext) {
        this.profileContext = profileContext;
    }

    public Activity getProfileContext() {
        return this.profileContext;
    }

    public void setViewAccount(boolean viewAccount) {
        isViewAccount = viewAccount;
    }

    public void openEventDetailV1(Context context, String eventId, String event, String url) {
        // Builds a minimal Event from the given text with both flags false and the given id, then
        // passes it with the URL to the event web view.
        Event detail = new Event(event, false, false);
        detail.setId(eventId);
        EventWebViewActivity_
                .intent(context)
                .event(detail)
                .url(url)
                .start();
    }

    public void saveUserInfo(LoginSuccessResponse info) {
        GeneralMethods.saveDataUserNewLoginFlow(info, getSharePref());
    }

    /**
     * Dispatches a help entry by type: "phone" dials data, "deep_link" routes through
     * handleDeepLink, and "web" opens a PDF or a web page; any other type does nothing. For "web",
     * context must be an Activity because of the transition call.
     */
    public void processHelpItem(String type, String data, String title, Context context) {
        switch (type) {
            case "phone":
                GeneralMethods.callPhone(context, data);
                break;
            case "deep_link":
                handleDeepLink(data, context);
                break;
            case "web":
                // Any language code other than "vi" falls back to "en".
                String lang = GeneralMethods.getLanguageCode(mSharePref).equals("vi") ? "vi" : "en";
                String newUrl;
                // A value ending in .pdf goes to the PDF viewer as given, without a lang
                // parameter.
                if (data.endsWith(".pdf")) {
                    PdfViewerActivity_
                            .intent(context)
                            .url(data)
                            .title(title)
                            .start();
                } else {
                    // Appends lang with & when a query string already exists and with ? otherwise,
                    // e.g. "page" becomes "page?lang=en" and "page?a=1" becomes
                    // "page?a=1&lang=vi".
                    if (data.contains("?"))
                        newUrl = MessageFormat.format("{0}&lang={1}", data, lang);
                    else
                        newUrl = MessageFormat.format("{0}?lang={1}", data, lang);
                    HelpWebViewActivity_
                            .intent(context)
                            .url(newUrl)
                            .title(title)
                            .start();
                }
                ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            default:
                break;
        }
    }

    private void handleDeepLink(String data, Context context) {
        // contact-us is tested before faq, so data containing both opens the contact screen, and
        // data containing neither does nothing. Both branches cast context to Activity.
        if (data.contains("contact-us")) {
            // A blocked tap returns before the timestamp is updated, so only accepted taps reset
            // it.
            if (GeneralMethods.isBlockClick(mLastClickTime)) return;
            mLastClickTime = SystemClock.elapsedRealtime();

            ContactActivity_
                    .intent(context)
                    .start();
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else if (data.contains("faq")) {
            if (GeneralMethods.isBlockClick(mLastClickTime)) return;
            mLastClickTime = SystemClock.elapsedRealtime();
            InfoActivity_
                    .intent(context)
                    .mode("Help Center")
                    .start();
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    /**
     * Opens the fan page in the Facebook app, using the scheme URL from remote config, when that
     * package is installed, and the web URL otherwise; a SecurityException when starting the
     * activity is ignored.
     */
    public void onOpenFanPageFBPressed(Context context) {
        Intent facebookIntent;
        try {
            // throws when the Facebook app is not installed
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigManager.getInstance().getFacebookSettings().getFanpageSchemeAndroid()));
        } catch (Exception e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigManager.getInstance().getFacebookSettings().getFanpageUrl()));
        }

        try {
            context.startActivity(facebookIntent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } catch (SecurityException ignored) {
        }
    }

    public void changeLanguage(Context context) {
        if (GeneralMethods.isBlockClick(mLastClickTime)) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        ChangeLanguageActivity_
                .intent(context)
                .start();
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    public void editProfile(Context context, String from) {
        if (GeneralMethods.isBlockClick(mLastClickTime)) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        // "another_account_page" opens the profile editor with back navigation disabled, and any
        // other source allows going back; from must not be null.
        if (from.equals("another_account_page"))
            UpdateUserProfileActivity_
                    .intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .isCanGoBack(false)
                    .start();
        else
            UpdateUserProfileActivity_
                    .intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .isCanGoBack(true)
                    .start();
        // The slide transition is applied only when the caller is MainActivity; other callers get
        // the default transition.
        if (context instanceof MainActivity) {
            ((MainActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }
    }

    public void setOpenEditProfile(boolean isOpenEditProfile) {
        this.isOpenEditProfile = isOpenEditProfile;
    }

    public boolean getOpenEditProfile(){
        return isOpenEditProfile;
    }

    public void saveUtm(HashMap<String,Object> params) {
        utmParams = params;
    }

    public HashMap<String,Object> getUtm() {
        return utmParams;
    }
}
