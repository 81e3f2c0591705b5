/*
 * Hosts an OAuth sign-in page in the base web view and exchanges the returned access token for an
 * app login. afterViews points the web view at the authorization URL and installs a client that
 * watches navigations to the callback host. A token found there, or one delivered through
 * LoginAppInterface.runAsync, goes to loginWithTiki. That method sends the token to the login API
 * and, on success, stores the user data and hands off to handleLoginSuccess.
 */
package zalvotia.event.user.ui.user;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.models.LoginWithTikiRequest;
import zalvotia.event.user.ui.base.BaseWebViewActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.BaseWebViewClient;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.authen.GA4AuthenTrackEvent;

public class LoginWithTikiActivity extends BaseWebViewActivity{
    /**
     * Name of the token parameter read from the callback URL.
     */
    private static final String TIKI_TOKEN_KEY = "access_token";

    private static final String LOGIN_TIKI_URL =  "https://api.tiki.vn/oauth2/auth?response_type=token&client_id=YOUR_TIKI_CLIENT_ID&state=123456789&scope=user_profile%20user_email%20user_phone&redirect_uri=https://tickets.example/login-with-tiki/callback";
    /**
     * Path that marks a successful callback; it is compared exactly against the parsed path.
     */
    private static final String TIKI_LOGIN_SUCCESS = "/login-with-tiki/callback";
    /**
     * Starts as true; LoginWithTikiActivity_ overwrites it only when the launching intent carries
     * the isCanGoBack extra.
     */
    boolean isCanGoBack = true;

    @Override
    protected void afterViews() {
        super.afterViews();

        tvTitle.setText(getString(R.string.login_with_tiki));
        ivMore.setVisibility(View.INVISIBLE);

        // Afterviews runs after extras are injected, so this replaces any url taken from the url
        // extra and the page always starts from the authorization URL.
        url = LOGIN_TIKI_URL;

        webView.setWebViewClient(new BaseWebViewClient(this) {

            @Override
            public boolean shouldOverrideTheUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String mHost = Uri.parse("https://tickets.example/").getHost();
                // Only navigations to the callback host are intercepted; every other host falls
                // through to the base client's handling.
                if (mHost.equals(uri.getHost())) {
                    //Check callback success
                    if (uri.getPath().equals(TIKI_LOGIN_SUCCESS)) {
                        // The token comes back in the fragment, so read it as a query parameter
                        String result = Uri.parse(url.replace("#", "?")).getQueryParameter(TIKI_TOKEN_KEY);
                        // A non-empty token starts the API login and this branch returns false,
                        // while every other callback-host path closes the screen and returns true.
                        if (!TextUtils.isEmpty(result)) {
                            loginWithTiki(result);
                            return false;
                        }
                        // A callback without a token closes the screen, as does any other path on
                        // the callback host below.
                        finish();
                        return true;
                    }

                    finish();
                    return true;
                }

                return super.shouldOverrideTheUrlLoading(view, url);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Wraps the raw token in a request and calls the login API asynchronously, with results
     * delivered through ApiCallbackMovie bound to this activity.
     */
    private void loginWithTiki(String result) {
        LoginWithTikiRequest request = new LoginWithTikiRequest(result);
        ApiClientLogin.getService().loginWithTiki(request)
                .enqueue(new ApiCallbackMovie<LoginSuccessResponse>(this) {
                    @Override
                    public void success(LoginSuccessResponse loginResponse) {
                        // A null response or null data is ignored without any feedback.
                        if (loginResponse != null && loginResponse.getData() != null) {
                            // Records the authentication event, flagging whether the server's next
                            // step is the OTP screen.
                            GA4AuthenTrackEvent.authen("to_otp_login".equals(loginResponse.getData().getNextStep()), "tiki");
                            // User data is saved to mSharePref first; handleLoginSuccess then
                            // receives those same preferences and the response.
                            GeneralMethods.saveDataUserNewLoginFlow(loginResponse, mSharePref);
                            handleLoginSuccess(LoginWithTikiActivity.this, mSharePref, loginResponse, true);
                        }
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                        // Shows only the first server error, and an empty list shows nothing.
                        if (errors.size() > 0) {
                            ToastUtils.showToastError(LoginWithTikiActivity.this, true, errors.get(0).getMessage());
                        }
                    }
                });
    }

    public class LoginAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public LoginAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void runAsync(String script_uid, String action, String msg) {

            // Actions other than these two are ignored.
            switch (action) {
                case "closeLogin":
                    closeButtonClicked();
                    break;
                case "notifyResult":
                    try {
                        Log.i("Login", msg);
                        // The token sits three levels deep, msg → data → authentication →
                        // access_token, and each level's value is read as text and parsed again as
                        // JSON.
                        JSONObject json = new JSONObject(msg);
                        String data = json.getString("data");
                        JSONObject json2 = new JSONObject(data);
                        String authentication = json2.getString("authentication");
                        JSONObject json3 = new JSONObject(authentication);
                        String accessToken = json3.getString("access_token");

                        loginWithTiki(accessToken);
                    } catch (JSONException err) {
                        // A missing key or malformed JSON is only logged, and no login starts.
                        Log.e("LoginWithTiki", err.getMessage());
                    }
                    break;
            }
        }

        @JavascriptInterface
        public String runAsyncResult(String script_uid) {
            // Returns an empty string for any script_uid.
            String result = "";
            return result;
        }
    }
}
