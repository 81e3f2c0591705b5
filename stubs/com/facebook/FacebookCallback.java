// Stand-in for the Facebook SDK's login (see com.facebook.login.LoginManager): a sign-in's result.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
