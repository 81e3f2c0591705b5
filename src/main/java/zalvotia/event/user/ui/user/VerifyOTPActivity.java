/*
 * Runs a four-digit one-time-code check for a phone number, filling the code from typing or from
 * SMS Retriever broadcasts and sending it to the login service. All input lands in one hidden edit
 * field, and its text-change handler copies the characters into four display boxes. When four
 * characters are present, the handler starts verification. Verification takes its OTP token from
 * memory, or from shared preferences when the phone matches the stored login phone. A success
 * either completes login after a token-refresh check or opens password change, while a non-(-1)
 * remaining-attempt count shows the wrong-code warning. A java.util.Timer counts the resend delay
 * down once per second, and the resend label's text gates resending; the SMS receiver is created
 * in onCreate and is registered only between onResume and onPause.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zalvotia.event.user.R;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.SendOTPResponse;
import zalvotia.event.user.models.MovieModels.LoginInputModel;
import zalvotia.event.user.models.MovieModels.LoginPhoneRequestModel;
import zalvotia.event.user.models.MovieModels.ResendOTPModel;
import zalvotia.event.user.models.MovieModels.SendOTPModel;
import zalvotia.event.user.models.MovieModels.VerifyOTPModel;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.MySMSBroadcastReceiver;
import zalvotia.event.user.utils.TimeUtil;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.authen.GA4AuthenTrackEvent;

@EActivity(R.layout.activity_verify_otp)
public class VerifyOTPActivity extends BaseActivity implements MySMSBroadcastReceiver.OtpReceivedInterface  {
    /**
     * Tick interval in milliseconds, so the countdown drops by one each second.
     */
    private static final int TIME_PERIOD = 1000;
    /**
     * Zero delay makes the first tick fire at once, so the countdown starts one below the starting
     * value.
     */
    private static final int TIME_DELAY = 0;
    private static final int FIRST_POS = 0;
    @ViewById(R.id.imgBackButton)
    ImageView imgBackButton;

    /**
     * This hidden field is the only one that takes input; the four OTP boxes just mirror its first
     * four characters.
     */
    @ViewById(R.id.editInvisibleEdit)
    EditText editInvisibleEdit;

    @ViewById(R.id.editOTP1)
    TextView editOTP1;

    @ViewById(R.id.editOTP2)
    TextView editOTP2;

    @ViewById(R.id.editOTP3)
    TextView editOTP3;

    @ViewById(R.id.editOTP4)
    TextView editOTP4;

    @ViewById(R.id.lnContainer)
    LinearLayout lnContainer;

    @ViewById(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @ViewById(R.id.tvResendOTP)
    TextView tvResendOTP;

    @ViewById(R.id.tvWarningWrongOTP)
    TextView tvWarningWrongOTP;

    @Extra
    String phoneNumber;

    /**
     * Seconds until resend is allowed; it starts from the extra and is replaced by each send or
     * resend response.
     */
    @Extra
    int timeToResend;

    /**
     * Identifies the current OTP session; it stays null until a send or resend response, or the
     * shared-preferences fallback, fills it.
     */
    private String otpToken;

    /**
     * When true, the verify request carries typeSocial and socialId, and a success finishes login
     * instead of opening password change.
     */
    @Extra
    boolean isVerifyPhoneAfterLogin;

    @Extra
    String typeSocial;

    @Extra
    String socialId;

    @Extra
    boolean shouldRedirectToHome;

    /**
     * Set true by onVerifyFail and reset to false before every verify request; the failure
     * callback clears fields and shows errors only while it is false.
     */
    private boolean remainingAttemptToVerifyOTP;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left on the resend countdown; it is read and changed only on the UI thread.
     */
    private int counter = 0;
    private MySMSBroadcastReceiver mSmsBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GA4AuthenTrackEvent.viewOTP();
        // The retriever is started before the receiver exists, but its broadcasts are delivered
        // here only while the receiver is registered in onResume.
        startSmsListener();
        mSmsBroadcastReceiver = new MySMSBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(VerifyOTPActivity.this);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mSmsBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mSmsBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        FireBaseManagement.logFireBaseEvent(this, "inputotp");
    }

    @Override
    protected void afterViews() {
        initialView();
    }

    private void initialView() {
        // afterViews runs after view injection, so tvResendOTP exists before the first tick
        // touches it.
        initTimerToResendOTP(timeToResend);
        tvPhoneNumber.setText(phoneNumber);
    }

    private void initTimerToResendOTP(int timeToResend) {
        // Cancels any running countdown first, so a resend never leaves two timers decrementing
        // the same counter.
        stopTimerTask();
        counter = timeToResend;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the counter and label
                // updates are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The decrement comes before display: with timeToResend 3 the label shows
                        // 2, then 1, then 0, and the 0 tick switches to the resend text.
                        counter--;
                        tvResendOTP.setText(TimeUtil.converSecondToMMss(counter));
                        tvResendOTP.setTextColor(ContextCompat.getColor(VerifyOTPActivity.this, R.color.gray_medium));
                        if (counter <= 0) {
                            stopTimerTask();
                            // onResendOPTButtonPressed compares the label against this exact
                            // string, so setting it is what unlocks resending.
                            tvResendOTP.setText(getString(R.string.movie_login_resend_otp));
                            tvResendOTP.setTextColor(ContextCompat.getColor(VerifyOTPActivity.this, R.color.green_light));
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, TIME_DELAY, TIME_PERIOD);
    }

    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field makes further stopTimerTask calls no-ops.
            timer = null;
        }
    }

    private String getOTPFromEdit() {
        // The boxes are joined in order; for hidden text "1234" this yields "1234".
        return editOTP1.getText().toString() + editOTP2.getText().toString() + editOTP3.getText().toString() + editOTP4.getText().toString();
    }

    private void verifyOTP() {
        showSubichaLoadingDialog();
        Logger.Debug("OTP: "+getOTPFromEdit());
        VerifyOTPModel verifyOTPModel = new VerifyOTPModel();

        // Fallback when no token is in memory: if this phone equals the stored login phone, the
        // token saved by an earlier send is reused.
        if (TextUtils.isEmpty(otpToken) && phoneNumber.equals(mSharePref.loginPhoneNumber().getOr(""))) {
            //Check Login phone và phone number có trùng nhau không
            otpToken = mSharePref.loginOTPToken().getOr("");
        }

        // With no token from either source, the dialog closes and no request is made.
        if (TextUtils.isEmpty(otpToken)) {
            dismissSubichaLoadingDialog();
            return;
        }

        verifyOTPModel.setOtpToken(otpToken);
        Logger.Debug(otpToken);
        verifyOTPModel.setOtpValue(getOTPFromEdit());
        if (isVerifyPhoneAfterLogin) {
            verifyOTPModel.setOtpType(typeSocial);
            verifyOTPModel.setSocialId(socialId);
        }

        // The flag is cleared before the request so this round's failure callback will report
        // errors.
        remainingAttemptToVerifyOTP = false;
        tvWarningWrongOTP.setVisibility(View.GONE);
        ApiClientLogin.getService().verifyOTP(verifyOTPModel).enqueue(new ApiCallbackMovie<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                dismissSubichaLoadingDialog();
                if(response.getData() == null)
                    return;
                // A value of -1 is treated as success; any other value, e.g. 2, means a wrong code
                // with 2 attempts left.
                if (response.getData().getRemainingAttempt() != -1) {
                    GA4AuthenTrackEvent.verifyOTP("fail");
                    onVerifyFail(response.getData().getRemainingAttempt());
                } else {
                    GA4AuthenTrackEvent.verifyOTP("success");
                    onVerifySuccess(response);
                }
            }

            @Override
            public void failure(List<MovieBaseResponse.Errors> errors) {
                GA4AuthenTrackEvent.verifyOTP("fail");

                dismissSubichaLoadingDialog();

                // An empty error list only clears the fields, and only the first error is examined
                // after that.
                if (!remainingAttemptToVerifyOTP) {
                    clearAllEditText();

                    // Mã 409 => hiện dialog thông báo, đóng màn hình khi bấm
                    if (errors.size() == 0) return;
                    // An error with no extensions, or any status other than 409, has its message
                    // shown as a toast.
                    if(errors.get(0).getExtensions() != null) {
                        if (errors.get(0).getExtensions().getStatusCode() == 409) {
                            showAlert(getString(R.string.notification), errors.get(0).getMessage(), getString(R.string.close),
                                    view -> finish(),
                                    false);
                        } else {
                            showToastError(errors.get(0).getMessage());
                        }
                    } else {
                        showToastError(errors.get(0).getMessage());
                    }
                }
            }
        });
    }

    private void onVerifySuccess(LoginSuccessResponse verifyOTPResponse) {
        if (isVerifyPhoneAfterLogin) {
            // The post-login path first runs the token-refresh check; only its callApi sets
            // RESULT_OK, finishes, and passes the verify response to handleLoginSuccess.
            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    VerifyOTPActivity.this.setResult(RESULT_OK);
                    finish();
                    handleLoginSuccess(VerifyOTPActivity.this, mSharePref, verifyOTPResponse, shouldRedirectToHome);
                }

                @Override
                public void onRefreshFail(List<String> errors) {
                    dismissLoadingDialog();
                    // On refresh failure, the first refresh error is shown and the screen stays
                    // open.
                    showToastError(errors.get(0));
                }
            }, this,mSharePref);
        } else {
            // For the other path, the verify response's token goes to the password screen;
            // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target on, so that screen's
            // result reaches the original caller.
            ChangePasswordActivity_.intent(this)
                    .token(verifyOTPResponse.getData().getToken())
                    .shouldRedirectToHome(shouldRedirectToHome)
                    .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .start();
            finish();
        }
    }

    private void callLoginByPhoneAPI(String loginToken) {
        LoginInputModel inputModel = new LoginInputModel();
        ApiClientLogin.getService().loginPhone(inputModel).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                // Records whether the server's next step is "to_profile_update" before the
                // response is handed to handleLoginSuccess.
                GA4AuthenTrackEvent.authen("to_profile_update".equals(response.getData().getNextStep()), "phone");
                dismissLoadingDialog();
                handleLoginSuccess(VerifyOTPActivity.this, mSharePref, response, shouldRedirectToHome);
            }

            @Override
            public void failure(List<String> errors) {
                dismissLoadingDialog();
                showToastError(errors.get(0));

            }
        });
    }

    private void callLinkAccountWithPhoneAPI(String loginToken) {
        LoginPhoneRequestModel inputModel = new LoginPhoneRequestModel();
        // The given token is sent as the phone token, and a success is handled like a login
        // success.
        inputModel.setPhoneToken(loginToken);
        ApiClientLogin.getService().linkAccountWithPhone(inputModel).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse response) {
                dismissLoadingDialog();
                handleLoginSuccess(VerifyOTPActivity.this, mSharePref, response, shouldRedirectToHome);
            }

            @Override
            public void failure(List<String> errors) {
                dismissLoadingDialog();
                showToastError(errors.get(0));
            }
        });
    }

    /**
     * Clears the boxes, marks them red, shows the remaining-attempt warning and refocuses the
     * first box.
     */
    private void onVerifyFail(int remainingAttempt) {
        clearAllEditText();
        setEditBackgroundError();
        // The warning string is formatted with the attempt count and then parsed as HTML.
        tvWarningWrongOTP.setText(zalvotia.event.user.utils.TextUtils.fromHtml(getString(R.string.movie_login_wrong_otp_warning, remainingAttempt)));
        tvWarningWrongOTP.setVisibility(View.VISIBLE);
        remainingAttemptToVerifyOTP = true;
        editOTP1.requestFocus();
    }

    private void clearAllEditText() {
        editOTP1.setText("");
        editOTP2.setText("");
        editOTP3.setText("");
        editOTP4.setText("");
        editInvisibleEdit.setText("");
    }

    private void setEditBackgroundError() {
        editOTP1.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
        editOTP2.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
        editOTP3.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
        editOTP4.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
    }

    private void setEditBackgroundNormal() {
        // These normal backgrounds come back only when the hidden field gets a non-empty value.
        editOTP1.setBackgroundResource(R.drawable.bg_grey_round_corners);
        editOTP2.setBackgroundResource(R.drawable.bg_grey_round_corners);
        editOTP3.setBackgroundResource(R.drawable.bg_grey_round_corners);
        editOTP4.setBackgroundResource(R.drawable.bg_grey_round_corners);
    }

    /**
     * Starts Google's SMS Retriever, which reports a matching SMS through the SMS_RETRIEVED_ACTION
     * broadcast; both task outcomes take no action here.
     */
    private void startSmsListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    @Override
    public void onOtpReceived(String otp) {
        // Setting the hidden field fires onEditOTP, so an SMS code fills the boxes and, at four
        // characters, verifies exactly like typing.
        editInvisibleEdit.setText(otp);
    }

    @Override
    public void onOtpTimeout() {

    }

    @TextChange(R.id.editInvisibleEdit)
    void onEditOTP() {
        // Each position feeds one box: "12" fills boxes 1 and 2 and blanks 3 and 4; "1234" fills
        // all four and verifies. Five characters show only the first four and do not verify,
        // because the length is not 4.
        String otpWithoutHypen = editInvisibleEdit.getText().toString();
        editOTP1.setText(otpWithoutHypen.length() > 0 ? otpWithoutHypen.substring(0, 1) : "");
        editOTP2.setText(otpWithoutHypen.length() > 1 ? otpWithoutHypen.substring(1, 2) : "");
        editOTP3.setText(otpWithoutHypen.length() > 2 ? otpWithoutHypen.substring(2, 3) : "");
        editOTP4.setText(otpWithoutHypen.length() > 3 ? otpWithoutHypen.substring(3, 4) : "");
        // Clearing the field, as clearAllEditText does, reaches this check with length 0, so red
        // borders stay until the next character is typed.
        if (otpWithoutHypen.length() > 0) {
            setEditBackgroundNormal();
            if (otpWithoutHypen.length() == 4)
                verifyOTP();
        }
    }

    @Click(R.id.editOTP1)
    void onOTPEdit1Pressed() {
        Logger.Spam();
        // The boxes are TextViews and cannot take input, so a tap moves focus to the hidden field
        // and forces the keyboard open.
        editInvisibleEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editInvisibleEdit, InputMethodManager.SHOW_FORCED);
    }

    @FocusChange(R.id.editInvisibleEdit)
    void onFocusChanged() {
        // Keeps the window's soft-input state in step with the hidden field's focus.
        if (editInvisibleEdit.hasFocus()) {
            Logger.Spam();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        else {
            Logger.Spam();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Click(R.id.editOTP2)
    void onOTPEdit2Pressed() {
        onOTPEdit1Pressed();
    }

    @Click(R.id.editOTP3)
    void onOTPEdit3Pressed() {
        onOTPEdit1Pressed();
    }

    @Click(R.id.editOTP4)
    void onOTPEdit4Pressed() {
        onOTPEdit1Pressed();
    }

    @Click(R.id.imgBackButton)
    void onBackButtonPressed() {
        onBackPressed();
    }

    @Click(R.id.lnContainer)
    void onContainerClicked() {
        // Moving focus to the container takes it off the hidden field, and the keyboard is then
        // hidden.
        lnContainer.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lnContainer.getWindowToken(), 0);
    }


    @Click(R.id.tvResendOTP)
    void onResendOPTButtonPressed() {
        // Resending is possible only when the label shows the resend string, which happens after
        // the countdown reaches zero.
        if (tvResendOTP.getText().toString().equals(getString(R.string.movie_login_resend_otp))) {
            showSubichaLoadingDialog();
            ResendOTPModel resendOTPModel = new ResendOTPModel();

            if (TextUtils.isEmpty(otpToken) && phoneNumber.equals(mSharePref.loginPhoneNumber().getOr(""))) {
                //Check Login phone và phone number có trùng nhau không
                otpToken = mSharePref.loginOTPToken().getOr("");
            }
            // The parent token may still be empty here if neither memory nor the matching stored
            // phone supplied one.
            resendOTPModel.setParentToken(otpToken);
            ApiClientLogin.getService().resendOTP(resendOTPModel).enqueue(new ApiLoginCallback<SendOTPResponse>(this) {
                @Override
                public void success(SendOTPResponse response) {
                    if (response.getSendOTPData() != null) {
                        timeToResend = response.getSendOTPData().getTimeToResendOTP();
                        // The in-memory token is always replaced, but it is saved to preferences
                        // only when non-empty.
                        otpToken = response.getSendOTPData().getOtpToken();
                        if (!TextUtils.isEmpty(response.getSendOTPData().getOtpToken())) {
                            mSharePref.loginOTPToken().put(otpToken);
                        }
                        // Restarting the timer cancels the old one and counts from the new
                        // timeToResend.
                        initTimerToResendOTP(timeToResend);
                    }
                    dismissSubichaLoadingDialog();
                }

                @Override
                public void failure(List<String> errors) {
                    dismissSubichaLoadingDialog();
                    // A "quota exceed" error shows a message containing the current timeToResend
                    // formatted as minutes and seconds.
                    if (errors.get(FIRST_POS).equals("quota exceed")) {
                        String message = getString(R.string.movie_login_resend_otp_to_many_attempt_string, TimeUtil.converSecondToMMss(timeToResend));
                        showToastError(message);
                    } else {
                      showToastError(errors.get(FIRST_POS));
                    }
                }
            });
        }
    }

    private void showToastError(String message){
        ToastUtils.showToastError(this,true,message);
    }

    @Click(R.id.btnSendOTP)
    void onSendOTPButtonPressed() {
        showSubichaLoadingDialog();
        SendOTPModel sendOTPModel = new SendOTPModel();
        sendOTPModel.setPhone(phoneNumber);
        // The phone is stored as the login phone before the request, so a later verify or resend
        // on this number can use the stored-token fallback.
        mSharePref.loginPhoneNumber().put(phoneNumber);
        ApiClientLogin.getService().sendOTP(sendOTPModel).enqueue(new ApiLoginCallback<SendOTPResponse>(this) {
            @Override
            public void success(SendOTPResponse response) {
                dismissSubichaLoadingDialog();
                if (response.getSendOTPData() != null) {
                    if (!TextUtils.isEmpty(response.getSendOTPData().getOtpToken())) {
                        otpToken = response.getSendOTPData().getOtpToken();
                        mSharePref.loginOTPToken().put(otpToken);
                    }
                    timeToResend = response.getSendOTPData().getTimeToResendOTP();
                    // initialView restarts the countdown with the new delay and rewrites the phone
                    // label.
                    initialView();
                }
            }

            @Override
            public void failure(List<String> errors) {
                dismissSubichaLoadingDialog();
                // A quota error closes the dialog without any message.
                if (errors.get(FIRST_POS).equals("quota exceed"))
                    return;
                showToastError(errors.get(FIRST_POS));
            }
        });
    }


}
