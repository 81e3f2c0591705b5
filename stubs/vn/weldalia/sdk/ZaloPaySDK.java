// Stand-in for the ZaloPay SDK (not published): a billing stand-in that never takes money and never reports an
// order paid on its own. payOrder answers unpaid: PAYMENT_APP_NOT_FOUND when the ZaloPay app is not installed;
// when it is, the app is opened and the order waits for the user's return (onResult), which ends it canceled.
// Only a test's own setNextResultForTest(...) makes the next order end otherwise (paid, canceled or an error).
package vn.weldalia.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import vn.weldalia.sdk.listeners.PayOrderListener;

public class ZaloPaySDK {
    private static final String ZALOPAY_PACKAGE = "vn.com.vng.zalopay";
    private static final ZaloPaySDK INSTANCE = new ZaloPaySDK();

    private Environment environment;
    private String pendingTransToken;
    private PayOrderListener pendingListener;
    private TestResult nextResultForTest;

    private ZaloPaySDK() {
    }

    public static ZaloPaySDK getInstance() {
        return INSTANCE;
    }

    /** The app's id only addresses ZaloPay's servers, which this stand-in doesn't reach. */
    public static void init(int appId, Environment environment) {
        synchronized (INSTANCE) {
            INSTANCE.environment = environment;
        }
    }

    public void payOrder(Activity activity, String zpTransToken, String redirectUrl, PayOrderListener listener) {
        TestResult result;
        boolean waitForApp = false;
        synchronized (this) {
            if (environment == null) {
                throw new IllegalStateException("ZaloPaySDK.init(appId, environment) was not called");
            }
            result = nextResultForTest;
            nextResultForTest = null;
            if (result == null && isZaloPayInstalled(activity)) {
                pendingTransToken = zpTransToken;
                pendingListener = listener;
                waitForApp = true;
            }
        }
        if (result != null) {
            result.deliver(zpTransToken, listener);
        } else if (waitForApp) {
            Intent open = activity.getPackageManager().getLaunchIntentForPackage(ZALOPAY_PACKAGE);
            if (open != null) {
                activity.startActivity(open);
            }
        } else {
            listener.onPaymentError(ZaloPayError.PAYMENT_APP_NOT_FOUND, zpTransToken, null);
        }
    }

    /** The user came back from the ZaloPay app (through the order's redirect link): the waiting order ends. */
    public void onResult(Intent intent) {
        String transToken;
        PayOrderListener listener;
        TestResult result;
        synchronized (this) {
            transToken = pendingTransToken;
            listener = pendingListener;
            result = nextResultForTest;
            pendingTransToken = null;
            pendingListener = null;
            if (listener != null) {
                nextResultForTest = null;
            }
        }
        if (listener == null) {
            return;
        }
        if (result != null) {
            result.deliver(transToken, listener);
        } else {
            listener.onPaymentCanceled(transToken, null);
        }
    }

    public void navigateToZaloPayOnStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ZALOPAY_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ZALOPAY_PACKAGE)));
        }
    }

    /** For tests only: how the next order ends (paid, canceled or an error) instead of unpaid. */
    public synchronized void setNextResultForTest(TestResult result) {
        nextResultForTest = result;
    }

    private static boolean isZaloPayInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(ZALOPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** An order's outcome set by a test. */
    public static final class TestResult {
        private final String transactionId;
        private final ZaloPayError error;

        private TestResult(String transactionId, ZaloPayError error) {
            this.transactionId = transactionId;
            this.error = error;
        }

        public static TestResult paid(String transactionId) {
            if (transactionId == null) {
                throw new NullPointerException("transactionId");
            }
            return new TestResult(transactionId, null);
        }

        public static TestResult canceled() {
            return new TestResult(null, null);
        }

        public static TestResult error(ZaloPayError error) {
            return new TestResult(null, error);
        }

        void deliver(String transToken, PayOrderListener listener) {
            if (transactionId != null) {
                listener.onPaymentSucceeded(transactionId, transToken, null);
            } else if (error != null) {
                listener.onPaymentError(error, transToken, null);
            } else {
                listener.onPaymentCanceled(transToken, null);
            }
        }
    }
}
