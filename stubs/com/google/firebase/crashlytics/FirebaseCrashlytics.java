// Stand-in for Firebase Crashlytics (not served; Google's servers can't be reached): keeps the recorded exceptions
// in memory (read by tests through getRecordedExceptionsForTest); log lines and custom keys go nowhere; sends no
// report.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> exceptions = new ArrayList<>();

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

    public void log(String message) {
    }

    public void setCustomKey(String key, String value) {
    }

    public synchronized List<Throwable> getRecordedExceptionsForTest() {
        return new ArrayList<>(exceptions);
    }
}
