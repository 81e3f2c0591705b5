/*
 * Sends analytics events and user properties to Firebase Analytics through one shared static
 * instance, which is taken from the given context by setInstance or, if that has not run, from the
 * application object on first use. action is the path every event takes: trackScreenName builds a
 * screen-view Bundle, and trackEvent turns a parameter map into a Bundle through toBundle before
 * handing it on. updateUserId and setUserProperty read the current user, language, location and ip
 * from the application object.
 */
package zalvotia.event.user.utils.tracking.ga4;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.constain.GeneralMethods;

/**
 * Google Analytics 4 events of the app, sent through Firebase Analytics.
 */
public final class GA4EventTrack {

    public static final String EVENT_SCREEN_VIEW = "screen_view";
    public static final String PARAM_SCREEN_NAME = "screen_name";
    public static final String PARAM_SCREEN_CLASS = "screen_class";

    /**
     * Every method reaches this through analytics(), never directly, so that it is filled in
     * before use.
     */
    private static FirebaseAnalytics analytics;

    private GA4EventTrack() {
    }

    /** Binds the tracker to the app (the given screen's application). */
    public static void setInstance(Context context) {
        // The application context is kept, so the static field does not hold on to the screen that
        // was passed in.
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    private static FirebaseAnalytics analytics() {
        if (analytics == null) {
            // This fallback lets events logged before any setInstance call still go out, as long
            // as the application instance exists.
            analytics = FirebaseAnalytics.getInstance(ZalvoTiaApplication.getInstance().getApplicationContext());
        }
        return analytics;
    }

    /** Logs the event {@code name} with {@code params}. */
    public static void action(String name, Bundle params) {
        // A null params becomes an empty Bundle, so callers may pass null.
        analytics().logEvent(name, params == null ? new Bundle() : params);
    }

    /** Sets the analytics user id to the logged-in user's id, or clears it after a logout. */
    public static void updateUserId() {
        long userId = ZalvoTiaApplication.getCurrentUserId();
        // An id of zero or below counts as logged out and clears the id with null; for example 42
        // becomes "42" and 0 becomes null.
        analytics().setUserId(userId > 0 ? String.valueOf(userId) : null);
    }

    /** Sets the user properties: language, location and ip. */
    public static void setUserProperty() {
        ZalvoTiaApplication application = ZalvoTiaApplication.getInstance();
        FirebaseAnalytics firebaseAnalytics = analytics();
        firebaseAnalytics.setUserProperty("language", GeneralMethods.getLanguageCode(application.getSharePref()));
        // A location of exactly (0, 0) counts as unknown, and then the earlier latitude and
        // longitude properties are left as they were.
        if (application.getLatitude() != 0 || application.getLongitude() != 0) {
            firebaseAnalytics.setUserProperty("latitude", String.valueOf(application.getLatitude()));
            firebaseAnalytics.setUserProperty("longitude", String.valueOf(application.getLongitude()));
        }
        // A null ip is skipped, so it leaves any earlier ip value in place.
        if (application.getIp() != null) {
            firebaseAnalytics.setUserProperty("ip", application.getIp());
        }
    }

    /** Logs a screen view of the Flutter page {@code screenName} ({@code className}). */
    public static void trackScreenName(String screenName, String className) {
        Bundle params = new Bundle();
        params.putString(PARAM_SCREEN_NAME, screenName);
        params.putString(PARAM_SCREEN_CLASS, className);
        action(EVENT_SCREEN_VIEW, params);
    }

    /** Logs the event {@code name} sent by the Flutter side, with its parameters. */
    public static void trackEvent(String name, Map<String, Object> params) {
        action(name, toBundle(params));
    }

    /**
     * Converts recursively and drops null values; a null map gives an empty Bundle.
     */
    private static Bundle toBundle(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            // Integer and Long become long, and other numbers become double; for example 3 is
            // stored as 3L and 2.5f as 2.5.
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                // Booleans are stored as the strings "true" or "false", not as boolean values.
                bundle.putString(key, value.toString());
            } else if (value instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> nested = (Map<String, Object>) value;
                bundle.putBundle(key, toBundle(nested));
            } else if (value instanceof List) {
                // Only the Map elements of a list are kept, each turned into a Bundle; for example
                // [{a: 1}, "x"] becomes a list of one Bundle.
                ArrayList<Bundle> items = new ArrayList<>();
                for (Object item : (List<?>) value) {
                    if (item instanceof Map) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> nested = (Map<String, Object>) item;
                        items.add(toBundle(nested));
                    }
                }
                bundle.putParcelableArrayList(key, items);
            } else {
                // Strings and any other type are stored as their toString().
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
