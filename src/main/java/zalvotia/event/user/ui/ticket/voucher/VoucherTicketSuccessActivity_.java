/*
 * Binds VoucherTicketSuccessActivity to its layout and intent through AndroidAnnotations. onCreate
 * installs its own view notifier, reads the extras, then sets the layout. That triggers
 * onViewChanged, which binds the text views, attaches the open-voucher click and calls afterViews.
 * IntentBuilder_ writes the three extras under the same keys injectExtras_ reads back, with the
 * merchant wrapped by Parceler. setIntent re-reads the extras, and beans_ holds one object per
 * class for BeanHolder.
 */
package zalvotia.event.user.ui.ticket.voucher;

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
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.utils.SharePref_;

public final class VoucherTicketSuccessActivity_
        extends VoucherTicketSuccessActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by IntentBuilder_ and injectExtras_; both sides must change together.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String ORDER_ID_EXTRA = "orderID";
    public final static String MERCHANT_EXTRA = "merchant";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One object per class; putBean with a class already present replaces the earlier object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made in init_ go to this activity's notifier; the previous one is restored
        // after super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the layout is set, so orderID and merchant already exist when
        // afterViews starts the fetch.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which ends by calling afterViews.
        setContentView(R.layout.activity_voucher_ticket_success);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged find views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Assigns mSharePref a SharePref_ bound to this activity before the base onCreate runs.
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call rebinds the views and runs
        // afterViews again.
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

    public static VoucherTicketSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new VoucherTicketSuccessActivity_.IntentBuilder_(context);
    }

    public static VoucherTicketSuccessActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VoucherTicketSuccessActivity_.IntentBuilder_(fragment);
    }

    public static VoucherTicketSuccessActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VoucherTicketSuccessActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the current layout.
        tvVoucherMerchantName = ((TextView) hasViews.internalFindViewById(R.id.tvVoucherMerchantName));
        tvVoucherTransactionId = ((TextView) hasViews.internalFindViewById(R.id.tvVoucherTransactionId));
        tvVoucherTotalAmount = ((TextView) hasViews.internalFindViewById(R.id.tvVoucherTotalAmount));
        tvVoucherPaymentMethod = ((TextView) hasViews.internalFindViewById(R.id.tvVoucherPaymentMethod));
        tvVoucherPaymentTime = ((TextView) hasViews.internalFindViewById(R.id.tvVoucherPaymentTime));
        View view_view_ticket_success_voucher = hasViews.internalFindViewById(R.id.tvOpenVoucherList);
        // The click handler is attached only if the layout contains tvOpenVoucherList.
        if (view_view_ticket_success_voucher != null) {
            view_view_ticket_success_voucher.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VoucherTicketSuccessActivity_.this.checkVoucherIsCreate();
                }

            });
        }
        // Called last, after every field is bound.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is read only if present, so a missing key keeps the field's current value; this
        // matters when setIntent re-reads.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                orderID = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(MERCHANT_EXTRA)) {
                // Parcels.unwrap reverses the Parcels.wrap done in merchant().
                merchant = Parcels.unwrap(extras_.getParcelable(MERCHANT_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields change; no new fetch starts and the views are not redrawn.
        injectExtras_();
    }

    /**
     * Chained builder: each extra method returns the builder, and start or startForResult launches
     * the activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<VoucherTicketSuccessActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VoucherTicketSuccessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context; the fragment is kept so startForResult
            // returns the result to it.
            super(fragment.getActivity(), VoucherTicketSuccessActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VoucherTicketSuccessActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then framework fragment, then an Activity
            // context, else a plain start.
            if (fragmentSupport_!= null) {
                // The support fragment call takes no options, so lastOptions is not passed on this
                // path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public VoucherTicketSuccessActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public VoucherTicketSuccessActivity_.IntentBuilder_ orderID(String orderID) {
            return super.extra(ORDER_ID_EXTRA, orderID);
        }

        public VoucherTicketSuccessActivity_.IntentBuilder_ merchant(Merchant merchant) {
            // The merchant is wrapped with Parceler so it can travel as a Parcelable extra.
            return super.extra(MERCHANT_EXTRA, Parcels.wrap(merchant));
        }

    }

}
