// Stand-in for the Facebook SDK's login (not part of this build; Facebook's sign-in service can't be reached). As
// the SDK does, a sign-in starts Facebook's sign-in screen (com.facebook.FacebookActivity) for result; the screen
// that asked hands the result to its CallbackManager, which gives the callback registered here the picked
// account's token, or a cancel. No account is picked on its own; only a test's own signInAsForTest(token) picks
// one for the next sign-in.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    /** The SDK's request code of a sign-in (CallbackManagerImpl.RequestCodeOffset.Login). */
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    private String nextTokenForTest;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /** Signs in: opens Facebook's sign-in screen for result. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback.onCancel();
            return true;
        }
        AccessToken.setCurrentAccessToken(new AccessToken(token));
        callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** A test's choice of the Facebook account (its token) that the user picks on the next sign-in screen. */
    public void signInAsForTest(String token) {
        nextTokenForTest = token;
    }

    /** The account picked on the sign-in screen: the test's choice, once; null (none) otherwise. */
    public String takeAccountPickedForTest() {
        String token = nextTokenForTest;
        nextTokenForTest = null;
        return token;
    }
}
