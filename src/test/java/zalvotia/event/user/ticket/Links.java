package zalvotia.event.user.ticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import zalvotia.event.user.Screens;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;

/** Opens a tbox:// link as Android hands it to the app, and follows what the hub starts: it opens the home first
 *  and the link's own screen 1.75 s later. */
final class Links {
    private Links() {
    }

    static Activity open(String link) {
        Activity hub = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHubActivity.class));
        // Two seconds of looper time covers the hub's 1.75 s delay. With less, only the home would
        // have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();
        return hub;
    }

    /** The first intent started from the activity (or the app) that names the type, waiting up to 10 s for the
     *  network's answers; null if none. */
    static Intent started(Activity from, Class<?> type) {
        // The limit is wall-clock time, not looper time, because the answers come on network
        // threads that run in real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent intent;
            // This drains every pending start. Intents for other classes are thrown away, so a
            // later call won't see them.
            while ((intent = next(from)) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    return intent;
                }
            }
            Screens.settle();
        }
        return null;
    }

    /** Settles until the condition holds (the network's answers come on other threads), at most 10 s. */
    static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // After 10 s this returns quietly even if the condition still fails. The caller's next
        // assertion reports the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Screens.settle();
        }
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Starts made through the application context are recorded on the application's shadow,
        // not the activity's.
        return intent != null ? intent : shadowOf(from.getApplication()).getNextStartedActivity();
    }
}
