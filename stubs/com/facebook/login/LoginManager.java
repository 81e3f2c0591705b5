// Stand-in for the Facebook SDK's login (not part of this build; Facebook's sign-in service can't be reached): a
// sign-in hands the registered callback the access token of the Facebook account the user picks. No account is
// picked on its own, so a sign-in is canceled; only a test's own signInAsForTest(token) picks one for the next
// sign-in.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;
    private String nextTokenForTest;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
        this.callbackManager = callbackManager;
    }

    /** Signs in: the registered callback gets the picked account's token, or a cancel when none is picked. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String token = nextTokenForTest;
        nextTokenForTest = null;
        FacebookCallback<LoginResult> callback = callbackManager == null ? null : callbackManager.getCallback();
        if (callback == null) {
            return;
        }
        if (token == null) {
            callback.onCancel();
            return;
        }
        AccessToken.setCurrentAccessToken(new AccessToken(token));
        callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** A test's choice of the Facebook account (its token) the next sign-in picks. */
    public void signInAsForTest(String token) {
        nextTokenForTest = token;
    }
}
