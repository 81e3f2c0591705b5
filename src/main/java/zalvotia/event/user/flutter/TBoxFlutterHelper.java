package zalvotia.event.user.flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack;

/**
 * The native side of the Flutter pages' "login" and "logout" calls.
 */
public class TBoxFlutterHelper {

    /**
     * Opens the phone login; once logged in it comes back to the Flutter page that asked.
     */
    public void openLogin(Context context) {
        LoginByPhoneActivity_.IntentBuilder_ builder = LoginByPhoneActivity_.intent(context)
                .isFromAuthScreen(true)
                .isVerifyPhoneAfterLogin(false);
        if (!(context instanceof Activity)) {
            builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        builder.start();
    }

    /**
     * Forgets the logged-in user.
     */
    public void logout() {
        ZalvoTiaApplication application = ZalvoTiaApplication.getInstance();
        GeneralMethods.resetUserData(application.getSharePref());
        ZalvoTiaApplication.setEmailUser("");
        GA4EventTrack.updateUserId();
    }
}
