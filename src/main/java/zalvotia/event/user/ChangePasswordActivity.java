/*
 * Lets a signed-in user change their password. The form values are checked locally, then an inner
 * AsyncTask sends the current and new passwords with the stored access token and reports the
 * outcome in an alert. Validation runs in a fixed order and stops at the first failure, so each
 * tap shows at most one alert. The task is a non-static inner class because its result step clears
 * this activity's fields and calls showAlert.
 */
package zalvotia.event.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.RealmObject;

import zalvotia.event.user.customView.TextView_Roboto_Medium_TK;
import zalvotia.event.user.customView.TransparentProgressDialog;
import zalvotia.event.user.modelWebserviceResponse.SuccessResponse;
import zalvotia.event.user.modelWebserviceResponse.WsRespondResult;
import zalvotia.event.user.trackAnalytic.TrackAnalyticUtils;
import zalvotia.event.user.utils.GeneralMethods;
import zalvotia.event.user.webservice.WebserviceHelper;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private Button btnChangePassword;
	private EditText edtConfirmPassword, edtCurrentPassword, edtNewPassword;
	private TextView_Roboto_Medium_TK txtForgotPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initialView();
		TrackAnalyticUtils.trackScreen(this, "");
	}

	private void initialView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(getString(R.string.changePassword));
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmNewPassword);
		edtCurrentPassword = (EditText) findViewById(R.id.edtCurrentPassword);
		edtNewPassword = (EditText) findViewById(R.id.edtNewPassword);
		btnChangePassword = (Button) findViewById(R.id.btnChangePassword);
		txtForgotPassword = (TextView_Roboto_Medium_TK) findViewById(R.id.btnForgotPass);
		btnChangePassword.setOnClickListener(this);
		txtForgotPassword.setOnClickListener(this);
		edtConfirmPassword.setTypeface(tyRoboto);
		edtCurrentPassword.setTypeface(tyRoboto);
		edtNewPassword.setTypeface(tyRoboto);
	}

	/**
	 * All three inputs are trimmed before checking, so surrounding spaces neither count toward
	 * length nor affect the match. Lengths must be 6 to 30 inclusive: "abc12" (5 characters) gets
	 * the length alert, while "abc123" passes.
	 */
	private void changePassword() {
		String currentpassword = edtCurrentPassword.getText().toString().trim();
		String newpassword = edtNewPassword.getText().toString().trim();
		String confirmpassword = edtConfirmPassword.getText().toString().trim();

		if (currentpassword.length() == 0) {
			showAlert(R.string.message, R.string.msg_blank_password);
		} else if (currentpassword.length() < 6 || currentpassword.length() > 30) {
			showAlert(R.string.message, R.string.msg_password_length);
		} else if (newpassword.length() == 0) {
			showAlert(R.string.message, R.string.msg_blank_password);
		} else if (newpassword.length() < 6 || newpassword.length() > 30) {
			showAlert(R.string.message, R.string.msg_password_length);
		} else if (!confirmpassword.equals(newpassword)) {
			showAlert(R.string.message, R.string.msg_password_not_match);
		} else {
			// The request starts only when a network is connected; otherwise a short toast is
			// shown and nothing is sent.
			if (isNetworkConnected()) {
				new ChangePasswordTask(ChangePasswordActivity.this).execute(currentpassword, newpassword);

			} else {
				Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnChangePassword:
			changePassword();
			break;

		case R.id.btnForgotPass:
			Intent intent = new Intent(ChangePasswordActivity.this, ForgotPasswordActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows a progress dialog, calls the web service off the main thread, then handles the
	 * response back on the main thread.
	 */
	public class ChangePasswordTask extends AsyncTask<String, Void, String> {
		private TransparentProgressDialog pd;
		private WsRespondResult resultChangePasswordTask;
		private Context context;

		/**
		 * The context is used both for the progress dialog and for reading the access token from
		 * shared preferences.
		 */
		public ChangePasswordTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new TransparentProgressDialog(context);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Status becomes "true" only if the web service call returns without throwing. On any
			// exception it stays "false", and onPostExecute then only dismisses the dialog.
			String status = "false";
			try {
				String currentPassword = params[0];
				String newPassword = params[1];
				// The token saved under "accessToken" in shared preferences authorizes the
				// request.
				String accessToken = GeneralMethods.getStringSharedPreference(context, "accessToken");
				resultChangePasswordTask = WebserviceHelper.setPassword(context, accessToken, currentPassword,
						newPassword);
				status = "true";
			} catch (Exception ex) {
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, before any alert, whatever the outcome.
			if (pd != null) {
				pd.dismiss();
			}
			if (result.equals("true")) {
				if (resultChangePasswordTask != null) {
					// Only a 200 status goes on to parse the body; any other code, or a null
					// result, shows the failure alert.
					if (resultChangePasswordTask.getCodeStatus() == 200) {
						// The inputs are cleared as soon as the server answers 200, before the
						// body's success flag is read.
						edtNewPassword.setText("");
						edtCurrentPassword.setText("");
						edtConfirmPassword.setText("");
						
						Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
							
							@Override
							public boolean shouldSkipField(FieldAttributes f) {
								return (f.getDeclaringClass() == RealmObject.class);
							}
							
							@Override
							public boolean shouldSkipClass(Class<?> clazz) {
								return false;
							}
						}).create();
						SuccessResponse successResponse = gson.fromJson(resultChangePasswordTask.getResult(), SuccessResponse.class);

						// Even after a 200 status, the body's success flag decides between the
						// success and failure alerts.
						if (successResponse.isSuccess()) {
							showAlert(R.string.message, R.string.msg_reset_password);
						} else {
							showAlert(R.string.message, R.string.msg_reset_password_fail);
						}
					} else {
						showAlert(R.string.message, R.string.msg_reset_password_fail);
					}
				} else {
					showAlert(R.string.message, R.string.msg_reset_password_fail);
				}
			}
		}
	}

}
