package vn.weldalia.sdk.analytic.utils;

import java.util.concurrent.ThreadFactory;

import vn.weldalia.sdk.Logger;

/** Names the threads it makes and logs what they throw instead of letting it reach the app. */
public class AutoHandleExceptionThreadFactory implements ThreadFactory {
    private final String mThreadName;

    public AutoHandleExceptionThreadFactory(String threadName) {
        mThreadName = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mThreadName);
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.e(t.getName() + ": " + e);
            }
        });
        return thread;
    }
}
