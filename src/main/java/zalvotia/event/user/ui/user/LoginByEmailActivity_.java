/*
 * Binds LoginByEmailActivity to its layout, views and launch extras. onCreate swaps in this
 * instance's notifier, reads preferences and extras, and registers as listener before
 * super.onCreate, then restores the previous notifier and sets the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to bind fields, attach click and text
 * listeners, and finally run afterViews. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads, and setIntent re-reads them when the intent is replaced.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class LoginByEmailActivity_
    extends LoginByEmailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * These keys match the literals used by injectExtras_ and IntentBuilder_.
     */
    public static final String IS_CAN_GO_BACK_EXTRA = "isCanGoBack";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String VERIFY_EMAIL_EXTRA = "verifyEmail";
    public static final String VERIFY_PHONE_NUMBER_EXTRA = "verifyPhoneNumber";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; putting the same class again replaces the stored
     * bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so the registration inside init_
        // lands on it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the extra-backed fields are already set
        // when it executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies onViewChangedNotifier_ directly, which leads to
        // onViewChanged.
        setContentView(R.layout.activity_login_email);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged uses through the HasViews interface.
        return findViewById(id);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was stored for that class.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null, and the click listeners below are
        // attached only to views that were found.
        editEmail = hasViews.internalFindViewById(R.id.editEmail);
        editPassword = hasViews.internalFindViewById(R.id.editPassword);
        tvForgotPassword = hasViews.internalFindViewById(R.id.tvForgotPassword);
        btnContinue = hasViews.internalFindViewById(R.id.btnContinue);
        imgBackButton = hasViews.internalFindViewById(R.id.imgBackButton);
        lbEmailPhoneLogin = hasViews.internalFindViewById(R.id.lbEmailPhoneLogin);
        titleHeader = hasViews.internalFindViewById(R.id.tvTitle);
        ivInfo = hasViews.internalFindViewById(R.id.ivInfo);
        viewTempt = hasViews.internalFindViewById(R.id.viewTempt);
        // The back click handler goes on the imgBack view; imgBackButton is only bound to its
        // field.
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (tvForgotPassword!= null) {
            tvForgotPassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginByEmailActivity_.this.forgotPass();
                }
            });
        }
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginByEmailActivity_.this.onBackButtonPressed();
                }
            });
        }
        if (btnContinue!= null) {
            btnContinue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginByEmailActivity_.this.login();
                }
            });
        }
        if (ivInfo!= null) {
            ivInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginByEmailActivity_.this.onClickInfo();
                }
            });
        }
        // The email field is looked up again for the watcher, and only onTextChanged does work, so
        // the button check runs on every keystroke.
        TextView viewById = hasViews.internalFindViewById(R.id.editEmail);
        if (viewById!= null) {
            viewById.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    LoginByEmailActivity_.this.onEmailTextChange();
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        TextView viewById1 = hasViews.internalFindViewById(R.id.editPassword);
        if (viewById1 != null) {
            viewById1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    LoginByEmailActivity_.this.onPasswordTextChange();

                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        // Runs last so every field is bound first; its setText calls on the email field also fire
        // the watcher above.
        afterViews();
    }

    /**
     * Only keys present in the extras overwrite fields; absent keys keep current values, and a
     * null bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isViewAccount")) {
                isViewAccount = ((boolean) extras_.getBoolean("isViewAccount"));
            }
            if (extras_.containsKey("verifyEmail")) {
                verifyEmail = extras_.getString("verifyEmail");
            }
            if (extras_.containsKey("isCanGoBack")) {
                isCanGoBack = ((boolean) extras_.getBoolean("isCanGoBack"));
            }
            if (extras_.containsKey("verifyPhoneNumber")) {
                verifyPhoneNumber = extras_.getString("verifyPhoneNumber");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the swap makes later code see the new intent's values; keys the new
        // intent lacks keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for launching this screen from a context, a framework fragment or a support
     * fragment, with typed setters for each extra.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginByEmailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginByEmailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginByEmailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then activity context, so
            // results return to whichever started it.
            if (fragmentSupport_!= null) {
                // This path does not pass lastOptions, unlike the other two.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context starts the screen without a request code, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public IntentBuilder_ verifyEmail(String verifyEmail) {
            return super.extra("verifyEmail", verifyEmail);
        }

        public IntentBuilder_ isCanGoBack(boolean isCanGoBack) {
            return super.extra("isCanGoBack", isCanGoBack);
        }

        public IntentBuilder_ verifyPhoneNumber(String verifyPhoneNumber) {
            return super.extra("verifyPhoneNumber", verifyPhoneNumber);
        }

    }

}
