/*
 * Static accessors that read and write each field of a DataOrder instance directly, with one $FG$
 * getter and one $FS$ setter per field and no logic in between. The class keeps no state of its
 * own, and every method works only on the DataOrder passed in. Because the class and its methods
 * are public, callers outside this package can reach the order's fields through it without going
 * through DataOrder's own methods. Getters and setters come in matching pairs over the same
 * fields, so a value stored with an $FS$ method is returned unchanged by the matching $FG$ method.
 */
package zalvotia.event.user.models;

import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.models.MovieModels.MovieShowing;
import zalvotia.event.user.models.MovieModels.PaymentMethod;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class DataOrder$$PackageHelper {
    /**
     * Each getter dereferences its argument, so a null DataOrder throws NullPointerException; the
     * field's value, null included, is returned as it is.
     */
    public static String accessDataOrder$FG$externalBookingId(DataOrder object) {
        return object.externalBookingId;
    }

    public static String accessDataOrder$FG$paymentStatus(DataOrder object) {
        return object.paymentStatus;
    }

    public static String accessDataOrder$FG$checkInCode(DataOrder object) {
        return object.checkInCode;
    }

    public static String accessDataOrder$FG$email(DataOrder object) {
        return object.email;
    }

    public static String accessDataOrder$FG$userNote(DataOrder object) {
        return object.userNote;
    }

    public static String accessDataOrder$FG$failUrl(DataOrder object) {
        return object.failUrl;
    }

    public static String accessDataOrder$FG$scanCode(DataOrder object) {
        return object.scanCode;
    }

    /**
     * Returns the same PaymentMetadata object the order holds, so changes made through the result
     * are visible on the order as well.
     */
    public static DataOrder.PaymentMetadata accessDataOrder$FG$paymentMetadata(DataOrder object) {
        return object.paymentMetadata;
    }

    /**
     * Like the other object-typed getters, this hands back the shared Movie instance itself rather
     * than a separate one.
     */
    public static Movie accessDataOrder$FG$movie(DataOrder object) {
        return object.movie;
    }

    public static String accessDataOrder$FG$phone(DataOrder object) {
        return object.phone;
    }

    public static PaymentMethod accessDataOrder$FG$paymentMethod(DataOrder object) {
        return object.paymentMethod;
    }

    public static String accessDataOrder$FG$orderCode(DataOrder object) {
        return object.orderCode;
    }

    public static String accessDataOrder$FG$adminNote(DataOrder object) {
        return object.adminNote;
    }

    public static String accessDataOrder$FG$scanType(DataOrder object) {
        return object.scanType;
    }

    public static String accessDataOrder$FG$status(DataOrder object) {
        return object.status;
    }

    public static String accessDataOrder$FG$paymentUrl(DataOrder object) {
        return object.paymentUrl;
    }

    /**
     * The returned MovieShowing is the order's own instance; replacing it on the order needs the
     * matching $FS$ setter.
     */
    public static MovieShowing accessDataOrder$FG$showing(DataOrder object) {
        return object.showing;
    }

    public static String accessDataOrder$FG$bookingStatus(DataOrder object) {
        return object.bookingStatus;
    }

    public static String accessDataOrder$FG$transactionID(DataOrder object) {
        return object.transactionID;
    }

    /**
     * grandTotal is a boxed Double and may be null, so unboxing the result into a double without a
     * null check throws NullPointerException.
     */
    public static Double accessDataOrder$FG$grandTotal(DataOrder object) {
        return object.grandTotal;
    }

    public static String accessDataOrder$FG$successUrl(DataOrder object) {
        return object.successUrl;
    }

    public static String accessDataOrder$FG$orderNote(DataOrder object) {
        return object.orderNote;
    }

    public static String accessDataOrder$FG$description(DataOrder object) {
        return object.description;
    }

    public static String accessDataOrder$FG$id(DataOrder object) {
        return object.id;
    }

    /**
     * Setters assign without any validation, so null or empty values are stored as given and
     * overwrite whatever the field held before.
     */
    public static void accessDataOrder$FS$externalBookingId(DataOrder object, String externalBookingId) {
        object.externalBookingId = externalBookingId;
    }

    public static void accessDataOrder$FS$paymentStatus(DataOrder object, String paymentStatus) {
        object.paymentStatus = paymentStatus;
    }

    public static void accessDataOrder$FS$checkInCode(DataOrder object, String checkInCode) {
        object.checkInCode = checkInCode;
    }

    public static void accessDataOrder$FS$email(DataOrder object, String email) {
        object.email = email;
    }

    public static void accessDataOrder$FS$userNote(DataOrder object, String userNote) {
        object.userNote = userNote;
    }

    public static void accessDataOrder$FS$failUrl(DataOrder object, String failUrl) {
        object.failUrl = failUrl;
    }

    public static void accessDataOrder$FS$scanCode(DataOrder object, String scanCode) {
        object.scanCode = scanCode;
    }

    /**
     * Stores the reference itself, so the caller and the order share one PaymentMetadata object
     * afterwards.
     */
    public static void accessDataOrder$FS$paymentMetadata(DataOrder object, DataOrder.PaymentMetadata paymentMetadata) {
        object.paymentMetadata = paymentMetadata;
    }

    public static void accessDataOrder$FS$movie(DataOrder object, Movie movie) {
        object.movie = movie;
    }

    public static void accessDataOrder$FS$phone(DataOrder object, String phone) {
        object.phone = phone;
    }

    /**
     * The PaymentMethod object is stored as passed; null clears the order's payment method.
     */
    public static void accessDataOrder$FS$paymentMethod(DataOrder object, PaymentMethod paymentMethod) {
        object.paymentMethod = paymentMethod;
    }

    public static void accessDataOrder$FS$orderCode(DataOrder object, String orderCode) {
        object.orderCode = orderCode;
    }

    public static void accessDataOrder$FS$adminNote(DataOrder object, String adminNote) {
        object.adminNote = adminNote;
    }

    public static void accessDataOrder$FS$scanType(DataOrder object, String scanType) {
        object.scanType = scanType;
    }

    public static void accessDataOrder$FS$status(DataOrder object, String status) {
        object.status = status;
    }

    public static void accessDataOrder$FS$paymentUrl(DataOrder object, String paymentUrl) {
        object.paymentUrl = paymentUrl;
    }

    public static void accessDataOrder$FS$showing(DataOrder object, MovieShowing showing) {
        object.showing = showing;
    }

    public static void accessDataOrder$FS$bookingStatus(DataOrder object, String bookingStatus) {
        object.bookingStatus = bookingStatus;
    }

    public static void accessDataOrder$FS$transactionID(DataOrder object, String transactionID) {
        object.transactionID = transactionID;
    }

    /**
     * Null is accepted here; DataOrder$$Parcelable writes a null total as a -1 marker with no
     * number after it, so it comes back as null after a parcel round trip.
     */
    public static void accessDataOrder$FS$grandTotal(DataOrder object, Double grandTotal) {
        object.grandTotal = grandTotal;
    }

    public static void accessDataOrder$FS$successUrl(DataOrder object, String successUrl) {
        object.successUrl = successUrl;
    }

    public static void accessDataOrder$FS$orderNote(DataOrder object, String orderNote) {
        object.orderNote = orderNote;
    }

    public static void accessDataOrder$FS$description(DataOrder object, String description) {
        object.description = description;
    }

    /**
     * Overwrites the order's id with no check for null or for a value already in use.
     */
    public static void accessDataOrder$FS$id(DataOrder object, String id) {
        object.id = id;
    }
}
