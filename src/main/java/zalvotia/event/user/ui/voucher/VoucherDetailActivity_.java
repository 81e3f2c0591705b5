/*
 * Extends VoucherDetailActivity and fills in its fields before and after its own setup. During
 * onCreate it builds the shared-preferences helper, copies intent extras into isViewAccount,
 * voucher and voucherOrder, and registers for view-change callbacks. It then sets the voucher
 * detail layout, and every setContentView overload notifies the listener, so afterViews runs only
 * once views exist. The nested builder writes the same extra keys that injectExtras_ reads, and
 * wraps Voucher and VoucherOrder through Parceler so they can be unwrapped on arrival.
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
import zalvotia.event.user.api.response.voucher.Voucher;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.utils.SharePref_;

public final class VoucherDetailActivity_
    extends VoucherDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * These keys are shared by IntentBuilder_ and injectExtras_, so a key changed on one side
     * alone stops that value from arriving.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String VOUCHER_ORDER_EXTRA = "voucherOrder";
    public final static String VOUCHER_EXTRA = "voucher";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only around init_ and super.onCreate, so the
        // registration in init_ attaches to it; the previous notifier is restored afterwards so
        // later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so afterViews runs once the parent setup has
        // finished and the extras are already in the fields.
        setContentView(R.layout.activity_my_voucher_detail);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails with a ClassCastException where the
        // result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static VoucherDetailActivity_.IntentBuilder_ intent(Context context) {
        return new VoucherDetailActivity_.IntentBuilder_(context);
    }

    public static VoucherDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VoucherDetailActivity_.IntentBuilder_(fragment);
    }

    public static VoucherDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VoucherDetailActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for that class.
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its declared value.
        if (extras_!= null) {
            // Each containsKey check leaves the field untouched when its key is absent, instead of
            // overwriting it with false or null.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(VOUCHER_EXTRA)) {
                voucher = ((Voucher) Parcels.unwrap(extras_.getParcelable(VOUCHER_EXTRA)));
            }
            if (extras_.containsKey(VOUCHER_ORDER_EXTRA)) {
                voucherOrder = ((VoucherOrder) Parcels.unwrap(extras_.getParcelable(VOUCHER_ORDER_EXTRA)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again from the new intent; fields whose keys it carries are replaced,
        // and the others keep their earlier values.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VoucherDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, VoucherDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VoucherDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VoucherDetailActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * A support fragment is preferred, then a platform fragment, then an Activity context; any
         * other context falls back to plain startActivity, which delivers no result for
         * requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built from the builder's context, whichever branch launched
            // the intent.
            return new PostActivityStarter(context);
        }

        public VoucherDetailActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public VoucherDetailActivity_.IntentBuilder_ voucher(Voucher voucher) {
            // The value is wrapped with Parcels.wrap here and unwrapped with Parcels.unwrap in
            // injectExtras_, so both sides must use the same Voucher type.
            return super.extra(VOUCHER_EXTRA, Parcels.wrap(voucher));
        }

        public VoucherDetailActivity_.IntentBuilder_ voucherOrder(VoucherOrder voucherOrder) {
            return super.extra(VOUCHER_ORDER_EXTRA, Parcels.wrap(voucherOrder));
        }

    }

}
