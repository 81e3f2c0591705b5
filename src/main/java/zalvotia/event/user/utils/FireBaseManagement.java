/*
 * Static glue between the app and Firebase services: anonymous sign-in and a user record in the
 * Realtime Database, topic subscriptions, and Analytics events. Most event loggers first push user
 * id, instance id, location and IP as user properties through setUserIDAndProperties. They then
 * build a Bundle with the user id and instance id under "fingerprint" and log it. Commerce events
 * also carry the order total, currency "VND" and any discount id found by getCouponId. The
 * protected getXxxBundle builders keep the bundle layout separate from the actual logging.
 */
package zalvotia.event.user.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.models.DataOrder;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.MovieOrderDetail;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.OrderSummary;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.models.UserFireBase;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.utils.tracking.FacebookEvent;
import zalvotia.event.user.utils.tracking.FacebookEventFactory;

public class FireBaseManagement {
    public static final String NOTIFICATION_RECEIVE = "TKBNotification_Receive";
    public static final String NOTIFICATION_OPEN = "TKBNotification_Open";
    public static final String NOTIFICATION_CLICK = "TKBNotification_Click";


    /**
     * Starts an anonymous sign-in when no user is signed in. The added listener fires on each auth
     * state change, and on every signed-in state it rewrites the user record and subscribes to the
     * role topic. Each call adds another listener to the same FirebaseAuth.
     */
    public static void installFireBase(FirebaseAuth mAuth, DatabaseReference mDatabase, SharePref_ sharePref_) {
        if (mAuth.getCurrentUser() == null) {
            mAuth.signInAnonymously();
        }
        FirebaseAuth.AuthStateListener authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("FireBaseManagement", "onAuthStateChanged:signed_in:" + user.getUid());
                    writeNewUser(user.getUid(), mDatabase, sharePref_);

                } else {
                    // User is signed out
                    Log.d("FireBaseManagement", "onAuthStateChanged:signed_out");
                }
            }
        };
        mAuth.addAuthStateListener(authStateListener);
    }

    private static void writeNewUser(String userId, DatabaseReference mDatabase, SharePref_ sharePref_) {
        // The stored messaging token falls back to an empty string when none has been saved yet.
        String refreshToken = sharePref_.tokenFireBase().getOr("");
        String email = ZalvoTiaApplication.getEmailUser();
        // The role is always 1. The same value names the record's role field and the messaging
        // topic subscribed below.
        int userRole = 1;
        UserFireBase user = new UserFireBase(email, refreshToken, String.valueOf(userRole), "android");
        // The record is written under users/<uid>, and setValue replaces any existing data at that
        // path.
        mDatabase.child("users").child(userId).setValue(user);

        subscribeTopic(String.valueOf(userRole));

    }

    private static void addParamsForAppflyer(Context context, Bundle bundle) {
        bundle.putString("dev_key", context.getString(R.string.appflyer_dev_key));
    }

    /**
     * Returns the id of the first summary line whose kind is "discount" for movie, voucher and
     * top-up orders. Any other order type, a null or empty summary, or a summary with no discount
     * line gives null.
     */
    private static String getCouponId(DataOrder order) {
        String couponId = null;
        if (order instanceof MovieOrder) {
            MovieOrder movieOrder = (MovieOrder) order;
            if (movieOrder.getSummary() != null && movieOrder.getSummary().size() > 0) {
                for (MovieOrderDetail summary : movieOrder.getSummary()) {
                    // The kind is compared as "discount".equals would not be, so a summary line
                    // with a null kind throws NullPointerException here.
                    if (summary.getKind().equals("discount")) {
                        couponId = summary.getId();
                        break;
                    }
                }
            }
        } else if (order instanceof VoucherOrder) {
            VoucherOrder voucherOrder = (VoucherOrder) order;
            if (voucherOrder.getSummary() != null && voucherOrder.getSummary().size() > 0) {
                for (OrderSummary summary : voucherOrder.getSummary()) {
                    if (summary.getKind().equals("discount")) {
                        couponId = summary.getId();
                        break;
                    }
                }
            }
        } else if (order instanceof TopUpOrder) {
            TopUpOrder voucherOrder = (TopUpOrder) order;
            if (voucherOrder.getSummary() != null && voucherOrder.getSummary().size() > 0) {
                for (OrderSummary summary : voucherOrder.getSummary()) {
                    if (summary.getKind().equals("discount")) {
                        couponId = summary.getId();
                        break;
                    }
                }
            }
        }

        return couponId;
    }

    /**
     * Sets Analytics user properties that are attached to later events. Latitude and longitude are
     * skipped while they are exactly 0, and the IP is skipped while it is null or empty.
     */
    private static void setUserIDAndProperties(Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserId(String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        analytics.setUserProperty("fingerprint", FirebaseInstanceId.getInstance().getId());
        if (ZalvoTiaApplication.getInstance().getLatitude() != 0) {
            analytics.setUserProperty("latitude", String.valueOf(ZalvoTiaApplication.getInstance().getLatitude()));
        }
        if (ZalvoTiaApplication.getInstance().getLongitude() != 0) {
            analytics.setUserProperty("longitude", String.valueOf(ZalvoTiaApplication.getInstance().getLongitude()));
        }
        if (!TextUtils.isEmpty(ZalvoTiaApplication.getInstance().getIp())) {
            analytics.setUserProperty("ip", ZalvoTiaApplication.getInstance().getIp());
        }
    }

    public static void subscribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unSubscribeTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Updates only the registerId field under the signed-in user's record. With no signed-in user
     * the token is dropped.
     */
    public static void updateRefreshedToken(String token) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            FirebaseDatabase.getInstance().getReference().child("users").
                    child(firebaseUser.getUid()).child("registerId").setValue(token);
        }
    }

    public static void logEventNotification(Context context, String eventName, String notificationId) {
        Bundle bundle = new Bundle();
        bundle.putString("notification_id", notificationId);
        // The id is sent twice: once under notification_id and once as item_id. The "" prefix
        // turns a null id into the text "null".
        bundle.putString("item_id", "" + notificationId);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    public static void logFireBaseEvent(Context context, String eventName) {
        FirebaseAnalytics mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The context must be an Activity, or the cast throws ClassCastException. The event name
        // is recorded as the current screen name, not logged as an event.
        mFireBaseAnalytics.setCurrentScreen((Activity) context, eventName, null);

    }

    public static void logEventLoginAndSignUp(Context context, String eventName, String methodValue) {
        Bundle bundle = new Bundle();
        bundle.putString("method", methodValue);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    public static void logEventAddRemoveCard(Context context, String eventName, ArrayList<Bundle> items) {
        setUserIDAndProperties(context);
        // The cart items bundle also receives the AppsFlyer dev key from resources before it is
        // logged.
        Bundle bundle = getAddRemoveCardBundle(items, FirebaseInstanceId.getInstance().getId());
        addParamsForAppflyer(context, bundle);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    protected static Bundle getAddRemoveCardBundle(ArrayList<Bundle> items, String iD) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", iD);
        return bundle;
    }

    public static void logEventViewContent(Context context, MovieShowing schedule) {
        setUserIDAndProperties(context);
        Bundle bundle = new Bundle();
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", FirebaseInstanceId.getInstance().getId());
        bundle.putString("content", schedule.getMovie().getTitle());
        bundle.putString("content_id", schedule.getMovie().getId());
        bundle.putString("content_type", "movie ticket");
        addParamsForAppflyer(context, bundle);
        FirebaseAnalytics.getInstance(context).logEvent("view_content", bundle);

        // The same view is also reported to the Facebook tracker. Firebase gets the movie id,
        // while Facebook gets the showing id.
        FacebookEvent event = FacebookEventFactory.makeEvent(FacebookEvent.TrackEvent.VIEWED_CONTENT, "movie ticket", schedule.getId());
        event.log(context);
    }

    public static void logEventCheckOut(Context context, String eventName, String checkoutStep, String checkOut_Option, ArrayList items, DataOrder order) {
        setUserIDAndProperties(context);
        // The order supplies the code, grand total and discount id, so the order must not be null.
        Bundle bundle = getCheckOutBundle(checkoutStep, checkOut_Option, order.getOrderCode(), items, FirebaseInstanceId.getInstance().getId(), order.getGrandTotal(), getCouponId(order));
        addParamsForAppflyer(context, bundle);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * The revenue goes into both value and price. Order code, checkout option and coupon are added
     * only when present, so consumers must allow for these keys to be missing.
     */
    protected static Bundle getCheckOutBundle(String checkoutStep, String checkOut_Option, String orderCode, ArrayList items, String iD, double revenue, String coupon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putDouble("price", revenue);
        bundle.putString("currency", "VND");
        if (orderCode != null) {
            bundle.putString("order_code", orderCode);
            // The order code doubles as the transaction id.
            bundle.putString("transaction_id", orderCode);
        }

        if (checkOut_Option != null) {
            bundle.putString("checkout_option", checkOut_Option);
        }

        if (!TextUtils.isEmpty(coupon)) {
            bundle.putString("coupon", coupon);
        }

        bundle.putString("checkout_step", checkoutStep);
        bundle.putParcelableArrayList("items", items);
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", iD);
        return bundle;
    }

    public static void logEventCompletePurchase(Context context, String eventName, String paymentGateway, String orderStatus, String orderCode, ArrayList items, DataOrder order) {
        setUserIDAndProperties(context);
        Bundle bundle = getCompletePurchaseBundle(paymentGateway, orderStatus, orderCode, items, order, FirebaseInstanceId.getInstance().getId());
        addParamsForAppflyer(context, bundle);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    protected static Bundle getCompletePurchaseBundle(String paymentGateway, String orderStatus, String orderCode, ArrayList items, DataOrder order, String iD) {
        Bundle bundle = new Bundle();
        // Unlike the checkout bundle, order_code and transaction_id are always written here, even
        // when they are null.
        bundle.putString("order_code", orderCode);
        bundle.putString("pymt_gw", paymentGateway);
        bundle.putString("transaction_id", orderCode);
        bundle.putParcelableArrayList("items", items);
        // The total is taken from the order object, not from the separately passed orderCode, so
        // the order must not be null.
        bundle.putDouble("value", order.getGrandTotal());
        String couponId = getCouponId(order);
        if (!TextUtils.isEmpty(couponId)) {
            bundle.putString("coupon", couponId);
        }
        bundle.putString("currency", "VND");
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", iD);
        return bundle;
    }

    /**
     * The previous screen name is sent under the key "opm".
     */
    public static void logEventScreenTransition(Context context, String screenName, String ispreviousScreen) {
        setUserIDAndProperties(context);
        Bundle bundle = new Bundle();
        bundle.putString("screenname", screenName);
        bundle.putString("opm", ispreviousScreen);
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", FirebaseInstanceId.getInstance().getId());
        FirebaseAnalytics.getInstance(context).logEvent("screen_transition", bundle);
    }

    /**
     * Same as the three-argument version, with an extra "id" parameter for the item shown on the
     * screen.
     */
    public static void logEventScreenTransition(Context context, String screenName, String ispreviousScreen, String id) {
        setUserIDAndProperties(context);
        Bundle bundle = new Bundle();
        bundle.putString("screenname", screenName);
        bundle.putString("opm", ispreviousScreen);
        bundle.putString("id", id);
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", FirebaseInstanceId.getInstance().getId());
        FirebaseAnalytics.getInstance(context).logEvent("screen_transition", bundle);
    }

    /**
     * The rating value itself is not put into the bundle. Only the item id, the method and the
     * fixed product "movie" are sent.
     */
    public static void logEventRating(Context context, double rating, String itemId, String method) {
        setUserIDAndProperties(context);
        Bundle bundle = new Bundle();
        bundle.putString("userID", String.valueOf(ZalvoTiaApplication.getCurrentUserId()));
        bundle.putString("fingerprint", FirebaseInstanceId.getInstance().getId());
        bundle.putString("product", "movie");
        bundle.putString("item_id", itemId);
        bundle.putString("method", method);
        FirebaseAnalytics.getInstance(context).logEvent("rating", bundle);
    }
}
