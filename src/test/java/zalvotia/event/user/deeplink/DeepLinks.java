package zalvotia.event.user.deeplink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import zalvotia.event.user.Screens;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;

/** Opens a link as Android hands it to the app (an ACTION_VIEW intent to DeepLinkHubActivity) and collects the
 *  screens the hub opens, in order, after its delay. */
final class DeepLinks {
    private DeepLinks() {
    }

    static List<Intent> open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains screens queued by earlier links or setup, so only this link's screens are
        // collected.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget what opened before
        }
        Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkHubActivity.class));
        // Waits past the hub's delay; with a shorter wait the hub may not have opened its screens
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.settle();
        List<Intent> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Putting each one at the front restores opening order, so the list ends with the last
            // screen opened.
            opened.add(0, next); // the latest comes first
        }
        return opened;
    }

    /** The last screen opened (the link's target; the Flutter home opens first under it). */
    static Intent target(String link) {
        List<Intent> opened = open(link);
        // Fails with an index error when the link opened nothing.
        return opened.get(opened.size() - 1);
    }

    static String route(Intent intent) {
        // Native screens are told apart by class; the Flutter host carries its route in params[0]
        // and its arguments in params[1].
        if (!TkbFlutterActivity.class.getName().equals(intent.getComponent().getClassName())) {
            return intent.getComponent().getClassName();
        }
        return intent.getStringArrayExtra("params")[0];
    }
}
