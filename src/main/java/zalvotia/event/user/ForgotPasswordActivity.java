/*
 * Validates the typed email and, when the device is online, sends it through an AsyncTask.
 * onPreExecute shows a progress dialog on the main thread, doInBackground calls
 * WebserviceHelper.forgotPassword off it, and onPostExecute dismisses the dialog and reports the
 * outcome. An invalid email or no network stops before any request, with an alert or a toast. The
 * Up arrow closes the screen.
 */
package zalvotia.event.user;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.webservice.WebserviceHelper;

/**
 * Asks for a new password to be sent to the user's email.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        Button btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so leading or trailing spaces do not fail the pattern check, and the
        // request is sent with the trimmed text.
        String email = edtEmail.getText().toString().trim();
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showAlert(R.string.message, R.string.msg_email_invalid);
        } else if (isNetworkConnected()) {
            new ForgotPasswordTask(this).execute(email);
        } else {
            Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner, non-static class, so onPostExecute can call the activity's getString and
     * showAlert.
     */
    public class ForgotPasswordTask extends AsyncTask<String, Void, WsRespondResult> {
        private TransparentProgressDialog pd;
        private Context context;
        private String email;

        public ForgotPasswordTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new TransparentProgressDialog(context);
            pd.show();
        }

        @Override
        protected WsRespondResult doInBackground(String... params) {
            // Kept in a field so that onPostExecute can put the address into the success message.
            email = params[0];
            return WebserviceHelper.forgotPassword(email);
        }

        @Override
        protected void onPostExecute(WsRespondResult result) {
            pd.dismiss();
            // A null result and any status other than 200 both lead to the same generic alert.
            if (result != null && result.getCodeStatus() == 200) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.message)
                        .setMessage(getString(R.string.verify_email_was_send_to, email))
                        .setPositiveButton(R.string.dialog_btn_ok, null)
                        .show();
            } else {
                showAlert(R.string.message, R.string.msg_empty_json);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the Up arrow enabled in onCreate; returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
