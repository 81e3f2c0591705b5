package zalvotia.event.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.BinaryMessenger;
import zalvotia.event.user.flutter.TkbFlutterActivity;

/** Plays the Dart side of the Flutter home: opens it as the app starts and calls the native methods on the
 *  channel tkb://zalvotia.vn/main, arguments as a one-element list holding a map. */
public final class Flutter {
    /**
     * Must equal the channel name the app listens on, or calls are never delivered.
     */
    public static final String CHANNEL = "tkb://zalvotia.vn/main";

    private Flutter() {
    }

    /** The Flutter home reached from the launcher by a returning user (onboarding done, location allowed),
     *  through the splash, which fetches remote config. */
    public static TkbFlutterActivity home() {
        ZalvoTiaApplication app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        app.getSharePref().isFirstTimeUse().put(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Screens.launch();
        // started() skips the activities opened on the way, and start() runs the home.
        TkbFlutterActivity home = (TkbFlutterActivity) Screens.start(Screens.started(TkbFlutterActivity.class));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the test's calls open
        }
        return home;
    }

    public static BinaryMessenger.Reply call(TkbFlutterActivity home, String method, Map<String, Object> args) {
        List<Object> arguments = new ArrayList<>();
        // The args are copied so the app may change them, and null becomes an empty map. The list
        // has exactly one element, matching what the Dart side sends.
        arguments.add(args == null ? new java.util.HashMap<String, Object>() : new java.util.HashMap<>(args));
        BinaryMessenger.Reply reply = home.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callFromDart(CHANNEL, method, arguments);
        // Lets the network calls the method starts get their answers before the reply is returned.
        Screens.settle();
        return reply;
    }
}
