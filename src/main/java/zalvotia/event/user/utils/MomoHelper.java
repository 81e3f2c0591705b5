package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import zalvotia.event.user.R;
import zalvotia.event.user.models.momo.MomoPaymentOrder;

/**
 * Pays an order in the MoMo wallet app ("get token" flow of MoMo's partner SDK): the order's
 * request body goes to the MoMo app as the JSON_PARAM extra of its payment action, and MoMo
 * answers the activity with request code {@link #REQUEST_CODE_MOMO}.
 * When the MoMo app is not installed the user is told so and nothing is paid.
 */
public final class MomoHelper {
    public static final int REQUEST_CODE_MOMO = 1000;
    public static final String MOMO_PACKAGE = "com.mservice.momotransfer";
    public static final String ACTION_PAYMENT = "com.android.momo.PAYMENT";
    public static final String EXTRA_JSON_PARAM = "JSON_PARAM";

    private MomoHelper() {
    }

    public static void requestPayment(final Activity activity, final MomoPaymentOrder order) {
        // may be called from a web page's JavaScript bridge, off the main thread
        activity.runOnUiThread(() -> {
            if (!isMomoInstalled(activity)) {
                ToastUtils.showToastError(activity, true, activity.getString(R.string.no_install_app_momo),
                        activity.getString(R.string.understand_button));
                return;
            }
            activity.startActivityForResult(buildPaymentIntent(activity, order), REQUEST_CODE_MOMO);
        });
    }

    public static boolean isMomoInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(MOMO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent buildPaymentIntent(Context context, MomoPaymentOrder order) {
        Intent intent = new Intent(ACTION_PAYMENT);
        intent.setPackage(MOMO_PACKAGE);
        intent.putExtra(EXTRA_JSON_PARAM, buildRequestJson(context, order).toString());
        return intent;
    }

    static JSONObject buildRequestJson(Context context, MomoPaymentOrder order) {
        JSONObject json = new JSONObject();
        MomoPaymentOrder.MomoPaymentOrderData data = order.getData();
        try {
            if (data != null) {
                json.put("action", data.getAction());
                json.put("amount", data.getAmount());
                json.put("fee", data.getFee());
                json.put("description", data.getDescription());
                json.put("merchantcode", data.getMerchantCode());
                json.put("merchantname", data.getMerchantName());
                json.put("merchantnamelabel", data.getMerchantNameLabel());
                json.put("orderId", data.getOrderId());
                json.put("orderLabel", data.getOrderLabel());
                json.put("partner", data.getPartner());
                json.put("username", data.getUsername());
            }
            json.put("packagename", context.getPackageName());
        } catch (JSONException e) {
            // values are strings and numbers: never thrown
        }
        return json;
    }
}
