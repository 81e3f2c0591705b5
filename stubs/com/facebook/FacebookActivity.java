// Stand-in for the Facebook SDK's sign-in screen, which com.facebook.login.LoginManager starts for result: the
// user picks a Facebook account on it, and it answers that account's access token. No account is picked on its
// own (it answers canceled) unless a test's own LoginManager.signInAsForTest(token) picked one.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

public class FacebookActivity extends Activity {
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = LoginManager.getInstance().takeAccountPickedForTest();
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token));
        }
        finish();
    }
}
