/*
 * Phone-number login screen. It collects a dial code and a number, and enables Continue only when
 * the number passes a length check and the rules checkbox is ticked. It then asks the server to
 * send an OTP and, depending on the reply, opens OTP verification or email login. Facebook login
 * works through callbackManager, which handleSignUpFaceBook registers in afterViews and
 * onActivityResult feeds. In verify-after-login mode the alternate options are hidden, typeSocial
 * travels with the OTP request, and going back clears stored user data. Child screens started with
 * request code 124 make this screen finish with RESULT_OK when they return success.
 */
package zalvotia.event.user.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.coremovie.ApiCallbackMovie;
import zalvotia.event.user.api.coremovie.ApiClientMovie;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.LoginSettingResponse;
import zalvotia.event.user.api.response.LoginSettingValue;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.api.response.MovieBaseResponse;
import zalvotia.event.user.api.response.SendOTPResponse;
import zalvotia.event.user.api.response.voucher.BaseGraphQLResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder;
import zalvotia.event.user.models.Country;
import zalvotia.event.user.models.MovieModels.LoginPhoneRequestModel;
import zalvotia.event.user.models.MovieModels.SendOTPModel;
import zalvotia.event.user.singleton.RemoteConfigManager;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.ui.splash.SplashActivity_;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ToastUtils;
import zalvotia.event.user.utils.tracking.ga4.authen.GA4AuthenTrackEvent;

@EActivity(R.layout.layout_activity_login_by_phone)
public class LoginByPhoneActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to tell the country picker's result apart from the literal 124
     * used for the email login and OTP screens.
     */
    private static final int CHOOSE_COUNTRY_REQUEST_CODE = 100;
    /**
     * Index of the message shown from a failure list; the failure handlers assume the list holds
     * at least one entry.
     */
    private static final int FIRST_POS = 0;
    @ViewById
    ImageView imgCloseButton;

    @ViewById
    ImageView imgLoginEmailButton;

    @ViewById
    TextView tvPhoneAreaCode;

    @ViewById
    EditText editPhoneNumber;

    @ViewById
    RelativeLayout rlLoginWithTiki;

    @ViewById
    CheckBox checkboxRules;

    @ViewById
    Button btnContinue;

    @ViewById
    TextView tvRule;

    @ViewById
    ImageView imgLoginFacebookButton;

    @ViewById
    ImageView imgBackButton;

    @ViewById
    TextView tvLanguageVietnamese;

    @ViewById
    TextView tvLanguageEnglish;

    @ViewById
    LinearLayout lnLoginTitle;

    @ViewById
    TextView tvOtherLoginMethod;

    @ViewById
    LinearLayout vOtherOptions;

    @ViewById
    ImageView ivLoginTiki;

    /**
     * When true, the close icon becomes a back arrow, back only finishes, onResume skips the
     * update check, and child screens get isCanGoBack true and shouldRedirectToHome false.
     */
    @Extra
    boolean isFromAuthScreen;

    /**
     * When true, the screen confirms a phone for an account already signed in: alternate logins
     * are hidden, typeSocial is sent with the OTP request, and back clears user data.
     */
    @Extra
    boolean isVerifyPhoneAfterLogin;

    /**
     * Forwarded unchanged to the OTP verification screen.
     */
    @Extra
    String socialId;

    /**
     * Sent as the OTP type only in verify-after-login mode, and always forwarded to the OTP
     * verification screen.
     */
    @Extra
    String typeSocial;

    /**
     * Token from the latest successful sendOTP call; it is also written to preferences so other
     * screens can read it.
     */
    private String otpToken;
    /**
     * Created in afterViews; onActivityResult forwards every result to it, so it must exist before
     * any child activity can return.
     */
    private CallbackManager callbackManager;

    @Override
    protected void afterViews() {
        // Overwritten with transparent further down when the screen runs in verify-after-login
        // mode.
        setStatusBarColor(R.color.green_light);
        handleSignUpFaceBook();
        // With an empty number field this disables Continue whatever the area code text is, since
        // both length rules reject zero characters.
        checkEnableButtonContinue();
        // Default dial code; the number's length filter changes only after a country is picked, so
        // until then the layout's own limit applies.
        tvPhoneAreaCode.setText("+84");
        // Text edits reach the same check through onPhoneNumberChange, so both inputs keep the
        // button state current.
        checkboxRules.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkEnableButtonContinue();
            }
        });

        // getLoginSetting is not called on this branch, so vOtherOptions stays hidden rather than
        // being revealed by server settings.
        if (isVerifyPhoneAfterLogin) {
            vOtherOptions.setVisibility(View.GONE);
            rlLoginWithTiki.setVisibility(View.GONE);
            lnLoginTitle.setVisibility(View.GONE);
            imgLoginEmailButton.setVisibility(View.GONE);
            imgLoginFacebookButton.setVisibility(View.GONE);
            tvOtherLoginMethod.setVisibility(View.GONE);
            imgBackButton.setVisibility(View.VISIBLE);

            setStatusBarColor(R.color.transparent);

        } else {
            if (isFromAuthScreen) {
                imgCloseButton.setImageResource(R.drawable.icon_arrow_left_black);
            }
            // The server's login settings decide which alternate login buttons appear.
            getLoginSetting();
        }
        customTextView();
        checkLanguage();
    }

    /**
     * Builds rulesText + " " + termsUse + " " + and + " " + paymentPolicy + " " + end. Each link
     * and colour span starts at builder.length() minus the phrase length, measured right after
     * that phrase is appended. For example, with a 20-char rulesText and a 12-char termsUse, the
     * length becomes 33 and the span covers [21, 33).
     */
    private void customTextView() {
        String rulesText = getString(R.string.movie_text_rules);
        String and = getString(R.string.and);
        String termsUse = getString(R.string.terms_use);
        String paymentPolicy = getString(R.string.payment_policy);
        String end = getString(R.string.policy_end);
        SpannableStringBuilder builder = new SpannableStringBuilder(rulesText);
        builder.append(" ").append(termsUse);

        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Falls back to a built-in address when remote config gives null or an
                        // empty string.
                        String url = RemoteConfigManager.getInstance().getPolicy().getCustomerTermsUrl();
                        if (url == null || url.equals("")) {
                            url = "https://eventhub.example/customer-terms-of-use";
                        }
                        String useTitle = RemoteConfigManager.getInstance().getPolicy().getCustomerTermsTitle();
                        PdfViewerActivity_.intent(LoginByPhoneActivity.this)
                                .url(url)
                                .title(useTitle)
                                .start();
                    }
                },
                builder.length() - termsUse.length(),
                builder.length(),
                0
        );
        // Same range as the clickable span above, so the link text is the only part coloured.
        int startSpanColorUsePolicy = builder.length() - termsUse.length();
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#2DC275")),
                startSpanColorUsePolicy,
                builder.length(),
                0
        );


        // The spans below are computed after this append, so their offsets land on paymentPolicy
        // rather than on the " and " text before it.
        builder.append(" ").append(and).append(" ").append(paymentPolicy);
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        String url = RemoteConfigManager.getInstance().getPolicy().getPrivacyPolicyUrl();
                        if (url == null || url.equals("")) {
                            url = "https://eventhub.example/information-privacy-policy";
                        }
                        String privacyTitle = RemoteConfigManager.getInstance().getPolicy().getPrivacyPolicyTitle();
                        PdfViewerActivity_.intent(LoginByPhoneActivity.this)
                                .url(url)
                                .title(privacyTitle)
                                .start();
                    }
                },
                builder.length() - paymentPolicy.length(),
                builder.length(),
                0
        );

        int startSpanColorPaymentPolicy = builder.length() - paymentPolicy.length();
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#2DC275")),
                startSpanColorPaymentPolicy,
                builder.length(),
                0
        );
        // Appended after all spans are set, so the closing text carries no link.
        builder.append(" ").append(end);
        // Without LinkMovementMethod, taps would never reach the ClickableSpans.
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvRule.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * On success the access token string goes to loginFaceBook, cancel does nothing, and an error
     * shows its message as a toast.
     */
    private void handleSignUpFaceBook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginFaceBook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showToastError(error.getMessage());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from child screens.
        FireBaseManagement.logFireBaseEvent(this, "inputphone");
        // The update check runs only when this screen is the app's entry point rather than a step
        // opened from another auth screen.
        if (!isFromAuthScreen) {
            MainActivity.checkUpdateApp(this);
        }
    }

    private void checkLanguage() {

        // Bolds the label of the stored language and sets the other label to medium weight.
        if (GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
            tvLanguageVietnamese.setTypeface(tvLanguageVietnamese.getTypeface(), Typeface.BOLD);
            tvLanguageVietnamese.setTextAppearance(this, R.style.textViewProximaNovaBold);
            tvLanguageEnglish.setTextAppearance(this, R.style.textViewProximaNovaMedium);
            tvLanguageEnglish.setTypeface(tvLanguageEnglish.getTypeface(), Typeface.NORMAL);
        } else {
            tvLanguageVietnamese.setTypeface(tvLanguageVietnamese.getTypeface(), Typeface.NORMAL);
            tvLanguageEnglish.setTypeface(tvLanguageEnglish.getTypeface(), Typeface.BOLD);
            tvLanguageVietnamese.setTextAppearance(this, R.style.textViewProximaNovaMedium);
            tvLanguageEnglish.setTextAppearance(this, R.style.textViewProximaNovaBold);
        }
    }

    /**
     * Counts characters only. For +84, at least 9 passes with no upper bound here, because the
     * input filter caps entry at 10 after a country is picked. For any other code, 6 to 12
     * inclusive passes. For example, +84 with 912345678 passes, while +1 with 12345 or with 13
     * characters fails.
     */
    private boolean isPhoneValid(String phoneNumber, String areaCode) {
        if (!areaCode.equals("+84")) {
            if (phoneNumber.length() < 6 || phoneNumber.length() > 12) {
                return false;
            }
        } else if (phoneNumber.length() < 9) {
            return false;
        }
        return true;
    }

    /**
     * Called from afterViews, the checkbox listener, text changes and the country result;
     * Continue's background and enabled state always change together.
     */
    private void checkEnableButtonContinue() {
        if (isPhoneValid(editPhoneNumber.getText().toString(), tvPhoneAreaCode.getText().toString()) && checkboxRules.isChecked()) {
            btnContinue.setBackgroundResource(R.drawable.button_green_corner_full);
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setBackgroundResource(R.drawable.button_gray_corner_full);
            btnContinue.setEnabled(false);
        }
    }


    @Click
    void onClickPhoneArea() {
        ChooseCountryActivity_.intent(this)
                .startForResult(CHOOSE_COUNTRY_REQUEST_CODE);
    }

    @Click
    void loginWithTikiPressed() {
        LoginWithTikiActivity_.intent(this)
                .isCanGoBack(isFromAuthScreen).start();
    }

    @AfterTextChange({R.id.editPhoneNumber})
    void onPhoneNumberChange() {
        checkEnableButtonContinue();
    }

    /**
     * For +84 with exactly 10 characters the first character is dropped: 0912345678 becomes
     * +84912345678. A 9-character entry 912345678 gives the same result. Other dial codes are
     * joined to the number unchanged.
     */
    @Click({R.id.btnContinue})
    void onSendOTPButtonPressed() {
        String phoneNumber;
        if (tvPhoneAreaCode.getText().toString().equals("+84") && editPhoneNumber.getText().length() == 10) {
            phoneNumber = editPhoneNumber.getText().toString().substring(1);
        } else {
            phoneNumber = editPhoneNumber.getText().toString();
        }
        String completeNumber = tvPhoneAreaCode.getText().toString() + phoneNumber;

        onContinueButtonClick(completeNumber);
    }

    private void showToastError(String error) {
        ToastUtils.showToastError(this, true, error);
    }

    /**
     * Returns through onActivityResult with 124, where RESULT_OK finishes this screen too.
     */
    @Click({R.id.imgLoginEmailButton})
    void onLoginByEmailButtonPressed() {
        LoginByEmailActivity_.intent(this)
                .isCanGoBack(isFromAuthScreen)
                .startForResult(124);
    }

    @Click(R.id.imgLoginFacebookButton)
    void clickLoginFaceBookFunc() {
        GeneralMethods.loginFb(this);
    }

    /**
     * Sends the Facebook token to the login API. On success it sets up Firebase, records whether
     * the next step is OTP login, and finishes with RESULT_OK for a profile update step. It then
     * calls handleLoginSuccess with non-null data even after that finish, redirecting home only
     * when not opened from an auth screen.
     */
    private void loginFaceBook(String facebookToken) {
        showSubichaLoadingDialog();
        LoginPhoneRequestModel loginPhoneRequestModel = new LoginPhoneRequestModel();
        loginPhoneRequestModel.setFacebookToken(facebookToken);

        ApiClientLogin.getService()
                .loginWithFacebook(loginPhoneRequestModel)
                .enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
                    @Override
                    public void success(LoginSuccessResponse data) {
                        dismissSubichaLoadingDialog();
                        // Runs before the null check, so Firebase is set up even when the response
                        // has no data.
                        FireBaseManagement.installFireBase(
                                FirebaseAuth.getInstance(),
                                FirebaseDatabase.getInstance().getReference(),
                                mSharePref
                        );
                        if (data != null && data.getData() != null) {
                            // The literal comes first in equals, so a null next step counts as not
                            // OTP login here.
                            GA4AuthenTrackEvent.authen(
                                    "to_otp_login".equals(data.getData().getNextStep()),
                                    "facebook"
                            );

                            if (data.getData().getNextStep().equals("to_profile_update")) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            handleLoginSuccess(LoginByPhoneActivity.this, mSharePref, data, !isFromAuthScreen);
                        }
                    }

                    @Override
                    public void failure(List<String> errors) {
                        dismissSubichaLoadingDialog();
                        showToastError(errors.get(FIRST_POS));
                    }
                });
    }


    /**
     * Results go to callbackManager first so the Facebook SDK can handle its own request codes.
     * The codes checked below then cover only this screen's own child activities.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_COUNTRY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the picker returns a Parceler-wrapped Country under the "country"
                // extra, so data is expected to be non-null here.
                Country country = (Country) Parcels.unwrap(data.getParcelableExtra("country"));
                tvPhoneAreaCode.setText(country.getDialCode());
                InputFilter[] fArray = new InputFilter[1];
                // +84 numbers may be entered with a leading character, which
                // onSendOTPButtonPressed strips when the length is 10; other codes allow up to 12.
                if (country.getDialCode().equals("+84")) {
                    fArray[0] = new InputFilter.LengthFilter(10);
                } else {
                    fArray[0] = new InputFilter.LengthFilter(12);
                }
                editPhoneNumber.setFilters(fArray);
                // The dial code changes which length rule isPhoneValid applies, so the button
                // state is checked again.
                checkEnableButtonContinue();
            }
        } else if (requestCode == 124 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Click({R.id.imgBackButton})
    void onBack() {
        onBackPressed();
    }

    @Click({R.id.imgCloseButton})
    void onBackButtonPressed() {
        onBackPressed();
    }

    @Click(R.id.tvLanguageVietnamese)
    void onVietnameseButtonPressed() {
        // Tapping the language already in use does nothing.
        if (!GeneralMethods.getLanguageCode(mSharePref).equals("vi")) {
            mSharePref.languageCode().put("vi");
            GeneralMethods.changeLanguage(getApplicationContext(), "vi");
            // NEW_TASK with CLEAR_TASK drops every existing activity and restarts from splash, so
            // all screens are rebuilt in the new language.
            SplashActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            finish();
        }
    }

    @Click(R.id.tvLanguageEnglish)
    void onEnglishButtonPressed() {
        if (!GeneralMethods.getLanguageCode(mSharePref).equals("en")) {
            mSharePref.languageCode().put("en");
            GeneralMethods.changeLanguage(getApplicationContext(), "en");
            SplashActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            finish();
        }
    }

    /**
     * super.onBackPressed is never called. As the entry point (neither flag set) this opens a home
     * screen chosen by the application's old-home flag. Otherwise it just finishes, after
     * resetting stored user data in verify-after-login mode.
     */
    @Override
    public void onBackPressed() {
        if (!isFromAuthScreen && !isVerifyPhoneAfterLogin) {
            if (ZalvoTiaApplication.getInstance().getOldHome()) {
                startActivityWithPushAnimation(new Intent(this, MainActivity_.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                TkbFlutterHelperKt.openHomeNew(this, "");
            }
        } else {
            if (isVerifyPhoneAfterLogin) {
                GeneralMethods.resetUserData(mSharePref);
            }
            finish();
        }

    }

    /**
     * With no network nothing is requested, and the alternate login buttons keep their layout
     * visibility.
     */
    private void getLoginSetting() {
        if (GeneralMethods.isNetworkConnected(LoginByPhoneActivity.this)) {
            onLoginGetAppSetting();
        }
    }

    /**
     * Each of the three alternate buttons follows its flag in the android section. When only email
     * and Facebook are shown, the Facebook button gets the default right margin. vOtherOptions is
     * shown if any flag is on but never hidden here, and a failure only logs.
     */
    private void onLoginGetAppSetting() {
        ApiClientMovie.getServiceMovie()
                .getLoginSetting(new QueryContainerBuilder())
                .enqueue(new ApiCallbackMovie<BaseGraphQLResponse<LoginSettingResponse>>(this) {
                    @Override
                    public void success(BaseGraphQLResponse<LoginSettingResponse> data) {
                        if (data.getData() != null && data.getData().getLoginSetting() != null && data.getData().getLoginSetting().getValue() != null) {
                            // The setting's value is a JSON string inside the GraphQL response, so
                            // it is parsed a second time with Gson.
                            LoginSettingValue loginSettingValue = new Gson().fromJson(data.getData().getLoginSetting().getValue(), LoginSettingValue.class);
                            imgLoginFacebookButton.setVisibility(loginSettingValue.getAndroid().isLoginFB() ? View.VISIBLE : View.GONE);
                            imgLoginEmailButton.setVisibility(loginSettingValue.getAndroid().isLoginEmail() ? View.VISIBLE : View.GONE);
                            ivLoginTiki.setVisibility(loginSettingValue.getAndroid().isLoginTiki() ? View.VISIBLE : View.GONE);
                            if (loginSettingValue.getAndroid().isLoginEmail() && loginSettingValue.getAndroid().isLoginFB() && !loginSettingValue.getAndroid().isLoginTiki()) {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgLoginFacebookButton.getLayoutParams();
                                layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);
                                imgLoginFacebookButton.setLayoutParams(layoutParams);
                            }
                            if (loginSettingValue.getAndroid().isLoginFB() || loginSettingValue.getAndroid().isLoginEmail() || loginSettingValue.getAndroid().isLoginTiki()) {
                                vOtherOptions.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void failure(List<MovieBaseResponse.Errors> errors) {
                        Log.e("getLoginSetting: ", errors.toString());
                    }
                });
    }

    /**
     * The full number is saved to preferences before the request, whatever its outcome. If the
     * reply has no data or no next step, only the loading dialog is dismissed.
     */
    void onContinueButtonClick(final String phoneNumber) {
        showSubichaLoadingDialog();
        SendOTPModel sendOTPModel = new SendOTPModel();
        sendOTPModel.setPhone(phoneNumber);
        if (isVerifyPhoneAfterLogin) {
            sendOTPModel.setType(typeSocial);
        }
        mSharePref.loginPhoneNumber().put(phoneNumber);
        ApiClientLogin.getService()
                .sendOTP(sendOTPModel)
                .enqueue(new ApiLoginCallback<SendOTPResponse>(this) {
                    @Override
                    public void success(SendOTPResponse data) {
                        dismissSubichaLoadingDialog();
                        if (data.getSendOTPData() != null && data.getSendOTPData().getNextStep() != null) {
                            // isVerifyOtp is checked first, so OTP verification wins when both
                            // flags are set; with neither set, no screen is opened.
                            if (data.getSendOTPData().isVerifyOtp()) {
                                // An empty token leaves the earlier otpToken and stored token in
                                // place.
                                if (!TextUtils.isEmpty(data.getSendOTPData().getOtpToken())) {
                                    otpToken = data.getSendOTPData().getOtpToken();
                                    mSharePref.loginOTPToken().put(otpToken);
                                }

                                // Started with 124, so a successful verification finishes this
                                // screen through onActivityResult.
                                VerifyOTPActivity_.intent(LoginByPhoneActivity.this)
                                        .isVerifyPhoneAfterLogin(isVerifyPhoneAfterLogin)
                                        .shouldRedirectToHome(!isFromAuthScreen)
                                        .phoneNumber(phoneNumber)
                                        .typeSocial(typeSocial)
                                        .socialId(socialId)
                                        .timeToResend(data.getSendOTPData().getTimeToResendOTP())
                                        .startForResult(124);
                            } else if (data.getSendOTPData().isLogin()) {
                                // Opens email login with the number prefilled, for the case where
                                // the server asks for login instead of an OTP.
                                LoginByEmailActivity_.intent(LoginByPhoneActivity.this)
                                        .verifyPhoneNumber(phoneNumber)
                                        .isCanGoBack(isFromAuthScreen)
                                        .startForResult(124);
                            }
                        }
                    }

                    @Override
                    public void failure(List<String> errors) {
                        dismissSubichaLoadingDialog();
                        // A "quota exceed" error is dismissed without a toast, while any other
                        // first message is shown.
                        if (!errors.get(FIRST_POS).equals("quota exceed")) {
                            showToastError(errors.get(FIRST_POS));
                        }
                    }
                });
    }
}
