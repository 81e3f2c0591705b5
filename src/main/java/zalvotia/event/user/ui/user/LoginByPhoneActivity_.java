/*
 * Wires LoginByPhoneActivity to its layout, preferences and launch extras, and offers a fluent
 * builder to start it. onCreate subscribes this object to its own view-change notifier and copies
 * intent extras into the superclass fields before the superclass onCreate runs. Setting the layout
 * then fires onViewChanged, which looks up each view, attaches click and text listeners that
 * forward to superclass handlers, and finally calls afterViews. The five EXTRA keys are written by
 * the IntentBuilder_ setters and read back by injectExtras_, so a value put by the builder lands
 * in the field of the same name.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class LoginByPhoneActivity_
    extends LoginByPhoneActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by both sides: IntentBuilder_ writes under these names and injectExtras_
     * reads the same names, so renaming only one side makes the value silently disappear.
     */
    public static final String IS_FROM_AUTH_SCREEN_EXTRA = "isFromAuthScreen";
    public static final String IS_VERIFY_PHONE_AFTER_LOGIN_EXTRA = "isVerifyPhoneAfterLogin";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String SOCIAL_ID_EXTRA = "socialId";
    public static final String TYPE_SOCIAL_EXTRA = "typeSocial";
    /**
     * Notifier owned by this instance; it is the current notifier only while init_ runs, so the
     * listener registered there attaches to this activity and not to another one being created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, one entry per class; a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first makes registerOnViewChangedListener in init_
        // target it; the previous notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the extras-backed fields are already set if
        // the superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the prior notifier back so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which calls onViewChanged and then
        // afterViews, so views are bound only once this line has run.
        setContentView(R.layout.layout_activity_login_by_phone);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects: a missing id returns null, and a
        // mismatched widget type fails with ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the layout is in place, so replacing the
        // content rebinds all view fields and reattaches their listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for launching from a plain Context; chain the extra setters and then start the
     * activity.
     */
    public static LoginByPhoneActivity_ .IntentBuilder_ intent(Context context) {
        return new LoginByPhoneActivity_ .IntentBuilder_(context);
    }

    /**
     * Fragment variants record the fragment so startForResult can deliver the result to it rather
     * than to its host activity.
     */
    public static LoginByPhoneActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LoginByPhoneActivity_ .IntentBuilder_(fragment);
    }

    public static LoginByPhoneActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginByPhoneActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field lookups against the current layout; any id it lacks leaves that field null.
        editPhoneNumber = ((EditText) hasViews.internalFindViewById(R.id.editPhoneNumber));
        checkboxRules = ((CheckBox) hasViews.internalFindViewById(R.id.checkboxRules));
        btnContinue = ((Button) hasViews.internalFindViewById(R.id.btnContinue));
        imgLoginFacebookButton = ((ImageView) hasViews.internalFindViewById(R.id.imgLoginFacebookButton));
        imgLoginEmailButton = ((ImageView) hasViews.internalFindViewById(R.id.imgLoginEmailButton));
        tvPhoneAreaCode = ((TextView) hasViews.internalFindViewById(R.id.tvPhoneAreaCode));
        tvLanguageVietnamese = ((TextView) hasViews.internalFindViewById(R.id.tvLanguageVietnamese));
        tvLanguageEnglish = ((TextView) hasViews.internalFindViewById(R.id.tvLanguageEnglish));
        imgCloseButton = ((ImageView) hasViews.internalFindViewById(R.id.imgCloseButton));
        lnLoginTitle = ((LinearLayout) hasViews.internalFindViewById(R.id.lnLoginTitle));
        tvOtherLoginMethod = ((TextView) hasViews.internalFindViewById(R.id.tvOtherLoginMethod));
        imgBackButton = ((ImageView) hasViews.internalFindViewById(R.id.imgBackButton));
        rlLoginWithTiki = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlLoginWithTiki));
        vOtherOptions = ((LinearLayout) hasViews.internalFindViewById(R.id.vOtherOptions));
        ivLoginTiki = ((ImageView) hasViews.internalFindViewById(R.id.ivLoginTiki));
        tvRule = ((TextView) hasViews.internalFindViewById(R.id.tvRule));
        // These two clickable areas have no field; they are looked up by id only so
        // onClickPhoneArea and loginWithTikiPressed can be attached.
        View view_onClickPhoneArea = hasViews.internalFindViewById(R.id.onClickPhoneArea);
        // Each null check lets this binding run against a layout that lacks the view: its handler
        // is simply not attached.
        if (view_onClickPhoneArea!= null) {
            view_onClickPhoneArea.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onClickPhoneArea();
                }

            }
            );
        }
        View view_loginWithTikiPressed = hasViews.internalFindViewById(R.id.loginWithTikiPressed);
        if (view_loginWithTikiPressed!= null) {
            view_loginWithTikiPressed.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.loginWithTikiPressed();
                }

            }
            );
        }
        // Click handlers forward to LoginByPhoneActivity methods; note that imgCloseButton maps to
        // onBackButtonPressed while imgBackButton maps to onBack.
        if (btnContinue!= null) {
            btnContinue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onSendOTPButtonPressed();
                }

            }
            );
        }
        if (imgLoginEmailButton!= null) {
            imgLoginEmailButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onLoginByEmailButtonPressed();
                }

            }
            );
        }
        if (imgLoginFacebookButton!= null) {
            imgLoginFacebookButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.clickLoginFaceBookFunc();
                }

            }
            );
        }
        if (imgCloseButton!= null) {
            imgCloseButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onBackButtonPressed();
                }

            }
            );
        }
        if (imgBackButton!= null) {
            imgBackButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onBack();
                }

            }
            );
        }
        if (tvLanguageVietnamese!= null) {
            tvLanguageVietnamese.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onVietnameseButtonPressed();
                }

            }
            );
        }
        if (tvLanguageEnglish!= null) {
            tvLanguageEnglish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginByPhoneActivity_ .this.onEnglishButtonPressed();
                }

            }
            );
        }
        // The phone field is looked up again as a TextView, which is all addTextChangedListener
        // needs.
        TextView view_editPhoneNumber = ((TextView) hasViews.internalFindViewById(R.id.editPhoneNumber));
        if (view_editPhoneNumber!= null) {
            view_editPhoneNumber.addTextChangedListener(new TextWatcher() {


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only the after-change callback acts, so onPhoneNumberChange runs once per
                    // edit, after the Editable already holds the new text.
                    LoginByPhoneActivity_ .this.onPhoneNumberChange();
                }
            }
            );
        }
        // Called last so every field above is assigned, or null, before afterViews reads it.
        afterViews();
    }

    private void injectExtras_() {
        // getIntent() is read on each call, so after setIntent this sees the newest intent.
        Bundle extras_ = getIntent().getExtras();
        // An intent with no extras at all leaves every field at its current value.
        if (extras_!= null) {
            // containsKey guards keep values for absent keys: an intent carrying only typeSocial
            // leaves isViewAccount, isFromAuthScreen and isVerifyPhoneAfterLogin as they were.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_AUTH_SCREEN_EXTRA)) {
                isFromAuthScreen = extras_.getBoolean(IS_FROM_AUTH_SCREEN_EXTRA);
            }
            if (extras_.containsKey(IS_VERIFY_PHONE_AFTER_LOGIN_EXTRA)) {
                isVerifyPhoneAfterLogin = extras_.getBoolean(IS_VERIFY_PHONE_AFTER_LOGIN_EXTRA);
            }
            if (extras_.containsKey(TYPE_SOCIAL_EXTRA)) {
                typeSocial = extras_.getString(TYPE_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(SOCIAL_ID_EXTRA)) {
                socialId = extras_.getString(SOCIAL_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects after the intent is replaced so the fields follow the new extras; keys the
        // new intent lacks keep the values from the old one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginByPhoneActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor ran; both stay null for the
         * Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginByPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the builder's context.
            super(fragment.getActivity(), LoginByPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginByPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then framework fragment, then an Activity context; the
            // support-fragment start passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain a follow-up on the same context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching EXTRA key and returns this builder; for
         * example intent(ctx).isFromAuthScreen(true).socialId(id) yields extras that injectExtras_
         * copies into isFromAuthScreen and socialId.
         */
        public LoginByPhoneActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return ((LoginByPhoneActivity_ .IntentBuilder_) super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount));
        }

        public LoginByPhoneActivity_ .IntentBuilder_ isFromAuthScreen(boolean isFromAuthScreen) {
            return ((LoginByPhoneActivity_ .IntentBuilder_) super.extra(IS_FROM_AUTH_SCREEN_EXTRA, isFromAuthScreen));
        }

        public LoginByPhoneActivity_ .IntentBuilder_ isVerifyPhoneAfterLogin(boolean isVerifyPhoneAfterLogin) {
            return ((LoginByPhoneActivity_ .IntentBuilder_) super.extra(IS_VERIFY_PHONE_AFTER_LOGIN_EXTRA, isVerifyPhoneAfterLogin));
        }

        public LoginByPhoneActivity_ .IntentBuilder_ typeSocial(String typeSocial) {
            return ((LoginByPhoneActivity_ .IntentBuilder_) super.extra(TYPE_SOCIAL_EXTRA, typeSocial));
        }

        public LoginByPhoneActivity_ .IntentBuilder_ socialId(String socialId) {
            return ((LoginByPhoneActivity_ .IntentBuilder_) super.extra(SOCIAL_ID_EXTRA, socialId));
        }

    }

}
