/*
 * Checks the two password fields as they change and, on continue, sends the new password with the
 * token to the login service. A reply carrying OTP grants is handled as a login: it is tracked,
 * Firebase is set up, an OK result is returned and the screen closes. A failure shows the server's
 * first message.
 */
package zalvotia.event.user.ui.user;

import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import zalvotia.event.user.R;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.models.MovieModels.ResetPasswordModel;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.authen.GA4AuthenTrackEvent;

/**
 * Sets the account's password after the phone number was verified by OTP, with the token the verification returned
 */
@EActivity(R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {
    private static final int FIRST_POS = 0;
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 30;

    @ViewById
    EditText editPassword;

    @ViewById
    EditText editConfirmPassword;

    @ViewById
    Button btnContinue;

    @Extra
    String token;

    @Extra
    boolean shouldRedirectToHome;

    @Override
    protected void afterViews() {
        // Runs once at start so the button starts gray and disabled until both fields qualify.
        checkEnableButtonContinue();
    }

    private void checkEnableButtonContinue() {
        String password = editPassword.getText().toString();
        // The bounds are inclusive: 5 characters keep the button disabled, 6 to 30 enable it, and
        // 31 disable it again. Whether the two fields are equal is checked only on press.
        if (password.length() >= MIN_PASSWORD_LENGTH && password.length() <= MAX_PASSWORD_LENGTH
                && editConfirmPassword.getText().length() > 0) {
            btnContinue.setBackgroundResource(R.drawable.button_green_corner_full);
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnContinue.setEnabled(false);
        }
    }

    /**
     * Both fields share one handler, so editing either re-runs the check.
     */
    @TextChange({R.id.editPassword, R.id.editConfirmPassword})
    void onPasswordTextChange() {
        checkEnableButtonContinue();
    }

    @Click(R.id.btnContinue)
    void onContinueButtonPressed() {
        String password = editPassword.getText().toString();
        // A mismatch stops here with a toast; no request is sent.
        if (!password.equals(editConfirmPassword.getText().toString())) {
            showToastError(getString(R.string.msg_confirmPasswordNotMatch));
            return;
        }

        showSubichaLoadingDialog();
        ResetPasswordModel resetPasswordModel = new ResetPasswordModel();
        resetPasswordModel.setToken(token);
        resetPasswordModel.setPassword(password);
        ApiClientLogin.getService().resetPassword(resetPasswordModel).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                dismissSubichaLoadingDialog();
                // Without data or grants the dialog closes and the screen stays open with no
                // message.
                if (response.getData() == null || response.getData().getVerifyOTPGrants() == null) {
                    return;
                }
                // The flag is true when the server's next step is "to_profile_update".
                GA4AuthenTrackEvent.authen("to_profile_update".equals(response.getData().getNextStep()), "phone");
                FireBaseManagement.installFireBase(FirebaseAuth.getInstance(), FirebaseDatabase.getInstance().getReference(), mSharePref);
                // The result is set before finish so the caller receives it. handleLoginSuccess is
                // then passed this activity while it is already finishing.
                setResult(RESULT_OK);
                finish();
                handleLoginSuccess(ChangePasswordActivity.this, mSharePref, response, shouldRedirectToHome);
            }

            @Override
            public void failure(List<String> errors) {
                dismissSubichaLoadingDialog();
                // A null or empty list shows nothing; otherwise only the first message is shown.
                if (errors != null && errors.size() > FIRST_POS) {
                    showToastError(errors.get(FIRST_POS));
                }
            }
        });
    }

    private void showToastError(String message) {
        ToastUtils.showToastError(this, true, message);
    }

    @Click(R.id.imgBackButton)
    void onBackButtonPressed() {
        onBackPressed();
    }
}
