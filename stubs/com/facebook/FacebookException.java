// Stand-in for the Facebook SDK's login (see com.facebook.login.LoginManager): a failed sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
