package zalvotia.event.user.utils.tracking.ga4.authen;

import android.os.Bundle;

import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

/**
 * GA4 events of logging in and signing up.
 */
public final class GA4AuthenTrackEvent {

    private GA4AuthenTrackEvent() {
    }

    /**
     * A login finished with {@code method} ("phone", "email", "facebook", "tiki"); {@code isSignUp} when it made a
     * new account (the server asks for the profile or the phone next).
     */
    public static void authen(boolean isSignUp, String method) {
        Bundle params = new Bundle();
        params.putString("method", method);
        GA4EventTrack.action(isSignUp ? "sign_up" : "login", params);
    }

    /** The OTP screen was shown. */
    public static void viewOTP() {
        GA4EventTrack.action("view_otp", new Bundle());
    }

    /** An OTP was checked; {@code status} is "success" or "fail". */
    public static void verifyOTP(String status) {
        Bundle params = new Bundle();
        params.putString("status", status);
        GA4EventTrack.action("verify_otp", params);
    }
}
