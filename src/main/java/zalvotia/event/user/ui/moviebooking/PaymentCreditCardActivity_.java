/*
 * Wires a credit-card payment screen onto its parent activity. onCreate builds the preferences
 * helper, registers for view notifications and reads the isViewAccount extra before the parent's
 * onCreate runs, then inflates the layout. Each setContentView overload fires the notifier, whose
 * onViewChanged callback looks up the timer, card fields and button, attaches click handlers and
 * then calls afterViews. The nested builder puts the isViewAccount flag into the launch intent and
 * starts the screen from a context, a platform fragment or an AndroidX fragment.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public final class PaymentCreditCardActivity_
    extends PaymentCreditCardActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Only this activity is registered on this notifier, so view binding stays tied to this
     * instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the registration inside init_ attaches to it; the
        // previous notifier is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the preferences helper and the extras are already set
        // when the parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the setContentView override below, which binds the views;
        // view fields are null until this point.
        setContentView(R.layout.activity_payment_credit_card);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The listener must be registered while onViewChangedNotifier_ is the current notifier, which
     * holds only inside onCreate.
     */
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

    public static PaymentCreditCardActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentCreditCardActivity_.IntentBuilder_(context);
    }

    public static PaymentCreditCardActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PaymentCreditCardActivity_.IntentBuilder_(fragment);
    }

    public static PaymentCreditCardActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PaymentCreditCardActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored under that class; the cast is unchecked, so a
        // mismatched bean fails only at the caller.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTimer = ((TextView) hasViews.internalFindViewById(R.id.tvTimer));
        editCardOwnerName = ((EditText) hasViews.internalFindViewById(R.id.editCardOwnerName));
        editCardNumber = ((EditText) hasViews.internalFindViewById(R.id.editCardNumber));
        editExpiredDate = ((EditText) hasViews.internalFindViewById(R.id.editExpiredDate));
        editCardCVV = ((EditText) hasViews.internalFindViewById(R.id.editCardCVV));
        btnContinuteCheckOut = ((Button) hasViews.internalFindViewById(R.id.btnContinuteCheckOut));
        {
            // imgBack has no field; it is looked up only to route taps to onBackButtonPressed, and
            // a missing view is skipped.
            View view = hasViews.internalFindViewById(R.id.imgBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PaymentCreditCardActivity_.this.onBackButtonPressed();
                    }

                }
                );
            }
        }
        if (btnContinuteCheckOut!= null) {
            btnContinuteCheckOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentCreditCardActivity_.this.onCheckOutButtonPressed();
                }

            }
            );
        }
        // Runs last, so afterViews can rely on every view and listener being bound.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Assigned only when the key is present; otherwise the field keeps whatever value it
            // already had.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a newly delivered intent updates isViewAccount; an intent without the
        // key leaves the earlier value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentCreditCardActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentCreditCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentCreditCardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentCreditCardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the AndroidX fragment first, then the platform fragment, so the result reaches
            // that fragment; the AndroidX call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Uses the same key that injectExtras_ reads back.
         */
        public PaymentCreditCardActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

    }

}
