// Stand-in for the ZaloPay SDK's own logger (the SDK is not published): writes to android.util.Log.
package vn.weldalia.sdk;

import android.util.Log;

public final class Logger {
    private static final String TAG = "ZaloPaySDK";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
