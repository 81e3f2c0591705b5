/*
 * Subclass of SignUpActivity that does its setup. Before the parent's onCreate it installs its own
 * view-change notifier, creates the preference wrapper and loads the isViewAccount and
 * isFromAuthScreen extras; after that it inflates the sign-up layout. Inflation fires
 * onViewChanged, which binds the form fields and the login-link container, attaches click
 * listeners to the five buttons and then calls afterViews. IntentBuilder_ builds launch intents
 * carrying those two extras from a Context or from either kind of fragment.
 */
package zalvotia.event.user.ui.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public final class SignUpActivity_
        extends SignUpActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The key strings are the field names; injectExtras_ reads them and the builder writes them.
     */
    public static final String IS_FROM_AUTH_SCREEN_EXTRA = "isFromAuthScreen";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Notifier owned by this instance. After each content change it calls back onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the listener registration in init_ is tied to this
        // instance. The old notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate so mSharePref and isFromAuthScreen are set when the
        // parent initialises.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation goes through the setContentView override below, so afterViews runs after the
        // parent's onCreate, once the views are bound.
        setContentView(R.layout.activity_signup);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong expected type throws ClassCastException at the caller, and a
        // missing id gives null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding again after every inflation keeps the view fields pointing at the current
        // layout.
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

    public static SignUpActivity_.IntentBuilder_ intent(Context context) {
        return new SignUpActivity_.IntentBuilder_(context);
    }

    public static SignUpActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SignUpActivity_.IntentBuilder_(fragment);
    }

    public static SignUpActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new SignUpActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class that putBean never stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null. afterViews uses lnRequestLogin whenever
        // isFromAuthScreen is true, so the layout needs that id.
        edtFirstName = (EditText) hasViews.internalFindViewById(R.id.edtFirstName);
        edtLastName = (EditText) hasViews.internalFindViewById(R.id.edtLastName);
        edtEmail = (EditText) hasViews.internalFindViewById(R.id.edtEmail);
        edtPassword = (EditText) hasViews.internalFindViewById(R.id.edtPassword);
        edtConfirmPassword = (EditText) hasViews.internalFindViewById(R.id.edtConfirmPassword);
        lnRequestLogin = (LinearLayout) hasViews.internalFindViewById(R.id.lnRequestLogin);
        View view = hasViews.internalFindViewById(R.id.btnLogin);
        View view1 = hasViews.internalFindViewById(R.id.btnFaceBook);
        View view2 = hasViews.internalFindViewById(R.id.btnFacebookLogin);
        View view3 = hasViews.internalFindViewById(R.id.btnSignUp);
        View view4 = hasViews.internalFindViewById(R.id.btnTermPolicy);
        // A listener is attached only to buttons found in the layout, and each one just calls the
        // matching parent method.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.login();
                }
            });
        }
        if (view1!= null) {
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.clickLoginFaceBookFunc();
                }
            });
        }
        if (view2!= null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.performClickBtnFaceBook();
                }
            });
        }
        if (view3!= null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.clickSignUp();
                }
            });
        }
        if (view4!= null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignUpActivity_.this.term();
                }
            });
        }
        // Runs only after every field and listener is set, so afterViews can use them.
        afterViews();
    }

    /**
     * Only keys present in the bundle overwrite fields; without the key, isFromAuthScreen keeps
     * its default of false.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_AUTH_SCREEN_EXTRA)) {
                isFromAuthScreen = extras_.getBoolean(IS_FROM_AUTH_SCREEN_EXTRA);
            }
        }
    }

    /**
     * Keeps the extra fields in step with a replaced intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SignUpActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;
        public IntentBuilder_(Context context) {
            super(context, SignUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity is the context the intent is
            // built with.
            super(fragment.getActivity(), SignUpActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), SignUpActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Launches through the support fragment, otherwise the platform fragment, otherwise the
         * activity, so the result returns to whichever one asked. A context that is not an
         * Activity cannot get a result, so it only starts the screen.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
            return new PostActivityStarter(context);
        }

        public SignUpActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        /**
         * For example, isFromAuthScreen(true) stores true under "isFromAuthScreen". injectExtras_
         * then copies it into the field, which hides the login link and skips opening the main
         * screen.
         */
        public SignUpActivity_.IntentBuilder_ isFromAuthScreen(boolean isFromAuthScreen) {
            return super.extra(IS_FROM_AUTH_SCREEN_EXTRA, isFromAuthScreen);
        }
    }
}
