/*
 * Works in one of two modes, chosen by the verifyPhoneNumber extra. With a number, the field shows
 * it locked and the request carries the phone. Without one, the user types an email and the button
 * waits for a valid address. The reply at most shows a toast, and the screen stays open either
 * way.
 */
package zalvotia.event.user.ui.user;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import zalvotia.event.user.models.MovieModels.ForgotPasswordModel;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.utils.ToastUtils;

/**
 * Asks the server to send the instructions to reset the password, to the email or to the phone number given by the login screen
 */
@EActivity(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends BaseActivity {
    private static final int FIRST_POS = 0;

    @ViewById
    TextView tvTitle;

    @ViewById
    TextView lbEmailPhone;

    @ViewById
    EditText editEmail;

    @ViewById
    Button btnContinue;

    @Extra
    String verifyPhoneNumber;

    @Override
    protected void afterViews() {
        tvTitle.setText(getString(R.string.forgot_password));
        // A phone number turns the field into a read-only confirmation: the label switches, and
        // the field is filled, grayed and disabled.
        if (!TextUtils.isEmpty(verifyPhoneNumber)) {
            lbEmailPhone.setText(getString(R.string.movie_text_phone_number));
            editEmail.setText(verifyPhoneNumber);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_medium));
            editEmail.setEnabled(false);
        }
        checkEnableButtonContinue();
    }

    private void checkEnableButtonContinue() {
        // In phone mode the button is always enabled, whatever the field holds; in email mode only
        // a valid address enables it.
        if (!TextUtils.isEmpty(verifyPhoneNumber) || GeneralMethods.isValidEmail(editEmail.getText().toString())) {
            btnContinue.setBackgroundResource(R.drawable.button_green_corner_full);
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnContinue.setEnabled(false);
        }
    }

    @TextChange(R.id.editEmail)
    void onEmailTextChange() {
        checkEnableButtonContinue();
    }

    @Click(R.id.btnContinue)
    void onSendButtonPressed() {
        ForgotPasswordModel forgotPasswordModel = new ForgotPasswordModel();
        // Only one of phone and email is set; the phone wins whenever the extra is present.
        if (!TextUtils.isEmpty(verifyPhoneNumber)) {
            forgotPasswordModel.setPhone(verifyPhoneNumber);
        } else {
            forgotPasswordModel.setEmail(editEmail.getText().toString());
        }

        showSubichaLoadingDialog();
        ApiClientLogin.getService().forgotPass(forgotPasswordModel).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                dismissSubichaLoadingDialog();
                // A reply without data, or with isSuccess false, just closes the dialog with no
                // message.
                if (response.getData() != null && response.getData().isSuccess()) {
                    ToastUtils.showToastInfo(ForgotPasswordActivity.this, true, getString(R.string.msg_forgot_password_sent));
                }
            }

            @Override
            public void failure(List<String> errors) {
                dismissSubichaLoadingDialog();
                // Falls back to a generic message when the server sends no errors.
                if (errors != null && errors.size() > FIRST_POS) {
                    showToastError(errors.get(FIRST_POS));
                } else {
                    showToastError(getString(R.string.msg_reset_password_fail));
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
