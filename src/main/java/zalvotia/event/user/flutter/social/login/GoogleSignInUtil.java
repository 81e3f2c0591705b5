/*
 * Lets a Flutter method-channel call get a Google server auth code through the native sign-in
 * screen. The constructor builds one client that asks for the email and a server auth code for the
 * web client id kept in resources. getAuthCode stores the channel result and starts the sign-in
 * activity. The host activity must pass its onActivityResult here, which answers the stored result
 * once and then clears it.
 */
package zalvotia.event.user.flutter.social.login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import io.flutter.plugin.common.MethodChannel;
import zalvotia.event.user.R;

public class GoogleSignInUtil {

    /**
     * Request code that onActivityResult checks; results carrying any other code are ignored.
     */
    public static final int RC_GOOGLE_SIGN_IN = 9001;

    private final Activity activity;
    private final GoogleSignInClient client;
    /**
     * Result still waiting for the sign-in screen, or null when none is waiting; it holds only
     * one, so a later getAuthCode call overwrites it.
     */
    private MethodChannel.Result pendingResult;

    public GoogleSignInUtil(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(activity.getString(R.string.google_web_client_id))
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    /**
     * Opens Google's sign-in and answers {@code result} with the picked account's server auth code.
     */
    public void getAuthCode(MethodChannel.Result result) {
        pendingResult = result;
        activity.startActivityForResult(client.getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    /**
     * The sign-in screen's answer: the account's server auth code, or "" when the sign-in was canceled or failed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning when nothing is pending also keeps a second callback from answering again.
        if (requestCode != RC_GOOGLE_SIGN_IN || pendingResult == null) {
            return;
        }
        // The field is cleared before answering, because a channel result may be answered only
        // once.
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            result.success(account.getServerAuthCode());
        } catch (ApiException e) {
            // A canceled or failed sign-in is reported as a success carrying an empty string, not
            // as an error.
            result.success("");
        }
    }

    /**
     * Signs the Google client out; the task it returns is not awaited.
     */
    public void signOut() {
        client.signOut();
    }
}
