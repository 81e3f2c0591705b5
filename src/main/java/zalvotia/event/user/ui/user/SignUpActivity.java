/*
 * Sign-up screen that offers either an email registration form or a Facebook login. Email sign-up
 * checks the fields in order and calls the sign-up API. It then trades the returned refresh token
 * for session data through a signed refresh request. The Facebook path registers a callback with
 * the SDK's login manager, sends the access token to the backend and saves the returned user. Both
 * paths end in handelSignUpSuccess, which opens the main screen unless the user came from the auth
 * screen, and then closes this one.
 */
package zalvotia.event.user.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import zalvotia.event.user.R;
import zalvotia.event.user.api.core.ApiCallback;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.UserResponse;
import zalvotia.event.user.models.MovieModels.RefreshTokenModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.about.InfoActivity_;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.utils.FireBaseManagement;

@EActivity
public class SignUpActivity extends BaseActivity {

    @ViewById(R.id.edtFirstName)
    EditText edtFirstName;
    @ViewById(R.id.edtLastName)
    EditText edtLastName;
    @ViewById(R.id.edtEmail)
    EditText edtEmail;
    @ViewById(R.id.edtPassword)
    EditText edtPassword;
    @ViewById(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @ViewById(R.id.lnRequestLogin)
    LinearLayout lnRequestLogin;
    /**
     * When true, the link to the login screen is hidden, and a successful sign-up returns to the
     * caller instead of opening the main screen.
     */
    @Extra
    boolean isFromAuthScreen;

    /**
     * Created in afterViews; onActivityResult passes results to it so the SDK can deliver the
     * login outcome to the registered callback.
     */
    private CallbackManager callbackManager;

    @Override
    @AfterViews
    protected void afterViews() {
        if (isFromAuthScreen) {
            lnRequestLogin.setVisibility(View.GONE);
        }
        // The callback is registered once the views are ready, ahead of any tap that could start a
        // Facebook login.
        handleSignUpFaceBook();
    }

    @Click(R.id.btnLogin)
    void login() {
        // Passes isFromAuthScreen on so the login screen keeps the same return behaviour, then
        // closes this screen.
        LoginByPhoneActivity_.intent(this).isFromAuthScreen(isFromAuthScreen).isVerifyPhoneAfterLogin(false).start();
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_in_from_right);
    }

    @Click(R.id.btnFaceBook)
    void clickLoginFaceBookFunc() {
        GeneralMethods.loginFb(this);
    }

    @Click(R.id.btnFacebookLogin)
    void performClickBtnFaceBook() {
    }

    @Click(R.id.btnSignUp)
    void clickSignUp() {
        // Values are trimmed. Input made only of whitespace therefore counts as empty, and spaces
        // around a password are dropped before it is checked and sent.
        String firstName = edtFirstName.getText().toString().trim();
        String lastName = edtLastName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        String confirmPassword = edtConfirmPassword.getText().toString().trim();

        // Checks run in order and stop at the first failure, so each tap shows at most one
        // message.
        if (GeneralMethods.isEmpty(firstName)) {
            showMessageToast(this, getString(R.string.msg_firstName_empty));
            return;
        }

        if (GeneralMethods.isEmpty(lastName)) {
            showMessageToast(this, getString(R.string.msg_lastName_empty));
            return;
        }

        if (!GeneralMethods.isValidEmail(email)) {
            showMessageToast(this, getString(R.string.msg_email_invalid));
            return;
        }

        // Length is measured after trimming. For example, "abc12" (5 characters) is rejected,
        // "abc123" (6) and any 30-character value pass, and 31 characters fail.
        if (GeneralMethods.isEmpty(password) || password.length() < 6 || password.length() > 30) {
            showMessageToast(this, getString(R.string.msg_password_length));
            return;
        }

        // Compared with the trimmed confirmation, so two values that differ only in surrounding
        // spaces still match.
        if (!password.equals(confirmPassword)) {
            showMessageToast(this, getString(R.string.msg_confirmPasswordNotMatch));
            return;
        }
        signUp(firstName, lastName, email, password);
    }

    @Click(R.id.btnTermPolicy)
    void term() {
        InfoActivity_.intent(this).mode("Term & Policy").start();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void signUp(String firstName, String lastName, String email, String password) {
        // The dialog stays up across both requests. It closes when sign-up fails or when the
        // refresh call finishes either way.
        showLoadingDialog();
        // Falls back to 1 when no country has been stored.
        int countryCode = mSharePref.typeCountry().getOr(1);
        String languageCode = GeneralMethods.getLanguageCode(mSharePref);
        ApiClient.getService().signUp("zalvotia.android.userapp",  countryCode, email, password, firstName,
                lastName, languageCode).enqueue(new ApiCallback<UserResponse>(this) {
            @Override
            public void success(UserResponse res) {
                // Sign-up success does not save the user here; the session data comes from the
                // refresh call that follows.
                refreshToken(res.getRefreshToken());
            }

            @Override
            public void failure(Error error) {
                showErrorToast(error.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    private void loginFaceBook(String token) {
        // Unlike email sign-up, no loading dialog is shown, and the response is saved directly
        // without a refresh step.
        ApiClient.getService().loginFacebook("zalvotia.android.userapp", "facebook_access_token", token).enqueue(new ApiCallback<UserResponse>(this) {
            @Override
            public void success(UserResponse res) {
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
                // Sets up Firebase with the preference store, then stores the returned user before
                // leaving the screen.
                FireBaseManagement.installFireBase(firebaseAuth, databaseReference, mSharePref);
                GeneralMethods.saveDataUser(res, mSharePref);
                handelSignUpSuccess();
            }

            @Override
            public void failure(Error error) {
                showErrorToast(error.getMessage());
                GeneralMethods.isFaceBookLoggedIn();
            }
        });
    }

    private void handleSignUpFaceBook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginFaceBook(loginResult.getAccessToken().getToken());
            }

            // A cancelled login does nothing, so the user stays on this screen.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showErrorToast(error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on so the SDK can complete a login it started from this activity.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void handelSignUpSuccess() {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the main screen
        // cannot return to sign-up.
        if (!isFromAuthScreen) {
            MainActivity_.intent(SignUpActivity.this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
        }
        finish();
    }

    private void refreshToken(String refreshToken) {
        // Seconds since the epoch. The same string is used for requestedAt and inside the
        // signature, so the two always agree.
        long timestamp = System.currentTimeMillis() / 1000;
        // The remote-config key is stored first and then read back for the request, which falls
        // back to an empty string if nothing is stored.
        mSharePref.apiKey().put(RemoteConfigManager.getInstance().getApiKey());
        mSharePref.refreshToken().put(refreshToken);

        RefreshTokenModel refreshTokenApi = new RefreshTokenModel();
        refreshTokenApi.setApiKey(mSharePref.apiKey().getOr(""));
        refreshTokenApi.setRequestedAt(String.valueOf(timestamp));
        refreshTokenApi.setRefreshToken(refreshToken);
        refreshTokenApi.setSignature(GeneralMethods.getRefreshTokenSignature(String.valueOf(timestamp), this, mSharePref));

        ApiClient.getService().refreshToken(refreshTokenApi).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse result) {
                dismissLoadingDialog();
                GeneralMethods.saveDataUserNewLoginFlow(result, mSharePref);
                handelSignUpSuccess();
            }

            @Override
            public void failure(List<String> listError) {
                dismissLoadingDialog();
                // Shows only the first message of the error list.
                showErrorToast(listError.get(0));
            }
        });
    }

}
