package zalvotia.event.user.trackAnalytic;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen views and user actions of the older event screens, sent to analytics.
 */
public class TrackAnalyticUtils {

    /**
     * @param screenName the screen's name; when empty, the activity's class name
     */
    public static void trackScreen(Activity activity, String screenName) {
        if (screenName == null || screenName.length() == 0) {
            screenName = activity.getClass().getSimpleName();
        }
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
    }

    public static void trackCustomEvent(Activity activity, String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(activity).logEvent(category, bundle);
    }

    public static void track(Activity activity, String category, String action, String label) {
        trackCustomEvent(activity, category, action, label);
    }
}
