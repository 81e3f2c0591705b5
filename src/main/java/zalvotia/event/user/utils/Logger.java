package zalvotia.event.user.utils;

import android.util.Log;

/**
 * App-wide log helper. {@link #Debug(String)} logs a message tagged with the calling class;
 * {@link #Spam()} logs which method was just entered (class, method and line of the caller).
 */
public final class Logger {

    private static final String TAG = "ZalvoTia";

    private Logger() {
    }

    public static void Debug(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void Spam() {
        StackTraceElement caller = caller();
        if (caller == null) {
            Log.v(TAG, "spam");
            return;
        }
        Log.v(callerTag(), caller.getMethodName() + "() line " + caller.getLineNumber());
    }

    private static String callerTag() {
        StackTraceElement caller = caller();
        if (caller == null) {
            return TAG;
        }
        String className = caller.getClassName();
        return TAG + ":" + className.substring(className.lastIndexOf('.') + 1);
    }

    private static StackTraceElement caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!element.getClassName().equals(Logger.class.getName())) {
                return element;
            }
        }
        return null;
    }
}
