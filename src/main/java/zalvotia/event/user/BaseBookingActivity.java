/*
 * Adds to BaseActivity a dismissible popup about unanswered required questions. It also adds a
 * field check that sets or clears the TextInputLayout error and returns whether the value passes.
 */
package zalvotia.event.user;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;

/**
 * Base of the booking form screens: checks a form field and shows the form's tip.
 */
public class BaseBookingActivity extends BaseActivity {

    /**
     * Tells that the questions marked with * must be answered.
     */
    protected void showMessageTipPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the dialog_message layout's own shape
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup closes on an outside tap, on back, or through btnClose.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_message);
        TextView_Roboto_Regular_TK txtMessage = (TextView_Roboto_Regular_TK) dialog.findViewById(R.id.txtMessage);
        txtMessage.setText(getString(R.string.msg_error_required_answer));
        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks a field and shows its error under it.
     *
     * @return true when the field's value is acceptable
     */
    protected boolean setupStateEditText(EditText editText, TextInputLayout textInputLayout, boolean isRequired,
                                         boolean isPhone, boolean isEmail) {
        // Trimmed first, so a value of only spaces counts as empty.
        String text = editText.getText().toString().trim();
        // An empty optional field passes and skips the email and phone checks, falling through to
        // clear the error.
        if (text.isEmpty()) {
            if (isRequired) {
                textInputLayout.setError(getString(R.string.RequiredField));
                return false;
            }
        } else if (isEmail && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            textInputLayout.setError(getString(R.string.msg_email_invalid));
            return false;
        } else if (isPhone && !Patterns.PHONE.matcher(text).matches()) {
            // A single space turns on the error state without any visible message text.
            textInputLayout.setError(" ");
            return false;
        }
        textInputLayout.setError(null);
        // Disabling the error also drops the space reserved for its text.
        textInputLayout.setErrorEnabled(false);
        return true;
    }
}
