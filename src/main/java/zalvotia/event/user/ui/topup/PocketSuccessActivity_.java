/*
 * Subclass that wires PocketSuccessActivity to its layout, intent extras and views. onCreate puts
 * its own view-change notifier in place, reads the extras and sets the shared preference, then
 * restores the previous notifier. Setting the content view then triggers onViewChanged, which
 * binds the text views, attaches the button click and calls afterViews last, so the order fetch
 * starts only once the views exist. The nested IntentBuilder_ puts orderID, eventID and
 * isViewAccount into the intent and starts the activity from a context or either kind of fragment.
 */
package zalvotia.event.user.ui.topup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class PocketSuccessActivity_ extends PocketSuccessActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String ORDER_ID_EXTRA = "orderID";
    public final static String EVENT_ID_EXTRA = "eventID";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ attaches the activity to
        // onViewChangedNotifier_. Restoring the previous notifier afterwards keeps other
        // components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent onCreate, so the extras and the preference are already set when
        // it executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires notifyViewChanged, which leads to onViewChanged and then afterViews.
        setContentView(R.layout.activity_pocket_success);
    }

    @SuppressLint({
        "ResourceType",
        "MissingPermission"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this lookup to bind every view by id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Assigns the shared-preference wrapper to a field this class does not declare itself.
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

    public static PocketSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new PocketSuccessActivity_.IntentBuilder_(context);
    }

    public static PocketSuccessActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PocketSuccessActivity_.IntentBuilder_(fragment);
    }

    public static PocketSuccessActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PocketSuccessActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. A class that was never put returns null.
        return (T)(beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvPocketName = ((TextView) hasViews.internalFindViewById(R.id.tvPocketName));
        tvPocketTransactionId = ((TextView) hasViews.internalFindViewById(R.id.tvPocketTransactionId));
        tvPocketTotalAmount = ((TextView) hasViews.internalFindViewById(R.id.tvPocketTotalAmount));
        tvPocketPaymentMethod = ((TextView) hasViews.internalFindViewById(R.id.tvPocketPaymentMethod));
        tvPocketPaymentTime = ((TextView) hasViews.internalFindViewById(R.id.tvPocketPaymentTime));
        // The complete button is optional. If the layout lacks it, no click listener is attached.
        View view_tvCompleteTopUp = hasViews.internalFindViewById(R.id.tvCompleteTopUp);
        if (view_tvCompleteTopUp!= null) {
            view_tvCompleteTopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkVoucherIsCreate();
                }
            });
        }
        // Called after every field is bound, so afterViews can safely write to the text views.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key or bundle leaves the matching field at its previous value instead of
        // clearing it.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderID = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(EVENT_ID_EXTRA)) {
                eventID = extras_.getString(EVENT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the ids. Because afterViews is not called again, the screen is not
        // refetched here.
        injectExtras_();
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<PocketSuccessActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PocketSuccessActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PocketSuccessActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PocketSuccessActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the most specific caller. A support fragment goes first, then a platform
         * fragment, then an activity context, and otherwise a plain startActivity without a
         * request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This route does not pass lastOptions, unlike the other routes.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so requestCode is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public PocketSuccessActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        /**
         * Each extra setter returns the builder for chaining. orderID must be numeric for the
         * later GraphQL fetch.
         */
        public PocketSuccessActivity_.IntentBuilder_ orderID(String orderID) {
            return super.extra(ORDER_ID_EXTRA, orderID);
        }

        public PocketSuccessActivity_.IntentBuilder_ eventID(String eventID) {
            return super.extra(EVENT_ID_EXTRA, eventID);
        }

    }

}
