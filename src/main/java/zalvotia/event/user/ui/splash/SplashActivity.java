/*
 * Decides where an app launch goes. A push whose extras carry a JSON "message" is forwarded to the
 * notification hub, and the splash finishes. Otherwise afterViews restores the stored user id,
 * resets the topic subscription and keeps any deep link. It then fetches remote config and makes
 * sure a device token is stored. After that it checks the refresh token and routes to onboarding,
 * the location permission request, or handleNextScreen. State passes between these steps through
 * mSharePref and the deepLinkURL field.
 */
package zalvotia.event.user.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.MovieModels.ResquestDeviceTokenModel;
import zalvotia.event.user.models.PushModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.deeplink.DeepLinkHubActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.notification.NotificationHubActivity_;
import zalvotia.event.user.ui.user.LoginByPhoneActivity_;
import zalvotia.event.user.ui.user.UpdateUserProfileActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.Logger;

@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    private final static int TIME_DELAY = 1000;
    /**
     * Set in afterViews from the launch extras and read in handleNextScreen, which clears it after
     * dispatch so the link is handled once.
     */
    private Uri deepLinkURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the splash flow so a push launch can finish this activity early; afterViews
        // checks isFinishing for that case.
        processFromNotification();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * If the "message" JSON has no deep_link_url key, get throws JSONException, nothing is
     * forwarded and the normal splash flow continues.
     */
    void processFromNotification() {
        if (getIntent().getExtras() != null) {
            String msg = getIntent().getExtras().getString("message");
            if (msg != null && msg.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String deep_link_url = String.valueOf(jsonObject.get("deep_link_url"));
                    PushModel pushModel = new PushModel();
                    pushModel.setDeepLinkUrl(deep_link_url);
                    // The push date is the moment the splash handles the push, not when it was
                    // sent.
                    pushModel.setPushDate(new Date());
                    NotificationHubActivity_.intent(SplashActivity.this).pushModel(pushModel).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    SplashActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @AfterViews
    protected void afterViews() {
        // -1 marks "no stored user"; only a real id is handed to the application.
        long userId = mSharePref.userId().getOr((long) -1);
        if (userId != -1)
            ZalvoTiaApplication.setUserId(userId);

        // The country type is fixed to 1, and the topic name is that value as a string, "1".
        // Unsubscribing and then subscribing again redoes the subscription on every launch.
        mSharePref.typeCountry().put(1);
        FireBaseManagement.unSubscribeTopic(String.valueOf(1));
        FireBaseManagement.subscribeTopic(String.valueOf(1));

        // Process deep link passed in the launch intent extras
        Bundle bundle = getIntent().getExtras();
        // TextUtils.isEmpty rejects both null and "", so Uri.parse always receives a non-empty
        // string here.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("deep_link_url"))) {
            deepLinkURL = Uri.parse(bundle.getString("deep_link_url", ""));
            Logger.Debug("DEEP LINK:" + deepLinkURL.toString());
        }

        // a push's message has already been handed to the notification hub
        if (isFinishing())
            return;
        // Starts the asynchronous chain: remote config, then device token, then refresh check,
        // then routing.
        getRemoteConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a "splash" analytics event every time the activity resumes, not only on first
        // start.
        FireBaseManagement.logFireBaseEvent(this, "splash");
    }

    private void getRemoteConfig() {
        RemoteConfigManager.getInstance().getRemoteConfig(this, new RemoteConfigManager.OnGetRemoteConfigListener() {
            @Override
            public void onSuccess() {
                // Success and failure both continue with the token request, so a failed config
                // fetch does not stop startup.
                requestDeviceToken(true);
            }

            @Override
            public void onFailure() {
                requestDeviceToken(true);
            }
        });
    }

    private void checkRefreshToken() {
       // Both listener outcomes reach handelIntent. When refresh fails, the stored user data is
       // cleared first, so routing then treats the user as logged out.
       ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
           @Override
           public void callApi() {
               handelIntent();
           }

            @Override
            public void onRefreshFail(List<String> messages) {
                GeneralMethods.resetUserData(mSharePref);
                handelIntent();
            }
        }, this, mSharePref);
    }

    private void handelIntent() {
        // A missing flag counts as first use. A missing language falls back to the device locale,
        // e.g. "en", and is saved for later launches.
        boolean isFirstTimeUse = mSharePref.isFirstTimeUse().getOr(true);
        String currentLanguage = mSharePref.languageCode().getOr("");
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = Locale.getDefault().getLanguage();
            mSharePref.languageCode().put(currentLanguage);
        }

        if (isFirstTimeUse) {
            // The splash itself is not finished on the onboarding path.
            OnBoardingActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        } else if (!GeneralMethods.isEnableLocationPermission(this)) {
            // From here the flow continues only in onRequestPermissionsResult.
            GeneralMethods.requestLocationPermission(this);
        } else {
            handleNextScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1007 is handled. grantResults is not read, so routing goes on whether
        // or not the permission was granted.
        if (requestCode == 1007) {
            ZalvoTiaApplication.getInstance().setupLocationPermission();
            handleNextScreen();
        }
    }

    private void handleNextScreen() {
        // A pending deep link takes priority over the login-step routing below. The hub decides
        // the target screen, and the field is cleared before finishing.
        if (deepLinkURL != null) {
            DeepLinkHubActivity.handleDeepLink(deepLinkURL, SplashActivity.this, mSharePref);
            deepLinkURL = null;
            finish();
        } else {
            String currentLanguage = mSharePref.languageCode().getOr("");
            if (TextUtils.isEmpty(currentLanguage)) {
                currentLanguage = Locale.getDefault().getLanguage();
                mSharePref.languageCode().put(currentLanguage);
            }

            // loginNextStep picks the target. "to_profile_update" opens the profile update only
            // when remote config forces it, otherwise home. "to_otp_login" clears user data and
            // opens phone login. Any other value, including empty, opens home.
            if (mSharePref.loginNextStep().getOr("").equals("to_profile_update")) {
                // A null remote profile setting counts as "not forced", so the user goes home.
                if (RemoteConfigManager.getInstance().getRemoteProfileSetting() != null &&
                        RemoteConfigManager.getInstance().getRemoteProfileSetting().isForceUpdateProfile()) {
                    UpdateUserProfileActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                } else {
                    // getOldHome selects the native MainActivity_; otherwise the Flutter home is
                    // opened with an empty argument.
                    if (ZalvoTiaApplication.getInstance().getOldHome()) {
                        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                    } else {
                        TkbFlutterHelperKt.openHomeNew(this, "");
                    }
                }
            } else if (mSharePref.loginNextStep().getOr("").equals("to_otp_login")) {
                GeneralMethods.resetUserData(mSharePref);
                LoginByPhoneActivity_.intent(this)
                        .isFromAuthScreen(false)
                        .isVerifyPhoneAfterLogin(false)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            } else {
                if (ZalvoTiaApplication.getInstance().getOldHome()) {
                    MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                } else {
                    TkbFlutterHelperKt.openHomeNew(this, "");
                }
            }

            // The slide transition and finish apply to all three branches above.
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            finish();
        }
    }

    /**
     * A token is requested only when none is stored; a stored one skips straight to the refresh
     * check. showErrorDialog is passed through to signature generation.
     */
    private void requestDeviceToken(boolean showErrorDialog) {
        String tokenDevice = mSharePref.deviceToken().getOr("");
        if (tokenDevice.isEmpty()) {
            Logger.Debug("requestDeviceToken");
            String deviceId = FirebaseInstanceId.getInstance().getId();
            // The timestamp is in seconds, e.g. 1700000000123 ms becomes 1700000000. The same
            // string is both signed and sent as requestedAt, so the two stay identical.
            long endTimeStamp = System.currentTimeMillis() / 1000;
            String pushToken = mSharePref.tokenFireBase().getOr("");
            // The signature covers the device id, timestamp and push token that are also placed in
            // the request body below.
            String signature = GeneralMethods.getDeviceSignature(this, mSharePref, deviceId, Long.toString(endTimeStamp), pushToken, showErrorDialog);
            ResquestDeviceTokenModel requestDeviceTokenModel = new ResquestDeviceTokenModel();
            requestDeviceTokenModel.setApiKey(RemoteConfigManager.getInstance().getApiKey());
            requestDeviceTokenModel.setSignature(signature);
            requestDeviceTokenModel.setDeviceId(deviceId);
            requestDeviceTokenModel.setRequestedAt(Long.toString(endTimeStamp));
            requestDeviceTokenModel.setPushToken(pushToken);
            Call<RequestDeviceSignatureResponse> call = ApiClient.getService().requestDeviceToken(requestDeviceTokenModel);
            call.enqueue(new ApiLoginCallback<RequestDeviceSignatureResponse>(this) {
                @Override
                public void success(RequestDeviceSignatureResponse output) {
                    // Only a response carrying a non-empty token saves it and moves on to
                    // checkRefreshToken; any other successful response leads to no further step
                    // from this callback.
                    if (output.getRequestDeviceTokenData() != null
                            && output.getRequestDeviceTokenData().getDeviceToken() != null
                            && !output.getRequestDeviceTokenData().getDeviceToken().isEmpty()) {
                        // Save device token
                        mSharePref.deviceToken().put(output.getRequestDeviceTokenData().getDeviceToken());
                        Logger.Debug("device token saved");

                        checkRefreshToken();
                    }
                }

                @Override
                public void failure(List<String> error) {
                    dismissLoadingDialog();
                    // The retry button calls requestDeviceToken again, which rebuilds the
                    // signature with a fresh timestamp rather than resending the old request.
                    showDialogErrorNew(getString(R.string.dialog_auth_title), false, error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.Debug("Request device token again.");
                            requestDeviceToken(true);
                        }
                    });
                }
            });
        } else {
            checkRefreshToken();
        }
    }


}
