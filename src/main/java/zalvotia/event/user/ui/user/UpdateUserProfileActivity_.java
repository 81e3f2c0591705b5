/*
 * Prepares a profile-editing screen: intent extras fill isViewAccount, isCanGoBack and
 * userProfile, then the layout is inflated, views are bound and click and text-change handlers are
 * wired before afterViews in the parent class runs. onCreate makes this activity's notifier
 * current while init_ registers the activity as listener, so the setContentView call after
 * super.onCreate is what triggers onViewChanged. Handlers only forward to parent methods such as
 * onUpdateProfileButtonPressed or onNameTextChange. The nested IntentBuilder_ writes the extra
 * keys that injectExtras_ reads, wrapping UserProfile with Parceler so it can travel in the
 * bundle.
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
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.UserProfile;
import zalvotia.event.user.utils.SharePref_;

public final class UpdateUserProfileActivity_
    extends UpdateUserProfileActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder and read by injectExtras_; both sides use these
     * constants, so a renamed value stays consistent.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String IS_CAN_GO_BACK_EXTRA = "isCanGoBack";
    public final static String USER_PROFILE_EXTRA = "userProfile";
    /**
     * Per-instance notifier: it holds the listener registered in init_ and is told each time a
     * content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage for getBean and putBean; a lookup for a class never stored returns null.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier first is what makes the registration inside init_
        // land on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so the parent's onCreate already sees mSharePref and the
        // extra-backed fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier; the listener stays registered on this activity's own
        // notifier, which setContentView below uses.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here calls notifyViewChanged and so onViewChanged; fields such as editName are
        // null until this line has run.
        setContentView(R.layout.activity_update_user_profile_new);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id yields null, and assigning to a field of another view type throws
        // ClassCastException at the caller.
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UpdateUserProfileActivity_ .IntentBuilder_ intent(Context context) {
        return new UpdateUserProfileActivity_ .IntentBuilder_(context);
    }

    public static UpdateUserProfileActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new UpdateUserProfileActivity_ .IntentBuilder_(fragment);
    }

    public static UpdateUserProfileActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new UpdateUserProfileActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public<T >
    T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound from the inflated layout; an id absent from it leaves its field null and
        // the matching handler below is skipped.
        imgAvatar = hasViews.internalFindViewById(R.id.img_box);
        imgCameraButton = hasViews.internalFindViewById(R.id.img_cam_btn);
        imgBackButton = hasViews.internalFindViewById(R.id.img_back_btn);
        editName = hasViews.internalFindViewById(R.id.edit_name);
        tvPhoneNumber = hasViews.internalFindViewById(R.id.tv_phone_number);
        rlPhoneNumber = hasViews.internalFindViewById(R.id.rl_phone_number);
        editPhoneNumber = hasViews.internalFindViewById(R.id.edit_phone_number);
        editEmail = hasViews.internalFindViewById(R.id.editEmail);
        editDayOfBirth = hasViews.internalFindViewById(R.id.editDayOfBirth);
        tvErrorDobInvalid = hasViews.internalFindViewById(R.id.tvErrorDobInvalid);
        radioGenderGroup = hasViews.internalFindViewById(R.id.radioGenderGroup);
        radioGenderMale = hasViews.internalFindViewById(R.id.radioGenderMale);
        radioGenderFemale = hasViews.internalFindViewById(R.id.radioGenderFemale);
        radioGenderOther = hasViews.internalFindViewById(R.id.radioGenderOther);
        btnUpdateProfile = hasViews.internalFindViewById(R.id.btnUpdateProfile);
        tvVerifyEmail = hasViews.internalFindViewById(R.id.tv_notify_verify_email);
        placeHolder = hasViews.internalFindViewById(R.id.place_holder);
        tvPhoneAreaCode = hasViews.internalFindViewById(R.id.tv_phone_area_code);
        // Looks up the same id as tvPhoneAreaCode, so the click handler below sits on the
        // area-code view itself.
        View rlPhoneArea = hasViews.internalFindViewById(R.id.tv_phone_area_code);
        // Every handler is attached only when its view exists, so a layout without one of these
        // ids does not throw here.
        if (rlPhoneArea!= null) {
            rlPhoneArea.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.onClickPhoneArea();
                }

            }
            );
        }
        if (btnUpdateProfile!= null) {
            btnUpdateProfile.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.onUpdateProfileButtonPressed();
                }

            }
            );
        }
        if (imgBackButton!= null) {
            imgBackButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.back();
                }

            }
            );
        }
        // The date-of-birth field gets both a click handler, which calls chooseBirth, and a text
        // watcher further down, which calls onDOBTextChange.
        if (editDayOfBirth!= null) {
            editDayOfBirth.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.chooseBirth();
                }

            }
            );
        }
        if (tvVerifyEmail!= null) {
            tvVerifyEmail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.verifyEmailPress();
                }

            }
            );
        }
        if (imgCameraButton!= null) {
            imgCameraButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UpdateUserProfileActivity_.this.changePic();
                }

            }
            );
        }
        {
            // Each watcher reacts only in onTextChanged, once per edit, including text set from
            // code; for example, loading a profile into editEmail with setText also calls
            // onEmailTextChange.
            TextView view = hasViews.internalFindViewById(R.id.editEmail);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        UpdateUserProfileActivity_.this.onEmailTextChange();
                    }

                }
                );
            }
        }
        {
            TextView view = hasViews.internalFindViewById(R.id.edit_name);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        UpdateUserProfileActivity_.this.onNameTextChange();
                    }

                }
                );
            }
        }
        {
            TextView view = hasViews.internalFindViewById(R.id.edit_phone_number);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        UpdateUserProfileActivity_.this.onPhoneNumberTextChange();
                    }

                }
                );
            }
        }
        {
            TextView view = hasViews.internalFindViewById(R.id.editDayOfBirth);
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                        UpdateUserProfileActivity_.this.onDOBTextChange();
                    }

                }
                );
            }
        }
        // Runs only after every field is bound and every click handler and watcher attached, so
        // afterViews may fill views without missing a change callback.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras is null for an intent with no extras, and then every field keeps its default;
        // otherwise only the keys present are copied.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                // getBoolean is reached only when the key exists, so an absent key keeps the
                // field's current value instead of resetting it to false.
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(IS_CAN_GO_BACK_EXTRA)) {
                isCanGoBack = extras_.getBoolean(IS_CAN_GO_BACK_EXTRA);
            }
            if (extras_.containsKey(USER_PROFILE_EXTRA)) {
                // The builder stores the profile through Parcels.wrap; unwrap gives back a
                // UserProfile for the userProfile field.
                userProfile = Parcels.unwrap(extras_.getParcelable(USER_PROFILE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A later intent passed here re-runs injectExtras_, so present keys replace the earlier
        // values while absent ones leave them untouched.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the Intent for this activity from a Context or either fragment type and chooses how
     * to start it in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<UpdateUserProfileActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UpdateUserProfileActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment is the context; keeping the fragment lets
            // startForResult launch through it so the fragment receives onActivityResult.
            super(fragment.getActivity(), UpdateUserProfileActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), UpdateUserProfileActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This branch passes only the intent and request code, whereas the
                // framework-fragment and Activity branches also pass lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned in every branch, so callers can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns this builder, so calls can be chained before
         * start or startForResult.
         */
        public UpdateUserProfileActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public UpdateUserProfileActivity_ .IntentBuilder_ isCanGoBack(boolean isCanGoBack) {
            return super.extra(IS_CAN_GO_BACK_EXTRA, isCanGoBack);
        }

        public UpdateUserProfileActivity_ .IntentBuilder_ userProfile(UserProfile userProfile) {
            // UserProfile goes through Parceler: Parcels.wrap here produces the Parcelable that
            // injectExtras_ unwraps on the other side.
            return super.extra(USER_PROFILE_EXTRA, Parcels.wrap(userProfile));
        }

    }

}
