package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

import zalvotia.event.user.R;

/**
 * Helpers of the older event screens: the user's session and settings kept in the app's shared preferences
 * ({@code R.string.preferences_key}), network state, and formatting.
 */
public class GeneralMethods {
    /**
     * The stored time (ms) after which the access token must be refreshed.
     */
    private static final String TIME_REFRESH_TOKEN = "timeRefreshToken";
    /**
     * What {@link #getIntSharedPreference} answers for a key that was never stored.
     */
    private static final int NO_INT_VALUE = -2;

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preferences_key), Context.MODE_PRIVATE);
    }

    public static void saveSharedPreference(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringSharedPreference(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static void saveIntSharedPreference(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntSharedPreference(Context context, String key) {
        return getSharedPreferences(context).getInt(key, NO_INT_VALUE);
    }

    public static void saveLongSharedPreference(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    private static long getLongSharedPreference(Context context, String key) {
        return getSharedPreferences(context).getLong(key, 0);
    }

    public static void saveBooleanSharedPreference(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Remembers when the access token just received expires.
     *
     * @param expiresIn the token's lifetime in seconds
     */
    public static void setRefreshToken(Context context, long expiresIn) {
        saveLongSharedPreference(context, TIME_REFRESH_TOKEN, System.currentTimeMillis() + expiresIn * 1000);
    }

    /**
     * @return true when the user is signed in and the access token has expired, so it must be refreshed first
     */
    public static boolean checkTimeRefreshToken(Context context) {
        String accessToken = getStringSharedPreference(context, "accessToken");
        if (accessToken == null || accessToken.length() == 0) {
            return false;
        }
        return System.currentTimeMillis() >= getLongSharedPreference(context, TIME_REFRESH_TOKEN);
    }

    /**
     * Forgets the signed-in user.
     */
    public static void logOut(Context context) {
        getSharedPreferences(context).edit()
                .remove("accessToken")
                .remove("refresh_token")
                .remove("token_type")
                .remove("issued")
                .remove("expires")
                .remove("expires_in")
                .remove(TIME_REFRESH_TOKEN)
                .remove("id")
                .remove("email")
                .remove("firstName")
                .remove("lastName")
                .remove("avatar")
                .remove("culture")
                .remove("connectedWithFacebook")
                .remove("emailVerified")
                .remove("passwordSet")
                .apply();
    }

    /**
     * @return the language the requests ask for ("vi", "en", ...)
     */
    public static String getCulture() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A Gson that leaves out Realm's own fields.
     */
    public static Gson getGson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void shareEvent(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * @return the number on two digits ("05")
     */
    public static String pad(int number) {
        return number >= 10 ? String.valueOf(number) : "0" + number;
    }

    /**
     * @return the amount with '.' between thousands, followed by the currency ("150.000 VND")
     */
    public static String getPrice(double value, String currency) {
        DecimalFormat df = new DecimalFormat("###,###");
        String price = df.format(value).replaceAll(",", ".");
        if ("THB".equals(currency)) {
            currency = "บาท";
        }
        return price + " " + currency;
    }

    /**
     * @return how long ago the date was ("5 minutes ago")
     */
    public static String relativeTimeToString(Context context, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
