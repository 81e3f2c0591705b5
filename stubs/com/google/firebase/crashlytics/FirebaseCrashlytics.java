// Stand-in for Firebase Crashlytics (not served; Google's servers can't be reached): keeps the recorded exceptions,
// log lines and custom keys in memory (read by tests through the *ForTest members); sends no report.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> exceptions = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            exceptions.add(throwable);
        }
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized List<Throwable> getRecordedExceptionsForTest() {
        return new ArrayList<>(exceptions);
    }

    public synchronized List<String> getLogsForTest() {
        return new ArrayList<>(logs);
    }

    public synchronized Map<String, String> getCustomKeysForTest() {
        return new HashMap<>(customKeys);
    }
}
