// Stand-in for the Facebook SDK's login (see com.facebook.login.LoginManager): holds the callback a screen
// registered for its sign-in's result.
package com.facebook;

import com.facebook.login.LoginResult;

public class CallbackManager {
    FacebookCallback<LoginResult> callback;

    private CallbackManager() {
    }

    public FacebookCallback<LoginResult> getCallback() {
        return callback;
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
