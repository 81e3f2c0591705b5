/*
 * Wires ForgotPasswordActivity to its layout: it reads the isViewAccount and verifyPhoneNumber
 * extras, creates the preferences, finds the four views, hooks the continue and back taps and the
 * email watcher, then calls afterViews. Every setContentView variant fires the notifier, whose
 * onViewChanged does the binding, so setting the layout in onCreate is what starts afterViews. The
 * nested IntentBuilder_ builds the intent that opens this screen with either extra, from a context
 * or from either kind of fragment.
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
import android.widget.EditText;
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

public final class ForgotPasswordActivity_
    extends ForgotPasswordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String VERIFY_PHONE_NUMBER_EXTRA = "verifyPhoneNumber";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only while init_ registers this screen as its listener, then the
        // previous one is put back, so the binding goes to this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so verifyPhoneNumber and mSharePref are set before the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds the views and runs afterViews inside onCreate.
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails only where the result is used.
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

    public static ForgotPasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ForgotPasswordActivity_ .IntentBuilder_(context);
    }

    public static ForgotPasswordActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ForgotPasswordActivity_ .IntentBuilder_(fragment);
    }

    public static ForgotPasswordActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ForgotPasswordActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Holds one bean per class; returns null for a class never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        lbEmailPhone = ((TextView) hasViews.internalFindViewById(R.id.lbEmailPhone));
        editEmail = ((EditText) hasViews.internalFindViewById(R.id.editEmail));
        btnContinue = ((Button) hasViews.internalFindViewById(R.id.btnContinue));
        // The click is hooked only when the button is found, so a layout without it is skipped
        // rather than failing.
        if (btnContinue!= null) {
            btnContinue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_ .this.onSendButtonPressed();
                }

            }
            );
        }
        View view_imgBackButton = hasViews.internalFindViewById(R.id.imgBackButton);
        if (view_imgBackButton!= null) {
            view_imgBackButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_ .this.onBackButtonPressed();
                }

            }
            );
        }
        // The same view is looked up again as a TextView, only to attach the watcher.
        TextView view_editEmail = ((TextView) hasViews.internalFindViewById(R.id.editEmail));
        if (view_editEmail!= null) {
            view_editEmail.addTextChangedListener(new TextWatcher() {


                // Runs the enable check on every edit; the other two callbacks do nothing.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgotPasswordActivity_ .this.onEmailTextChange();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            }
            );
        }
        // Runs after the watcher is attached, so the setText of the phone number in afterViews
        // also fires the enable check.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            // A missing key leaves verifyPhoneNumber as it was, which on first creation is null
            // and means email mode.
            if (extras_.containsKey(VERIFY_PHONE_NUMBER_EXTRA)) {
                verifyPhoneNumber = extras_.getString(VERIFY_PHONE_NUMBER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes both extras, but the views and afterViews are not run again, so
        // the mode shown stays as it was.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForgotPasswordActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgotPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgotPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ForgotPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment receives the result itself but is started without lastOptions; a
            // platform fragment and an activity get the options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so the screen
                        // is simply started and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ForgotPasswordActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return ((ForgotPasswordActivity_ .IntentBuilder_) super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount));
        }

        public ForgotPasswordActivity_ .IntentBuilder_ verifyPhoneNumber(String verifyPhoneNumber) {
            // Stored under the key that injectExtras_ reads, so a non-empty number here opens the
            // screen in phone mode.
            return ((ForgotPasswordActivity_ .IntentBuilder_) super.extra(VERIFY_PHONE_NUMBER_EXTRA, verifyPhoneNumber));
        }

    }

}
