package zalvotia.event.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.BinaryMessenger;
import zalvotia.event.user.flutter.TkbFlutterActivity;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;

/** Plays the Dart side of the Flutter home: opens it as the app does and calls the native methods on the
 *  channel tkb://zalvotia.vn/main, arguments as a one-element list holding a map. */
public final class Flutter {
    public static final String CHANNEL = "tkb://zalvotia.vn/main";

    private Flutter() {
    }

    /** The Flutter home, opened by the app's own openHomeNew. */
    public static TkbFlutterActivity home() {
        TkbFlutterHelperKt.openHomeNew(RuntimeEnvironment.getApplication(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (TkbFlutterActivity) Screens.start(intent);
    }

    public static BinaryMessenger.Reply call(TkbFlutterActivity home, String method, Map<String, Object> args) {
        List<Object> arguments = new ArrayList<>();
        arguments.add(args == null ? new java.util.HashMap<String, Object>() : new java.util.HashMap<>(args));
        BinaryMessenger.Reply reply = home.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .callFromDart(CHANNEL, method, arguments);
        Screens.settle();
        return reply;
    }
}
