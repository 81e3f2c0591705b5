/*
 * Exercises the payment and store calls that the Flutter home screen answers, and checks what each
 * reply carries back to Dart. setUp starts the backend and opens the home activity before every
 * test, and pay wraps one channel call with or without a transaction token. The payment SDK is
 * scripted one result ahead of each call, and whether the payment app is installed decides if the
 * reply comes at once.
 */
package zalvotia.event.user.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.BinaryMessenger;
import vn.weldalia.sdk.ZaloPayError;
import vn.weldalia.sdk.ZaloPaySDK;
import zalvotia.backend.Backend;
import zalvotia.event.user.Flutter;
import zalvotia.event.user.Screens;
import zalvotia.event.user.ZalvoTiaApplication;

/** H2: the Flutter checkout pays an event booking with ZaloPay. */
@RunWith(RobolectricTestRunner.class)
public class ZaloPayTest {
    private ZalvoTiaApplication app;
    private TkbFlutterActivity home;

    @Before
    public void setUp() {
        Backend.start();
        app = (ZalvoTiaApplication) RuntimeEnvironment.getApplication();
        home = Flutter.home();
    }

    private BinaryMessenger.Reply pay(String token) {
        // A null token sends an empty argument map, because Map.of rejects null values.
        return Flutter.call(home, "payment_with_zalo_pay", token == null ? Map.of() : Map.of("zp_trans_token", token));
    }

    @Test
    public void withoutTheZaloPayAppTheOrderStaysUnpaidAndTheStoreOpens() {
        BinaryMessenger.Reply reply = pay("zp-token-1");
        assertTrue(reply.isReplied());
        assertEquals(false, reply.getResult()); // the Dart side offers the store

        Flutter.call(home, "goto_store_zalo_pay", Map.of("appName", "ZaloPay"));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=vn.com.vng.zalopay", store.getDataString());
    }

    @Test
    public void eachAnswerOfZaloPayReachesTheDartSide() {
        // Paid and canceled both reply true, while the app-not-found error replies false.
        ZaloPaySDK.getInstance().setNextResultForTest(ZaloPaySDK.TestResult.paid("zp-tx-1"));
        assertEquals(true, pay("zp-token-2").getResult());
        ZaloPaySDK.getInstance().setNextResultForTest(ZaloPaySDK.TestResult.canceled());
        assertEquals(true, pay("zp-token-3").getResult());
        ZaloPaySDK.getInstance().setNextResultForTest(ZaloPaySDK.TestResult.error(ZaloPayError.PAYMENT_APP_NOT_FOUND));
        assertEquals(false, pay("zp-token-4").getResult());
        assertEquals(true, pay(null).getResult()); // nothing to pay

        // with the ZaloPay app installed the order waits for the user's return from it
        PackageInfo zaloPay = new PackageInfo();
        zaloPay.packageName = "vn.com.vng.zalopay";
        // Registering the package with the shadow package manager turns the call from an immediate
        // reply into a pending one.
        shadowOf(app.getPackageManager()).installPackage(zaloPay);
        assertFalse(pay("zp-token-5").isReplied());
    }
}
