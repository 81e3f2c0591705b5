/*
 * Signs a user in with an email address or a phone number plus a password. afterViews fills and
 * locks the identifier field from verifyEmail or verifyPhoneNumber, which must already be set when
 * it runs, and every text change re-runs the Continue-button check. login chooses one of three
 * requests from those two values: phone login, email login, or the email migration call made by
 * migrateEmail. A response carrying both a profile and a next step is passed to handleLoginSuccess
 * with isCanGoBack inverted.
 */
package zalvotia.event.user.ui.user;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import retrofit2.Call;

import zalvotia.event.user.R;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.models.MovieModels.LoginInputModel;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.authen.GA4AuthenTrackEvent;

public class LoginByEmailActivity extends BaseActivity {
    /**
     * Index of the single error message shown from a failure list.
     */
    private static final int FIRST_POS = 0;

    EditText editEmail;

    EditText editPassword;

    TextView tvForgotPassword;

    Button btnContinue;

    ImageView imgBackButton;

    TextView lbEmailPhoneLogin;

    TextView titleHeader;

    ImageView ivInfo;

    View viewTempt;

    /**
     * When non-empty and no phone number is set, the field is prefilled and locked, and login
     * sends the migration request instead of a normal email login.
     */
    String verifyEmail;

    /**
     * Passed negated to handleLoginSuccess after a successful login or migration.
     */
    boolean isCanGoBack;

    String verifyPhoneNumber;

    /**
     * Cleared before each email login request and filled from the response when it lacks a profile
     * or next step.
     */
    private String remainingAttemptToLoginEmail;

    @Override
    protected void afterViews() {
        titleHeader.setText(getString(R.string.login));

        if (!TextUtils.isEmpty(verifyEmail)) {
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_medium));
            editEmail.setText(verifyEmail);
            editEmail.setEnabled(false);
        }

        // Runs after the email block, so when both values are set the phone label and number
        // replace the email text.
        if (!TextUtils.isEmpty(verifyPhoneNumber)) {
            lbEmailPhoneLogin.setText(getString(R.string.movie_text_phone_number));
            editEmail.setText(verifyPhoneNumber);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_medium));
            editEmail.setEnabled(false);
        }

        // Sets the button state for the prefilled text before the user types anything.
        checkEnableButtonContinue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "loginticketbox");
    }

    private void checkEnableButtonContinue() {
        String password = editPassword.getText().toString();
        String email = editEmail.getText().toString();

        // Because && binds tighter than ||, this reads as (phone flow and field non-empty) or a
        // valid email, and the password must also be 1 to 30 characters; for example, a phone flow
        // with "0901" and password "abc" enables the button, while a 31-character password
        // disables it.
        if ((GeneralMethods.isPhoneNumberNotEmpty(verifyPhoneNumber) && !TextUtils.isEmpty(email) || GeneralMethods.isValidEmail(email))
                && !GeneralMethods.isEmpty(password) && password.length() >= 1 && password.length() <= 30) {
            btnContinue.setBackgroundResource(R.drawable.button_green_corner_full);
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnContinue.setEnabled(false);
        }
    }

    /**
     * Called from the email field's text watcher on every change.
     */
    void onEmailTextChange() {
        checkEnableButtonContinue();
    }

    void onPasswordTextChange() {
        checkEnableButtonContinue();
    }

    void forgotPass() {
        ForgotPasswordActivity_.intent(LoginByEmailActivity.this).verifyPhoneNumber(verifyPhoneNumber).start();
    }

    void onBackButtonPressed() {
        onBackPressed();
    }

    void login() {
        showSubichaLoadingDialog();

        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();
        LoginInputModel model = new LoginInputModel();
        model.setPassword(password);
        // Left null only on the migration branch, which returns before enqueue.
        Call<LoginSuccessResponse> call = null;

        // The phone check comes first, so the phone flow wins even if verifyEmail is also set.
        if (GeneralMethods.isPhoneNumberNotEmpty(verifyPhoneNumber)) {
            // In the phone flow the identifier field holds the phone number.
            model.setPhone(email);

            call = ApiClientLogin.getService().loginPhone(model);
        } else if (TextUtils.isEmpty(verifyEmail)) {
            model.setEmail(email);

            // An invalid address stops here, closing the loading dialog opened above, and no
            // request is sent.
            if (!GeneralMethods.isValidEmail(email)) {
                showMessageToast(this, getString(R.string.msg_email_invalid));
                dismissSubichaLoadingDialog();
                return;
            }

            remainingAttemptToLoginEmail = null;
            call = ApiClientLogin.getService().loginByEmail(model);
        } else {
            migrateEmail();
            return;
        }

        call.enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                dismissSubichaLoadingDialog();
                if (response.getData() != null) {
                    LoginSuccessResponse.LoginSuccessData data = response.getData();
                    // Only a response with both a profile and a next step counts as signed in.
                    if (data.getProfile() != null && data.getNextStep() != null) {
                        // The tracked flag is true when the next step equals "to_otp_login".
                        GA4AuthenTrackEvent.authen("to_otp_login".equals(response.getData().getNextStep()), "email");
                        FireBaseManagement.installFireBase(FirebaseAuth.getInstance(),FirebaseDatabase.getInstance().getReference(), mSharePref);
                        handleLoginSuccess(LoginByEmailActivity.this, mSharePref, response, !isCanGoBack);
                        // Reports RESULT_OK to the caller before the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else if (!TextUtils.isEmpty("" + data.getRemainingAttempt())) {
                        remainingAttemptToLoginEmail = "" + data.getRemainingAttempt();
                    }
                }
            }

            @Override
            public void failure(List<String> errors) {
                dismissSubichaLoadingDialog();
                // Only the first message is shown; a null or empty list shows nothing.
                if (errors != null && errors.size() > FIRST_POS)
                    LoginByEmailActivity.this.showToastError(errors.get(FIRST_POS));
            }
        });
    }

    /**
     * Sends the field's email and password to the migration endpoint; on a response with profile
     * and next step it calls handleLoginSuccess but does not set a result or finish this screen
     * itself.
     */
    private void migrateEmail() {
        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();
        LoginInputModel model = new LoginInputModel();
        model.setEmail(email);
        model.setPassword(password);

        showSubichaLoadingDialog();
        ApiClientLogin.getService().migrateEmail(model).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                if (response.getData() != null && response.getData().getProfile() != null && response.getData().getNextStep() != null) {
                    dismissSubichaLoadingDialog();
                    handleLoginSuccess(LoginByEmailActivity.this, mSharePref, response, !isCanGoBack);
                }
            }

            @Override
            public void failure(List<String> errors) {
                dismissSubichaLoadingDialog();
                showToastError(errors.get(FIRST_POS));
            }
        });
    }

    private void showToastError(String message) {
        ToastUtils.showToastError(this, true, message);
    }

    /**
     * Shows the tooltip layout as a bubble popup beside the info icon.
     */
    void onClickInfo() {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.tooltip_layout, null);
        PopupWindow window = BubblePopupHelper.create(this, bubbleLayout);
        int[] location = new int[2];

        ivInfo.getLocationInWindow(location);

        // The x position is the icon's left edge in the window plus its width plus the medium
        // margin, and y is its top; an icon at x 40, 24 wide, with a 16 margin puts the popup at x
        // 80.
        window.showAtLocation(ivInfo, Gravity.NO_GRAVITY, location[0] + ivInfo.getWidth() + getResources().getDimensionPixelOffset(R.dimen.medium_margin), location[1]);
    }
}
