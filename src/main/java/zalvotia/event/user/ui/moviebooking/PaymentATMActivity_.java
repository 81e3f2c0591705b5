/*
 * Adds view binding, extras injection and an intent builder to the ATM bank-list screen. onCreate
 * makes this class's notifier current before init_ registers the activity and reads extras,
 * restores the previous notifier after super.onCreate, and then sets the activity_payment_atm
 * layout. That layout change runs onViewChanged, which binds the back button, bank list and timer
 * text, wires the back click, and then calls afterViews. IntentBuilder_ stores the option list as
 * a Parcels wrapper under the key that injectExtras_ unwraps, so the list reaches atmOptionList
 * before afterViews builds the adapter.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.models.PaymentOption;
import zalvotia.event.user.utils.SharePref_;

public final class PaymentATMActivity_
    extends PaymentATMActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    /**
     * Must match the key used by IntentBuilder_.atmOptionList; when the key is missing,
     * atmOptionList stays null and the list stays empty.
     */
    public final static String ATM_OPTION_LIST_EXTRA = "atmOptionList";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_ so that registration lands on this activity's own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only after this call, through onViewChanged; no view field may be used
        // earlier.
        setContentView(zalvotia.event.user.R.layout.activity_payment_atm);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so atmOptionList is already set when afterViews
        // runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so replacing the content view rebinds the fields
        // and calls afterViews again.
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T > T getBean(Class<T> beanClass) {
        // Returns null for any class never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnBack = ((ImageView) hasViews.internalFindViewById(zalvotia.event.user.R.id.btnBack));
        recycleViewListBank = ((RecyclerView) hasViews.internalFindViewById(zalvotia.event.user.R.id.recycleViewListBank));
        // Any of these lookups may be null if the layout lacks the id; only btnBack is checked
        // before use here.
        tvTimer = ((TextView) hasViews.internalFindViewById(zalvotia.event.user.R.id.tvTimer));
        if (btnBack!= null) {
            btnBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentATMActivity_.this.onBackButtonPressed();
                }

            }
            );
        }
        // Runs last, after all three view fields are bound.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                // Fields are overwritten only when their key is present; an absent key leaves the
                // current value.
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(ATM_OPTION_LIST_EXTRA)) {
                atmOptionList = Parcels.unwrap(extras_.getParcelable(ATM_OPTION_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading after setIntent keeps the fields in step with the newest intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentATMActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentATMActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentATMActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentATMActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority is the androidx fragment, then the platform fragment, then an Activity
         * context, and otherwise a plain start with no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

        public PaymentATMActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public PaymentATMActivity_ .IntentBuilder_ atmOptionList(List<PaymentOption> atmOptionList) {
            // The list is wrapped with Parcels so PaymentOption items can be stored as a single
            // Parcelable extra.
            return super.extra(ATM_OPTION_LIST_EXTRA, Parcels.wrap(atmOptionList));
        }

    }

}
