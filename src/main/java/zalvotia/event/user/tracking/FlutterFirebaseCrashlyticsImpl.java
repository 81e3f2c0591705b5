/*
 * onMethodCall accepts only the recordError method. It normalises the arguments with argumentsOf,
 * turns each value into a non-null string with stringOf, rebuilds the Dart stack with stackOf, and
 * replies success(null) once the exception is recorded. Missing values become empty strings, so a
 * call without arguments still records an error, with an empty message.
 */
package zalvotia.event.user.tracking;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The native half of the Dart side's Crashlytics ("Crashlytics#recordError"): records the Dart error, with its
 * Dart stack, as a non-fatal exception in Firebase Crashlytics.
 */
public class FlutterFirebaseCrashlyticsImpl implements MethodChannel.MethodCallHandler {

    public static final String METHOD_RECORD_ERROR = "Crashlytics#recordError";

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!METHOD_RECORD_ERROR.equals(call.method)) {
            result.notImplemented();
            return;
        }
        Map<String, Object> arguments = argumentsOf(call);
        String exception = stringOf(arguments.get("exception"));
        String reason = stringOf(arguments.get("reason"));
        String information = stringOf(arguments.get("information"));

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // With exception "StateError" and reason "during build", the message is "StateError. Error
        // thrown during build."; with an empty reason it is the exception text alone.
        FlutterError error = new FlutterError(reason.isEmpty() ? exception : exception + ". Error thrown " + reason + ".");
        // Replaces this handler's Java stack with the Dart frames, so the report shows where the
        // error arose in Dart.
        error.setStackTrace(stackOf(arguments.get("stackTraceElements")));
        if (!reason.isEmpty()) {
            crashlytics.setCustomKey("flutter_error_reason", "thrown " + reason);
        }
        if (!information.isEmpty()) {
            crashlytics.log(information);
        }
        crashlytics.recordException(error);
        result.success(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> argumentsOf(MethodCall call) {
        Object arguments = call.arguments;
        // Arguments may come as a map or wrapped in a list; for a non-empty list, its first
        // element is used.
        if (arguments instanceof List && !((List<?>) arguments).isEmpty()) {
            arguments = ((List<?>) arguments).get(0);
        }
        if (arguments instanceof Map) {
            return (Map<String, Object>) arguments;
        }
        // Anything else yields an empty map, so every lookup gives null, which stringOf turns into
        // an empty string.
        return new java.util.HashMap<>();
    }

    private static StackTraceElement[] stackOf(Object elements) {
        List<StackTraceElement> stack = new ArrayList<>();
        if (elements instanceof List) {
            for (Object element : (List<?>) elements) {
                if (!(element instanceof Map)) {
                    continue;
                }
                Map<?, ?> frame = (Map<?, ?>) element;
                String className = stringOf(frame.get("class"));
                String method = stringOf(frame.get("method"));
                String file = stringOf(frame.get("file"));
                // Stays 0 when the line is absent or not a number: "12" gives 12, while "" throws
                // and is ignored.
                int line = 0;
                try {
                    line = Integer.parseInt(stringOf(frame.get("line")));
                } catch (NumberFormatException ignored) {
                    // no line number
                }
                // stringOf never returns null, which StackTraceElement requires for the class and
                // method names; a frame without a class is named Dart.
                stack.add(new StackTraceElement(className.isEmpty() ? "Dart" : className, method, file, line));
            }
        }
        return stack.toArray(new StackTraceElement[0]);
    }

    private static String stringOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** A Dart error, as Crashlytics records it. */
    public static final class FlutterError extends Exception {
        public FlutterError(String message) {
            super(message);
        }
    }
}
