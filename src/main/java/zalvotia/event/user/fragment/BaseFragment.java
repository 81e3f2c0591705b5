/*
 * Base fragment offering two kinds of help to subclasses. setStateAppView fills a shared state
 * layout with an image, a message and a retry button for one of four empty or error modes; the
 * given view must contain lnlStateApp, txtStateMessage, imgStateApp and txtRetry. The validate
 * methods check an EditText's trimmed text and show or clear the error on its TextInputLayout. The
 * inner MyTextWatcher reruns the matching check after every edit, chosen by the field's view id.
 */
package zalvotia.event.user.fragment;

import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import zalvotia.event.user.R;
import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TextView_Roboto_Regular_TK;

public class BaseFragment extends Fragment {
    /**
     * Mode values accepted by setStateAppView. Any other value leaves the image id at 0, the
     * message empty, and the retry button's visibility unchanged.
     */
    protected final int MODE_NO_INTERNET = 1;
    protected final int MODE_NO_EVENT_RESOURCE = 2;
    protected final int MODE_EMPTY_SAVED = 3;
    protected final int MODE_EMPTY_E_TICKET = 4;
    protected LinearLayout lnlStateApp;
    protected ImageView imgStateApp;
    protected TextView_Roboto_Regular_TK txtStateMessage;

    /**
     * Looks the views up on every call and keeps the layout, image and message in fields for
     * subclasses. The retry button is visible only in MODE_NO_INTERNET; every other listed mode
     * hides it.
     */
    protected void setStateAppView(View v, int mode) {
        lnlStateApp = (LinearLayout) v.findViewById(R.id.lnlStateApp);
        txtStateMessage = (TextView_Roboto_Regular_TK) v.findViewById(R.id.txtStateMessage);
        imgStateApp = (ImageView) v.findViewById(R.id.imgStateApp);
        TextView_Roboto_Medium_TK txtRetry = (TextView_Roboto_Medium_TK) v.findViewById(R.id.txtRetry);
        String message = "";
        int imgState = 0;
        switch (mode) {
            case MODE_NO_INTERNET:
                imgState = R.drawable.no_connect_internet;
                message = getString(R.string.msg_no_intenet);
                txtRetry.setVisibility(View.VISIBLE);
                break;
            case MODE_EMPTY_SAVED:
                imgState = R.drawable.empty_saved_event;
                message = getString(R.string.msg_empty_saved);
                txtRetry.setVisibility(View.GONE);
                break;
            case MODE_EMPTY_E_TICKET:
                imgState = R.drawable.empty_e_ticket;
                message = getString(R.string.msg_empty_eticket);
                txtRetry.setVisibility(View.GONE);
                break;
            case MODE_NO_EVENT_RESOURCE:
                imgState = R.drawable.no_resource;
                message = getString(R.string.msg_empty_resource);
                txtRetry.setVisibility(View.GONE);
                break;
        }
        imgStateApp.setImageResource(imgState);
        txtStateMessage.setText(message);
    }

    /**
     * Text that is empty or only whitespace shows the RequiredField message. Valid text clears the
     * error and disables the error area, so it stops taking space. Returns whether the field
     * passed.
     */
    protected boolean validateStringEmptyCommon(EditText editText, TextInputLayout textInputLayout) {
        boolean isValid = false;
        if (editText.getText().toString().trim().isEmpty()) {
            textInputLayout.setError(getString(R.string.RequiredField));
        } else {
            textInputLayout.setError("");
            textInputLayout.setErrorEnabled(false);
            isValid = true;
        }

        return isValid;
    }

    protected boolean validatePhone(EditText editText, TextInputLayout textInputLayout) {
        boolean isValid = false;
        if (!isValidPhone(editText.getText().toString().trim())) {
            // A single space turns on the error state without a readable message, unlike the
            // empty-field check, which shows text.
            textInputLayout.setError(" ");
        } else {
            textInputLayout.setError("");
            textInputLayout.setErrorEnabled(false);
            isValid = true;
        }

        return isValid;
    }

    protected boolean validateEmail(EditText editText, TextInputLayout textInputLayout) {
        boolean isValid = false;
        if (!isValidEmail(editText.getText().toString().trim())) {
            textInputLayout.setError(" ");
        } else {
            textInputLayout.setError("");
            textInputLayout.setErrorEnabled(false);
            isValid = true;
        }

        return isValid;
    }

    /**
     * The isEmpty guard rejects null and empty input before the pattern runs. Callers pass trimmed
     * text, so surrounding spaces do not cause a mismatch.
     */
    protected static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Inner, non-static class because it calls the fragment's validators, which use getString. The
     * validators' return values are ignored here; only the error display changes.
     */
    public class MyTextWatcher implements TextWatcher {

        private EditText view;
        private TextInputLayout textInputLayout;

        public MyTextWatcher(EditText view, TextInputLayout textInputLayout) {
            this.view = view;
            this.textInputLayout = textInputLayout;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // First and last name and any unlisted id get the non-empty check; email and phone get
            // their pattern checks.
            switch (view.getId()) {
                case R.id.input_firstName:
                    validateStringEmptyCommon(view, textInputLayout);
                    break;
                case R.id.input_lastName:
                    validateStringEmptyCommon(view, textInputLayout);
                    break;
                case R.id.input_email:
                    validateEmail(view, textInputLayout);
                    break;
                case R.id.input_phone:
                    validatePhone(view, textInputLayout);
                    break;
                default:
                    validateStringEmptyCommon(view, textInputLayout);
                    break;
            }
        }
    }
}
