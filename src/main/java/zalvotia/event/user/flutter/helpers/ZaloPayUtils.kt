/*
 * Hands a payment token from a Flutter method-channel call to the ZaloPay SDK and answers that
 * channel once the SDK listener reports success, cancellation or an error; a second function opens
 * the ZaloPay store page.
 */
package zalvotia.event.user.flutter.helpers

import android.app.Activity
import io.flutter.plugin.common.MethodChannel
import vn.weldalia.sdk.ZaloPayError
import vn.weldalia.sdk.ZaloPaySDK
import vn.weldalia.sdk.listeners.PayOrderListener

fun payOrder(activity: Activity, zpTranToken: String, result: MethodChannel.Result) {
    ZaloPaySDK.getInstance().payOrder(activity, zpTranToken, "tbox://booking-success/", object : PayOrderListener {
        override fun onPaymentSucceeded(transactionId: String, transToken: String, appTransId: String?) {
            result.success(true)
        }

        override fun onPaymentCanceled(zpTransToken: String?, appTransId: String?) {
            result.success(true)
        }

        override fun onPaymentError(zaloPayError: ZaloPayError?, zpTransToken: String?, appTransId: String?) {
            // False comes back only for PAYMENT_APP_NOT_FOUND, while every other error, a null
            // error included, answers true just like success and cancellation.
            when (zaloPayError) {
                ZaloPayError.PAYMENT_APP_NOT_FOUND -> result.success(false)
                else -> result.success(true)
            }
        }
    })
}

fun gotoStoreZaloPay(activity: Activity, appName: String?) {
    ZaloPaySDK.getInstance().navigateToZaloPayOnStore(activity)
}
