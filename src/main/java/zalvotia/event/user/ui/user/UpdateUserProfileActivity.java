/*
 * Lets a user review and edit their profile: name, email, phone with dial code, date of birth,
 * gender and avatar. On start the profile is fetched and copied into the form, and text-change,
 * radio and click handlers restyle fields and recompute a validity check that gates saving. Every
 * network call (load, avatar upload, verify-email resend, save) runs inside
 * ApiClientLogin.checkRefreshTokenAndCallApi, which calls back either callApi or onRefreshFail.
 * The fields birthdayIso, imageURL and gender carry state from the date picker, upload and radio
 * group into updateProfile. After a save, the server's next step and isCanGoBack decide whether
 * the screen opens a home screen, moves on to email login, or closes after a token refresh.
 */
package zalvotia.event.user.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.ZalvoTiaApplication;
import zalvotia.event.user.api.core.ApiClient;
import zalvotia.event.user.api.corenewlogin.ApiClientLogin;
import zalvotia.event.user.api.corenewlogin.ApiLoginCallback;
import zalvotia.event.user.api.response.AvatarResponse;
import zalvotia.event.user.api.response.GetMyProfileResponse;
import zalvotia.event.user.api.response.LoginSuccessResponse;
import zalvotia.event.user.flutter.TkbFlutterHelperKt;
import zalvotia.event.user.models.Country;
import zalvotia.event.user.models.MovieModels.RefreshTokenModel;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.ui.base.BaseActivity;
import zalvotia.event.user.ui.constain.GeneralMethods;
import zalvotia.event.user.ui.main.MainActivity_;
import zalvotia.event.user.utils.FileUtil;
import zalvotia.event.user.utils.FireBaseManagement;
import zalvotia.event.user.utils.ISO8601;
import zalvotia.event.user.utils.ISO8601Date;
import zalvotia.event.user.utils.Logger;
import zalvotia.event.user.utils.ToastUtils;

/**
 * AndroidAnnotations binds the views and extras below into a generated subclass, and implementing
 * OnDateSetListener lets the date picker report straight to onDateSet.
 */
@EActivity(R.layout.activity_update_user_profile_new)
public class UpdateUserProfileActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @ViewById(R.id.edit_name)
    EditText editName;
    @ViewById(R.id.editEmail)
    EditText editEmail;
    @ViewById(R.id.editDayOfBirth)
    EditText editDayOfBirth;
    @ViewById(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @ViewById(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @ViewById(R.id.rl_phone_number)
    View rlPhoneNumber;
    @ViewById(R.id.tv_phone_area_code)
    TextView tvPhoneAreaCode;
    @ViewById(R.id.tvErrorDobInvalid)
    TextView tvErrorDobInvalid;
    @ViewById(R.id.btnUpdateProfile)
    Button btnUpdateProfile;
    @ViewById(R.id.img_box)
    ImageView imgAvatar;
    @ViewById(R.id.tv_notify_verify_email)
    TextView tvVerifyEmail;
    @ViewById(R.id.place_holder)
    View placeHolder;
    /**
     * When false the screen is a required step: the back icon becomes a close icon and back()
     * opens a home screen instead of finishing.
     */
    @Extra
    boolean isCanGoBack;
    @ViewById(R.id.img_back_btn)
    ImageView imgBackButton;
    @ViewById(R.id.img_cam_btn)
    ImageView imgCameraButton;

    @ViewById(R.id.radioGenderGroup)
    RadioGroup radioGenderGroup;
    @ViewById(R.id.radioGenderFemale)
    RadioButton radioGenderFemale;
    @ViewById(R.id.radioGenderMale)
    RadioButton radioGenderMale;
    @ViewById(R.id.radioGenderOther)
    RadioButton radioGenderOther;

    /**
     * Email loaded from the server; when non-empty the email field is locked and updateProfile
     * leaves email out of the request.
     */
    private String initialEmail;
    /**
     * ISO date string sent on save, filled either from the server profile or from onDateSet; stays
     * empty until one of them runs.
     */
    private String birthdayIso = "";
    /**
     * Written only by checkBirthdayValid, so it reflects the last year checked rather than the
     * current field text.
     */
    private boolean isValidDateOfBirth;
    /**
     * Set after a successful avatar upload and cleared after a successful save; either this or a
     * checked gender satisfies the first half of the validity check.
     */
    private boolean isUploadedAvatar;
    /**
     * Set by the radio listener to "male", "female" or "other"; stays empty when nothing is
     * checked and is sent as such.
     */
    private String gender = "";
    /**
     * Avatar URL from the loaded profile, replaced by the URL returned from an upload, and sent on
     * save only when non-empty.
     */
    private String imageURL = "";
    private File fileImageToUpload;
    /**
     * Set from the loaded profile; onEmailTextChange uses it to pick the green or gray check icon.
     */
    private boolean isVerifyEmail;

    @Extra
    UserProfile userProfile;

    /**
     * Request code for the image chooser started in changePic.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * Request code for the country chooser; its result sets the dial code and phone length limit.
     */
    private static final int CHOOSE_COUNTRY_REQUEST_CODE = 100;

    /**
     * Ages are whole-year differences, so valid birth years run from current year minus 80 to
     * current year minus 12, both inclusive.
     */
    private static final int LIMIT_MAX_AGE = 80;
    private static final int LIMIT_MIN_AGE = 12;
    /**
     * Index of the error message shown when a call fails; each failure handler shows only the
     * first entry of the list.
     */
    private static final int FIRST_POS = 0;

    /**
     * Runs once the views are bound: shows the loading dialog, sets the default dial code, starts
     * the profile fetch and wires up the back icon and gender listener.
     */
    @AfterViews
    @Override
    protected void afterViews() {
        // The dialog is dismissed by getProfile's success or failure handler, or by onRefreshFail
        // if the token cannot be refreshed.
        showLoadingDialog();
        // Default dial code; getProfile replaces it when the profile has a phone region.
        tvPhoneAreaCode.setText("+84");
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                getProfile();
            }

            @Override
            public void onRefreshFail(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        }, this, mSharePref);

        // Drawable lookups are wrapped so a failure only logs and the rest of the setup still
        // runs.
        try {
            if (!isCanGoBack) {
                imgBackButton.setImageDrawable(getDrawable(R.drawable.icon_close_white));
                imgBackButton.setColorFilter(getResources().getColor(R.color.black));
            }
            else{
                imgBackButton.setImageDrawable(getDrawable(R.drawable.icon_arrow_left_black));
            }
        }
        catch (Exception ex){
            Log.e("UpdateUserProfile", ex.getMessage());
        }

        // The listener is installed before the asynchronous profile result arrives, so
        // getProfile's setChecked call also goes through it and fills gender.
        handleRadioGroupCheckedChange();
        checkEnableButtonCheckOut();

        // Marks the edit screen as open on the application singleton; onDestroy clears the flag.
        ZalvoTiaApplication.getInstance().setOpenEditProfile(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FireBaseManagement.logFireBaseEvent(this, "profile");
    }

    /**
     * Returns true only when an avatar was uploaded or a gender is checked, and email, phone with
     * its dial code, and name all pass GeneralMethods, the birth date text is non-empty and the
     * last year check passed. Only the save handler acts on the result.
     */
    private boolean checkEnableButtonCheckOut() {
        return (isUploadedAvatar ||
                radioGenderGroup.getCheckedRadioButtonId() != -1)
                && (GeneralMethods.isValidEmail(editEmail.getText().toString())
                && GeneralMethods.isValidPhone(tvPhoneAreaCode.getText().toString(),
                editPhoneNumber.getText().toString())
                && GeneralMethods.isValidName(editName.getText().toString())
                && !editDayOfBirth.getText().toString().isEmpty()
                && isValidDateOfBirth);
    }

    /**
     * Maps the checked button id to the gender string; the default branch, hit when the group has
     * no selection (id -1), leaves gender as it was.
     */
    private void handleRadioGroupCheckedChange() {

        radioGenderGroup.setOnCheckedChangeListener((group, checkedId) -> {

            switch (radioGenderGroup.getCheckedRadioButtonId()) {
                case R.id.radioGenderMale: {
                    gender = "male";
                    break;
                }

                case R.id.radioGenderFemale: {
                    gender = "female";
                    break;
                }

                case R.id.radioGenderOther: {
                    gender = "other";
                    break;
                }

                default:
                    break;
            }

            checkEnableButtonCheckOut();
        });
    }

    /**
     * Opens the country chooser; the chosen dial code comes back through onActivityResult.
     */
    @Click(R.id.tv_phone_area_code)
    void onClickPhoneArea() {
        ChooseCountryActivity_.intent(this).startForResult(CHOOSE_COUNTRY_REQUEST_CODE);
    }

    /**
     * When the form is invalid, the name and phone handlers are re-run so those two fields show
     * their warning styling, and nothing is sent. Otherwise the loading dialog is shown and
     * updateProfile runs after the token check.
     */
    @Click(R.id.btnUpdateProfile)
    void onUpdateProfileButtonPressed() {
        try {
            if (!checkEnableButtonCheckOut()) {
                onNameTextChange();
                onPhoneNumberTextChange();
                return;
            }

            showLoadingDialog();

            ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                @Override
                public void callApi() {
                    updateProfile();
                }

                @Override
                public void onRefreshFail(List<String> listError) {
                    dismissLoadingDialog();
                    showToastError(listError.get(FIRST_POS));
                }
            }, this, mSharePref);
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * With isCanGoBack false, the home screen depends on getOldHome: the native main activity with
     * NEW_TASK and CLEAR_TOP flags, or the Flutter home. Otherwise the screen simply finishes with
     * a slide-out animation.
     */
    @Click(R.id.img_back_btn)
    void back() {
        if (!isCanGoBack){
            if(ZalvoTiaApplication.getInstance().getOldHome()) {
                startActivityWithPushAnimation(new Intent(this, MainActivity_.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else{
                TkbFlutterHelperKt.openHomeNew(this, "handleLoginSuccess");
            }

        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    /**
     * Routes the system back key through back() so it follows the same rules as the on-screen
     * button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    @Click(R.id.editDayOfBirth)
    void chooseBirth() {
        showDatePicker();
    }

    /**
     * Resends the verification mail for the current account after the token check.
     */
    @Click(R.id.tv_notify_verify_email)
    void verifyEmailPress() {
        ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
            @Override
            public void callApi() {
                reSendVerifyEmail();
            }

            @Override
            public void onRefreshFail(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        }, this, mSharePref);
    }

    /**
     * A toast appears only when the response data is present and reports success; any other
     * successful response just dismisses the dialog.
     */
    private void reSendVerifyEmail() {
        showLoadingDialog();
        ApiClientLogin.getService().sendVerifyEmail().enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse result) {
                dismissLoadingDialog();
                if (result.getData() != null) {
                    if (result.getData().isSuccess()) {
                        // The toast names the address currently in the email field.
                        String messMail = getString(R.string.verify_email_was_send_to, editEmail.getText().toString());
                        ToastUtils.showToastInfo(UpdateUserProfileActivity.this, true, messMail);
                    }
                }
            }

            @Override
            public void failure(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        });
    }

    /**
     * Asks any app that handles ACTION_GET_CONTENT for an image; the picked Uri arrives in
     * onActivityResult under PICK_IMAGE.
     */
    @Click(R.id.img_cam_btn)
    void changePic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * An invalid email gets red styling and the verify link is hidden. A valid email that matches
     * the loaded one shows a green or gray check according to isVerifyEmail, plus the verify link
     * when unverified; a valid email that differs, or one with no loaded email, shows no icon.
     */
    @TextChange(R.id.editEmail)
    void onEmailTextChange() {
        if (!GeneralMethods.isValidEmail(editEmail.getText().toString())) {
            editEmail.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
            editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.red_light));
            tvVerifyEmail.setVisibility(View.GONE);
        } else {
            editEmail.setBackgroundResource(R.drawable.bg_grey_round_corners);
            editEmail.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
            if (!TextUtils.isEmpty(initialEmail)) {
                if (editEmail.getText().toString().equals(initialEmail)) {
                    // When the email is verified the link's visibility is left as it was, since
                    // getProfile already hid it.
                    editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, isVerifyEmail ? R.drawable.icon_round_check_green : R.drawable.icon_round_check_gray, 0);
                    if (!isVerifyEmail) {
                        tvVerifyEmail.setVisibility(View.VISIBLE);
                    }
                } else {
                    editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvVerifyEmail.setVisibility(View.GONE);
                }
            } else {
                editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        checkEnableButtonCheckOut();
    }

    /**
     * Called from onDateSet with the picked year, because the field's text is a display format and
     * is not parsed back.
     */
    void onDateOfBirthTextChange(int year) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        checkBirthdayValid(year);
        checkEnableButtonCheckOut();
    }

    /**
     * Red styling with a warning icon while the name fails GeneralMethods.isValidName, plain
     * styling otherwise.
     */
    @TextChange(R.id.edit_name)
    void onNameTextChange() {
        if (!GeneralMethods.isValidName(editName.getText().toString())) {
            editName.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
            editName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editName.setTextColor(ContextCompat.getColor(this, R.color.red_light));
        } else {
            editName.setBackgroundResource(R.drawable.bg_grey_round_corners);
            editName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editName.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
        }
        checkEnableButtonCheckOut();
    }

    /**
     * Validity depends on both the dial code and the local number, so the same digits can pass
     * under one dial code and fail under another.
     */
    @TextChange(R.id.edit_phone_number)
    void onPhoneNumberTextChange() {
        if (!GeneralMethods.isValidPhone(tvPhoneAreaCode.getText().toString(), editPhoneNumber.getText().toString())) {
            editPhoneNumber.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
            editPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editPhoneNumber.setTextColor(ContextCompat.getColor(this, R.color.red_light));
        } else {
            editPhoneNumber.setBackgroundResource(R.drawable.bg_grey_round_corners);
            editPhoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editPhoneNumber.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
        }
        checkEnableButtonCheckOut();
    }

    /**
     * Only recomputes the validity check; the age check runs in onDateSet and getProfile, where
     * the year is known.
     */
    @TextChange(R.id.editDayOfBirth)
    void onDOBTextChange() {
        checkEnableButtonCheckOut();
    }

    /**
     * PICK_IMAGE uploads the picked image immediately, separately from the save;
     * CHOOSE_COUNTRY_REQUEST_CODE applies the chosen dial code when the result is OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            // Without a returned Uri nothing is uploaded.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri selectedImageUri = data.getData();
            try {
                // Turns the content Uri into a File for the multipart upload; on IOException the
                // error is only logged and no upload happens.
                fileImageToUpload = FileUtil.from(this, selectedImageUri);
                ApiClientLogin.checkRefreshTokenAndCallApi(new ApiClientLogin.RefreshTokenListener() {
                    @Override
                    public void callApi() {
                        setAvatar(fileImageToUpload);
                    }

                    @Override
                    public void onRefreshFail(List<String> listError) {
                        dismissLoadingDialog();
                        showToastError(listError.get(FIRST_POS));
                    }
                }, this, mSharePref);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == CHOOSE_COUNTRY_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // The country comes back as a Parceler-wrapped extra under the key "country".
            Country country = Parcels.unwrap(data.getParcelableExtra("country"));
            tvPhoneAreaCode.setText(country.getDialCode());

            // The default dial code limits the local number to 10 characters and any other to 11;
            // setFilters replaces every filter already on the field.
            InputFilter[] FilterArray;
            if(country.getDialCode().equals("+84"))
                FilterArray = new InputFilter[]{new InputFilter.LengthFilter(10),};
            else
                FilterArray = new InputFilter[]{new InputFilter.LengthFilter(11),};

            editPhoneNumber.setFilters(FilterArray);

            checkEnableButtonCheckOut();
        }
    }

    private void setAvatar(File file) {
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("image", file.getName(), mFile);
        showLoadingDialog();

        ApiClientLogin.getService().uploadAvatar(fileToUpload).enqueue(new ApiLoginCallback<AvatarResponse>(this) {
            @Override
            public void success(AvatarResponse result) {
                dismissLoadingDialog();

                // The URL is kept and the avatar counted as uploaded only when the response
                // carries a non-empty original URL and the image view still exists.
                if (result.getAvatarResponseData() != null
                        && !TextUtils.isEmpty(result.getAvatarResponseData().getOriginal())
                        && imgAvatar != null) {
                    imageURL = result.getAvatarResponseData().getOriginal();
                    Glide.with(getApplicationContext()).load(result.getAvatarResponseData().getOriginal()).into(imgAvatar);
                    isUploadedAvatar = true;
                    checkEnableButtonCheckOut();
                }
            }

            @Override
            public void failure(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        });
    }

    /**
     * Compares years only, ignoring month and day. With current year Y, a birth year of Y-12 gives
     * 12 and passes, Y-11 gives 11 and fails, and Y-81 gives 81 and fails.
     */
    private void checkBirthdayValid(int year) {

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int yearCount = currentYear - year;

        if (yearCount < LIMIT_MIN_AGE || yearCount > LIMIT_MAX_AGE) {
            tvErrorDobInvalid.setVisibility(View.VISIBLE);
            editDayOfBirth.setBackgroundResource(R.drawable.bg_grey_round_corners_red_stroke);
            editDayOfBirth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_warning, 0);
            editDayOfBirth.setTextColor(ContextCompat.getColor(this, R.color.red_light));
            isValidDateOfBirth = false;
        } else {
            // INVISIBLE rather than GONE keeps the error text's space in the layout, so the form
            // does not shift.
            tvErrorDobInvalid.setVisibility(View.INVISIBLE);
            editDayOfBirth.setBackgroundResource(R.drawable.bg_grey_round_corners);
            editDayOfBirth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            editDayOfBirth.setTextColor(ContextCompat.getColor(this, R.color.textBlack));
            isValidDateOfBirth = true;
        }
    }

    /**
     * Opens the picker on the stored birth date, or on today when none is stored, with bounds
     * matching the age check.
     */
    private void showDatePicker() {
        int typeCountry = mSharePref.typeCountry().getOr(1);
        String viewDate = birthdayIso;
        Calendar cal = Calendar.getInstance();
        try {
            int yearMax = cal.get(Calendar.YEAR) - LIMIT_MIN_AGE;
            int yearMin = cal.get(Calendar.YEAR) - LIMIT_MAX_AGE;
            // The pattern puts day before month, so the strings below read year-day-month.
            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-dd-MM", Locale.getDefault());
            // With current year Y, the latest selectable date is 31 December of Y-12 and the
            // earliest is 1 January of Y-80.
            Date dateMax = df.parse(yearMax + "-31-12");
            Date dateMin = df.parse(yearMin + "-01-01");

            long timeDateMax = dateMax.getTime();
            long timeDateMin = dateMin.getTime();

            if (viewDate != null && viewDate.trim().length() > 0) {
                // Starts the picker on the stored birthday instead of today.
                cal = ISO8601Date.toCalendar(viewDate);
                DatePickerDialog dialog = new DatePickerDialog(this,
                        R.style.MyDatePickerDialogTheme, this, cal
                        .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                        .get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(timeDateMax);
                if (timeDateMin != 0) {
                    dialog.getDatePicker().setMinDate(timeDateMin);
                }
                dialog.show();

            } else {
                DatePickerDialog dialog = new DatePickerDialog(this,
                        R.style.MyDatePickerDialogTheme, this, cal
                        .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                        .get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(timeDateMax);
                if (timeDateMin != 0) {
                    dialog.getDatePicker().setMinDate(timeDateMin);
                }
                dialog.show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            DatePickerDialog dialog = new DatePickerDialog(this,
                    R.style.MyDatePickerDialogTheme, this, cal
                    .get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
                    .get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.show();
        }

    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so they are copied unchanged; the time
     * of day stays at the current time.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Defaults to 1 when no country type is stored; it selects the time zone used for display.
        int typeCountry = mSharePref.typeCountry().getOr(1);
        String dateIso = ISO8601.fromCalendar(cal);
        // The ISO string is what gets saved; the field only shows a dd/MM/yyyy rendering of it.
        birthdayIso = dateIso;
        editDayOfBirth.setText(ISO8601.getDateFormat(ISO8601.fromCalendarVNTH(cal,
                ISO8601.getTimeZoneBySiteId(typeCountry)),
                "dd/MM/yyyy", ISO8601.getTimeZone()));
        onDateOfBirthTextChange(year);
    }

    /**
     * Copies the profile into the form when the views are bound and the response carries a
     * profile, then dismisses the loading dialog in either case.
     */
    private void getProfile() {
        ApiClientLogin.getService().getMyProfile().enqueue(new ApiLoginCallback<GetMyProfileResponse>(this) {
            @Override
            public void success(GetMyProfileResponse result) {
                if (tvPhoneNumber != null
                        && editName != null
                        && editEmail != null
                        && imgAvatar != null
                        && result.getData() != null && result.getData().getProfile() != null) {
                    UserProfile profile = result.getData().getProfile();
                    editName.setText(profile.getName());
                    initialEmail = profile.getEmail();
                    // The email field can be edited only when the server has no email for the
                    // account.
                    editEmail.setEnabled(TextUtils.isEmpty(initialEmail));
                    editEmail.setText(initialEmail);
                    // The read-only phone row is hidden and the editable phone field shown
                    // instead.
                    rlPhoneNumber.setVisibility(View.GONE);
                    editPhoneNumber.setVisibility(View.VISIBLE);
                    if (profile.getPhone() != null){
                        String phone = profile.getPhone();
                        if (profile.getPhoneRegion() != null){
                            tvPhoneAreaCode.setText(profile.getPhoneRegion());
                            // Every occurrence of the region text is removed, leaving the local
                            // number for the field while the region goes to the dial code view.
                            phone = phone.replace(profile.getPhoneRegion(),"");
                        }
                        editPhoneNumber.setText(phone);
                    }
                    imageURL = profile.getImageUrl();
                    if (!TextUtils.isEmpty(profile.getGender())) {
                        // setChecked fires the radio listener, which sets gender; an unrecognised
                        // value leaves every button unchecked.
                        switch (profile.getGender()) {
                            case "male":
                                radioGenderMale.setChecked(true);
                                break;
                            case "female":
                                radioGenderFemale.setChecked(true);
                                break;
                            case "other":
                                radioGenderOther.setChecked(true);
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(profile.getDayOfBirth())) {
                        Calendar cal = Calendar.getInstance();
                        String viewDate = profile.getDayOfBirth();
                        int typeCountry = mSharePref.typeCountry().getOr(1);

                        //Parse date
                        try {
                            cal = ISO8601Date.toCalendar(viewDate);
                            editDayOfBirth.setText(ISO8601.getDateFormat(ISO8601.fromCalendarVNTH(cal,
                                    ISO8601.getTimeZoneBySiteId(typeCountry)),
                                    "dd/MM/yyyy", ISO8601.getTimeZone()));
                        } catch (ParseException e) {
                            Logger.Debug(e.getMessage());
                            e.printStackTrace();
                        }

                        birthdayIso = profile.getDayOfBirth();

                        int year = cal.get(Calendar.YEAR);
                        checkBirthdayValid(year);
                    }
                    Logger.Spam();

                    if (!TextUtils.isEmpty(profile.getImageUrl())) {
                        Glide.with(getApplicationContext()).load(profile.getImageUrl()).into(imgAvatar);
                    }

                    // setText above has already fired onEmailTextChange before this flag was set,
                    // so the block below sets the email icon, verify link and placeholder
                    // directly.
                    isVerifyEmail = profile.isVerifyEmail();

                    if (isVerifyEmail) {
                        tvVerifyEmail.setVisibility(View.GONE);
                        placeHolder.setVisibility(View.VISIBLE);
                        editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_round_check_green, 0);
                    } else {
                        // With no email there is nothing to verify, so the link is hidden and the
                        // placeholder takes its place.
                        if (TextUtils.isEmpty(editEmail.getText())) {
                            tvVerifyEmail.setVisibility(View.GONE);
                            placeHolder.setVisibility(View.VISIBLE);
                            editEmail.setBackgroundResource(R.drawable.bg_grey_round_corners);
                            editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            tvVerifyEmail.setVisibility(View.VISIBLE);
                            placeHolder.setVisibility(View.GONE);
                            editEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_round_check_gray, 0);
                        }
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void failure(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        });
    }

    /**
     * Builds the update request from the form: locale from preferences, name, birthdayIso, phone,
     * gender, and email and image URL only when set.
     */
    private void updateProfile() {
        UserProfile profile = new UserProfile();
        profile.setLocale(GeneralMethods.getLanguageCode(mSharePref));
        profile.setName(editName.getText().toString());
        profile.setDayOfBirth(birthdayIso);

        // A non-empty local number is joined to the dial code, for example "+1" and "5551234"
        // become "+15551234"; otherwise the hidden phone row's text is sent.
        if (!editPhoneNumber.getText().toString().isEmpty())
            profile.setPhone(tvPhoneAreaCode.getText().toString() + editPhoneNumber.getText().toString());
        else
            profile.setPhone(tvPhoneNumber.getText().toString());

        profile.setGender(gender);
        if (TextUtils.isEmpty(initialEmail))
            profile.setEmail(editEmail.getText().toString());
        if (!TextUtils.isEmpty(imageURL)) {
            profile.setImageUrl(imageURL);
        }

        ApiClientLogin.getService().updateMyProfile(profile).enqueue(new ApiLoginCallback<GetMyProfileResponse>(this) {
            @Override
            public void success(GetMyProfileResponse result) {
                dismissLoadingDialog();
                // Cleared so a later save needs a checked gender or a new upload to pass the first
                // half of the validity check.
                isUploadedAvatar = false;
                if (result.getData() != null) {
                    // Stores the saved email, phone and name in preferences, then starts a token
                    // refresh.
                    mSharePref.userEmail().put(result.getData().getProfile().getEmail());
                    mSharePref.userPhoneNumber().put(result.getData().getProfile().getPhone());
                    mSharePref.userName().put(result.getData().getProfile().getName());
                    checkRefreshToken();
                    String nextStep = result.getData().getNextStep();
                    Logger.Debug(nextStep);
                    mSharePref.loginNextStep().put(nextStep);

                    // "to_newsfeed" opens the Flutter home only when the screen was a required
                    // step; with isCanGoBack true the screen is closed by checkRefreshToken
                    // instead.
                    if ("to_newsfeed".equals(nextStep)){
                        if (!isCanGoBack) {
                            TkbFlutterHelperKt.openHomeNew(UpdateUserProfileActivity.this, "handleLoginSuccess");
                            finish();
                        }
                    }else if ("to_migration".equals(nextStep)){
                        // "to_migration" closes this screen and opens email login with the current
                        // email and the same isCanGoBack value.
                        finish();
                        LoginByEmailActivity_.intent(UpdateUserProfileActivity.this)
                                .verifyEmail(editEmail.getText().toString()).isCanGoBack(isCanGoBack).start();
                    }
                }
            }

            @Override
            public void failure(List<String> listError) {
                dismissLoadingDialog();
                showToastError(listError.get(FIRST_POS));
            }
        });
    }

    private void showToastError(String msg) {
        ToastUtils.showToastError(this, true, msg);
    }

    /**
     * Builds a signed refresh request from the stored API key and refresh token, with the request
     * time in whole seconds (12345678 ms becomes "12345").
     */
    private void checkRefreshToken() {
        long timestampMs = System.currentTimeMillis();
        long timestamp = timestampMs / 1000;

        RefreshTokenModel refreshTokenApi = new RefreshTokenModel();
        refreshTokenApi.setApiKey(mSharePref.apiKey().getOr(""));
        refreshTokenApi.setRequestedAt(String.valueOf(timestamp));
        refreshTokenApi.setRefreshToken(mSharePref.refreshToken().getOr(""));

        // The signature is computed over the same seconds string sent as requestedAt.
        String signature = GeneralMethods.getRefreshTokenSignature(String.valueOf(timestamp), UpdateUserProfileActivity.this, mSharePref);
        refreshTokenApi.setSignature(signature);

        ApiClient.getService().refreshToken(refreshTokenApi).enqueue(new ApiLoginCallback<LoginSuccessResponse>(this) {
            @Override
            public void success(LoginSuccessResponse result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // Replaces the stored session data with the refreshed login result.
                GeneralMethods.saveDataUserNewLoginFlow(result, mSharePref);

                // A screen that can go back closes once the refresh ends, whether it succeeded
                // with data or failed; a success without data leaves it open.
                if (isCanGoBack)
                    finish();
            }

            @Override
            public void failure(List<String> listError) {
                if (isCanGoBack)
                    finish();
            }
        });
    }

    /**
     * Clears the open-editor flag set in afterViews before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        ZalvoTiaApplication.getInstance().setOpenEditProfile(false);
        super.onDestroy();
    }
}
