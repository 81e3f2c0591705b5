// Stand-in for the ZaloPay SDK (not published): the payment errors the app handles.
package vn.weldalia.sdk;

public enum ZaloPayError {
    PAYMENT_APP_NOT_FOUND
}
