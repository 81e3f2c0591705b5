package zalvotia.event.user.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalvotia.backend.Backend;
import zalvotia.event.user.R;
import zalvotia.event.user.Screens;
import zalvotia.event.user.utils.ToastUtils;

/** What the account tests share: the text of the app's toast, the code the stand-in "texted", a result handed
 *  back to the screen that asked for it. */
final class Account {
    /**
     * Holds only static helpers.
     */
    private Account() {
    }

    /** The message of the app's own popup toast last put up, or "" (its window can't be shown without a
     *  window token under Robolectric, so its text is read). */
    static String toast() {
        if (ToastUtils.toastError == null) {
            return "";
        }
        return ((TextView) ToastUtils.toastError.getContentView().findViewById(R.id.tvErrorToast)).getText().toString();
    }

    static void clearToast() {
        // The field is static, so it outlives a test. Each setUp clears it, or a later test would
        // read an earlier test's toast.
        ToastUtils.toastError = null;
    }

    /** The next screen this one started, past the intents that name no screen (the permission request). */
    static Activity next(Activity from) {
        // Settle first so pending work has started its screens before the queues are read.
        Screens.settle();
        while (true) {
            // Screens may be started through the activity or through the application context, so
            // both queues are checked, the activity's first. Each read consumes one intent.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(from.getApplication()).getNextStartedActivity();
            }
            if (intent == null) {
                // Returns null when no screen was started. The loop always ends, because every
                // pass takes an intent or returns.
                return null;
            }
            if (intent.getComponent() != null) {
                // Intents without a component are skipped: they name no screen.
                return Screens.start(intent);
            }
        }
    }

    /** The OTPs the stand-in sent, oldest first: {phone, code, used, ...}. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> otps(Backend backend) {
        // Gives an empty list when no OTP was ever sent. The list is built from the map's values
        // in the map's own iteration order.
        Map<String, Object> otps = (Map<String, Object>) backend.data().getOrDefault("otps", Map.of());
        return new ArrayList<>((java.util.Collection<Map<String, Object>>) (java.util.Collection<?>) otps.values());
    }

    static Map<String, Object> lastOtp(Backend backend) {
        List<Map<String, Object>> all = otps(backend);
        // Throws IndexOutOfBoundsException when no OTP has been sent.
        return all.get(all.size() - 1);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        Screens.settle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    /** Starts the screen the caller asked a result of, and returns [the request, the started screen]. */
    static Object[] startForResult(Activity from) {
        // Takes the very next intent without skipping component-less ones. It is kept so deliver
        // can answer that same request.
        Intent request = shadowOf(from).getNextStartedActivity();
        return new Object[]{request, Screens.start(request)};
    }

    /** Hands the finished screen's result back to the caller. */
    static void deliver(Activity caller, Intent request, Activity finished) {
        // Passes back the result code and intent the finished screen set.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.settle();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> user(Backend backend, String email) {
        for (Map<String, Object> user : (List<Map<String, Object>>) backend.get("users")) {
            if (email.equals(user.get("email"))) {
                return user;
            }
        }
        // Null when no user has that email. A null email argument throws NullPointerException.
        return null;
    }
}
