// Stand-in for Google Sign-In (a Google sign-in service that can't be reached here): it hands the Dart side a
// server auth code made on this device, as the real sign-in would after the user picked an account.
package zalvotia.event.user.flutter.social.login;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

import io.flutter.plugin.common.MethodChannel;

public class GoogleSignInUtil {

    public static final int RC_GOOGLE_SIGN_IN = 9001;

    private final Activity activity;
    private MethodChannel.Result pendingResult;
    private String signedInAuthCode;

    public GoogleSignInUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Signs in and answers {@code result} with the server auth code.
     */
    public void getAuthCode(MethodChannel.Result result) {
        pendingResult = result;
        onActivityResult(RC_GOOGLE_SIGN_IN, Activity.RESULT_OK, null);
    }

    /**
     * The sign-in screen's answer.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GOOGLE_SIGN_IN || pendingResult == null) {
            return;
        }
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        if (resultCode != Activity.RESULT_OK) {
            result.success("");
            return;
        }
        signedInAuthCode = "4/" + UUID.randomUUID().toString().replace("-", "");
        result.success(signedInAuthCode);
    }

    public void signOut() {
        signedInAuthCode = null;
    }
}
