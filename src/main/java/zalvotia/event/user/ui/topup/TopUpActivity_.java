/*
 * Wires TopUpActivity at runtime, using AndroidAnnotations. onCreate creates the preferences and
 * reads the intent extras, then setContentView fires onViewChanged. onViewChanged binds the views,
 * attaches the back and submit click handlers, and finally calls afterViews. IntentBuilder_ builds
 * launch intents that carry the Parcels-wrapped event and the isViewAccount flag under the same
 * keys that injectExtras_ reads.
 */
package zalvotia.event.user.ui.topup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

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
import zalvotia.event.user.models.Event;
import zalvotia.event.user.utils.SharePref_;

@SuppressWarnings("ALL") public final class TopUpActivity_ extends TopUpActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The extra keys are shared by IntentBuilder_ and injectExtras_, so renaming one side breaks
     * the hand-off.
     */
    public final static String EVENT_EXTRA = "event";

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in during init_ and super.onCreate, so
        // registerOnViewChangedListener attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView runs last and triggers onViewChanged, so the views are bound and
        // afterViews runs only after the extras and mSharePref are ready.
        setContentView(R.layout.activity_topup);
    }

    @Override public <T extends View> T internalFindViewById(int id) {

        // The cast is unchecked; the caller's target type decides, and a mismatch fails at the
        // assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every setContentView overload notifies, so replacing the content rebinds the views and runs
     * afterViews again.
     */
    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override public void setContentView(View view) {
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

    @Override public <T> T getBean(Class<T> clazz) {

        return (T) beans_.get(clazz);
    }

    @Override public <T> void putBean(Class<T> clazz, T bean) {

        beans_.put(clazz, bean);
    }

    @Override public void onViewChanged(HasViews hasViews) {
        // The casts must match the view types in activity_topup, or a ClassCastException is thrown
        // here.
        topUpSkeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.topupSkeleton));
        swipeListTopUp = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeListTopUp));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvListTopUp));
        btnSubmitTopUp = ((TextView) hasViews.internalFindViewById(R.id.btnSubmitTopUp));
        tvTopUpTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTopUpTitle));
        {
            View view = hasViews.internalFindViewById(R.id.btnTopUpBack);
            // A layout without this id gets no back handler instead of crashing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        TopUpActivity_.this.onBackPress();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnSubmitTopUp);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {
                        TopUpActivity_.this.placeOrderVoucher();
                    }
                });
            }
        }
        // Called last, so afterViews can rely on every view field being assigned.
        afterViews();
    }

    private void injectExtras_() {
        // Extras that are absent leave event and isViewAccount at their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                event = ((Event) org.parceler.Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA)));
            }
        }
    }

    /**
     * Re-reading the extras keeps event and isViewAccount in step with a replaced intent.
     */
    @Override public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TopUpActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TopUpActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TopUpActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The start goes through the support fragment, else the platform fragment, else the
         * Activity context; any other context uses plain startActivity, which returns no result.
         */
        @Override public PostActivityStarter startForResult(int requestCode) {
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

        public IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public IntentBuilder_ event(Event event) {
            // The event is wrapped with Parcels so that injectExtras_ can restore it with
            // Parcels.unwrap.
            return super.extra(EVENT_EXTRA, org.parceler.Parcels.wrap(event));
        }
    }
}
