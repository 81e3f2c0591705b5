/*
 * Reads the intent extras, creates the preferences and runs afterViews whenever content is set.
 * onCreate sets activity_voucher itself, and every setContentView overload notifies this activity.
 * IntentBuilder_ packs the extras and starts the activity from a context, a framework fragment or
 * a support fragment.
 */
package zalvotia.event.user.ui.voucher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.utils.SharePref_;

public final class VoucherActivity_ extends VoucherActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String MERCHANT_EXTRA = "merchant";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs while this notifier is current. setContentView comes after the
        // previous notifier is restored, but it notifies through the instance notifier, so
        // afterViews still runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_voucher);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so merchant is set before afterViews builds the
        // fragment.
        mSharePref = new SharePref_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so each call to setContentView runs afterViews again and places a
     * new list fragment.
     */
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

    public static VoucherActivity_.IntentBuilder_ intent(Context context) {
        return new VoucherActivity_.IntentBuilder_(context);
    }

    public static VoucherActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VoucherActivity_.IntentBuilder_(fragment);
    }

    public static VoucherActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VoucherActivity_.IntentBuilder_(supportFragment);
    }

    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Each extra is read only when its key is present, which leaves the field unchanged otherwise.
     * The merchant is unwrapped from a Parceler wrapper.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(MERCHANT_EXTRA)) {
                merchant = ((Merchant) Parcels.unwrap(extras_.getParcelable(MERCHANT_EXTRA)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VoucherActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Both fragment constructors below use the fragment's activity as the context, so the
         * fragment must be attached when the builder is made.
         */
        public IntentBuilder_(Context context) {
            super(context, VoucherActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VoucherActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), VoucherActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Tries the support fragment first, then the framework fragment, so the result returns to
         * that fragment. With a context that is not an activity, it falls back to startActivity
         * and no result is delivered.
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

        public VoucherActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        /**
         * The keys match the constants read by injectExtras_, and merchant is wrapped with
         * Parceler as injectExtras_ expects.
         */
        public VoucherActivity_.IntentBuilder_ merchant(Merchant merchant) {
            return super.extra("merchant", Parcels.wrap(merchant));
        }

    }

}
