/*
 * Binds a payment-method screen onto its parent activity; its intent can carry movie, voucher and
 * top-up orders, an event, seat tracks, a payment URL and a failure message. During onCreate it
 * builds the preferences helper, registers for view notifications and copies each present extra
 * into a field before the parent's onCreate runs, then inflates the layout. The setContentView
 * overloads fire the notifier, whose onViewChanged looks up twenty views, wires click and
 * text-change listeners to the parent's handlers and calls afterViews last. The nested builder
 * writes each extra under the key injectExtras_ reads, wrapping model objects with Parceler.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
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
import zalvotia.event.user.models.MovieModels.MovieNewOrder;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.TopUpNewOrder;
import zalvotia.event.user.models.TopUpOrder;
import zalvotia.event.user.models.VoucherNewOrder;
import zalvotia.event.user.models.VoucherOrder;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.views.KeyboardCheckLinearLayout;
import zalvotia.event.user.views.NonScrollListView;

public final class PaymentMethodActivity_
    extends PaymentMethodActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * injectExtras_ looks values up by these constants, while the builder methods write string
     * literals; the two must stay equal or a value is silently not read.
     */
    public final static String TOP_UP_NEW_ORDER_EXTRA = "topUpNewOrder";
    public final static String MOVIE_ORDER_TRACKS_EXTRA = "movieOrderTracks";
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String IS_VOUCHER_EXTRA = "isVoucher";
    public final static String EVENT_EXTRA = "event";
    public final static String PAYMENT_FAILURE_ERROR_EXTRA = "paymentFailureError";
    public final static String VOUCHER_NEW_ORDER_EXTRA = "voucherNewOrder";
    public final static String MOVIE_NEW_ORDER_EXTRA = "movieNewOrder";
    public final static String MOVIE_ORDER_EXTRA = "movieOrder";
    public final static String VOUCHER_ORDER_EXTRA = "voucherOrder";
    public final static String TOP_UP_ORDER_EXTRA = "topUpOrder";
    public final static String PAYMENT_URL_EXTRA = "paymentURL";
    /**
     * Only this activity is registered on this notifier, so the callbacks below bind views for
     * this instance alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier so init_'s registration attaches to it; the prior notifier is put
        // back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so the parent already sees the orders, event
        // and flags.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers onViewChanged through the override below; every view field is null
        // until this call.
        setContentView(R.layout.activity_movie_payment_method);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Must run only while onCreate has this activity's notifier installed, or the listener
     * attaches to the wrong one.
     */
    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after inflation so findViewById can resolve the new layout's ids.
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

    public static PaymentMethodActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentMethodActivity_.IntentBuilder_(context);
    }

    public static PaymentMethodActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PaymentMethodActivity_.IntentBuilder_(fragment);
    }

    public static PaymentMethodActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PaymentMethodActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never stored; the unchecked cast makes a mismatched bean fail
        // at the caller.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvMovieName = ((TextView) hasViews.internalFindViewById(R.id.tvMovieName));
        tvMovieAge = ((TextView) hasViews.internalFindViewById(R.id.tvMovieAge));
        tvSymbolFeature = ((TextView) hasViews.internalFindViewById(R.id.tvSymbolFeature));
        tvMovieFeature = ((TextView) hasViews.internalFindViewById(R.id.tvMovieFeature));
        tvTimer = ((TextView) hasViews.internalFindViewById(R.id.tvTimer));
        btnBack = ((ImageView) hasViews.internalFindViewById(R.id.btnBack));
        tvCinemaInfo = ((TextView) hasViews.internalFindViewById(R.id.tvCinemaInfo));
        tvDateTime = ((TextView) hasViews.internalFindViewById(R.id.tvDateTime));
        tvSeatID = ((TextView) hasViews.internalFindViewById(R.id.tvSeatID));
        // The cast must match the widget declared for this id in the layout, or binding throws
        // ClassCastException.
        recyclerViewPaymentMethod = ((NonScrollListView) hasViews.internalFindViewById(R.id.recyclerViewPaymentMethod));
        checkboxRules = ((CheckBox) hasViews.internalFindViewById(R.id.checkboxRules));
        btnCheckOut = ((TextView) hasViews.internalFindViewById(R.id.btnCheckOut));
        tvRule = ((TextView) hasViews.internalFindViewById(R.id.tvRule));
        rvDetailSeat = ((RecyclerView) hasViews.internalFindViewById(R.id.rvDetailSeat));
        editPhoneNumber = ((EditText) hasViews.internalFindViewById(R.id.editPhoneNumber));
        editEmail = ((EditText) hasViews.internalFindViewById(R.id.editEmail));
        llContainer = ((KeyboardCheckLinearLayout) hasViews.internalFindViewById(R.id.llContainer));
        lnCheckOutContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lnCheckOutContainer));
        lnCinemaDetail = ((LinearLayout) hasViews.internalFindViewById(R.id.lnCinemaDetail));
        lnlUserInfoMailPhone = ((LinearLayout) hasViews.internalFindViewById(R.id.lnlUserInfoMailPhone));
        // Each listener is attached only when its view exists, so a layout lacking one of these
        // ids still binds.
        if (btnBack!= null) {
            btnBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentMethodActivity_.this.onBackButtonPressed();
                }

            }
            );
        }
        // The label has no field; it is looked up only to send taps to onCheckboxRulePressed.
        View view_tvRuleLabel = hasViews.internalFindViewById(R.id.tvRuleLabel);
        if (view_tvRuleLabel!= null) {
            view_tvRuleLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentMethodActivity_.this.onCheckboxRulePressed();
                }

            }
            );
        }
        if (llContainer!= null) {
            // Taps on the container's background call hideKeyBoard.
            llContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentMethodActivity_.this.hideKeyBoard();
                }

            }
            );
        }
        if (btnCheckOut!= null) {
            btnCheckOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PaymentMethodActivity_.this.onCheckOutButtonPressed();
                }

            }
            );
        }
        {
            // Looks up the same view as editEmail again; a TextView cast is enough to attach a
            // TextWatcher.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.editEmail));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Fires on every edit, including pasted or programmatically set text; the
                        // other two callbacks do nothing.
                        PaymentMethodActivity_.this.onEmailTextChange();
                    }

                }
                );
            }
        }
        {
            // Same pattern as the email field, routing phone edits to onPhoneNumberTextChange.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.editPhoneNumber));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        PaymentMethodActivity_.this.onPhoneNumberTextChange();
                    }

                }
                );
            }
        }
        // Runs last, so afterViews sees all views and listeners in place.
        afterViews();
    }

    /**
     * Each field is set only when its key is present; absent keys leave the field unchanged, which
     * also holds when setIntent delivers a new intent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(MOVIE_NEW_ORDER_EXTRA)) {
                // Parcels.unwrap restores the model only if it was stored with Parcels.wrap, as
                // the builder's movieNewOrder does.
                movieNewOrder = Parcels.unwrap(extras_.getParcelable(MOVIE_NEW_ORDER_EXTRA));
            }
            if (extras_.containsKey(VOUCHER_NEW_ORDER_EXTRA)) {
                voucherNewOrder = Parcels.unwrap(extras_.getParcelable(VOUCHER_NEW_ORDER_EXTRA));
            }
            if (extras_.containsKey(TOP_UP_NEW_ORDER_EXTRA)) {
                topUpNewOrder = Parcels.unwrap(extras_.getParcelable(TOP_UP_NEW_ORDER_EXTRA));
            }
            if (extras_.containsKey(IS_VOUCHER_EXTRA)) {
                isVoucher = extras_.getBoolean(IS_VOUCHER_EXTRA);
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
            }
            if (extras_.containsKey(MOVIE_ORDER_TRACKS_EXTRA)) {
                // Read as a raw ArrayList; the element type is not checked here, so a wrong type
                // shows up only where elements are used.
                movieOrderTracks = ((ArrayList) extras_.getSerializable(MOVIE_ORDER_TRACKS_EXTRA));
            }
            if (extras_.containsKey(MOVIE_ORDER_EXTRA)) {
                movieOrder = Parcels.unwrap(extras_.getParcelable(MOVIE_ORDER_EXTRA));
            }
            if (extras_.containsKey(VOUCHER_ORDER_EXTRA)) {
                voucherOrder = Parcels.unwrap(extras_.getParcelable(VOUCHER_ORDER_EXTRA));
            }
            if (extras_.containsKey(TOP_UP_ORDER_EXTRA)) {
                topUpOrder = Parcels.unwrap(extras_.getParcelable(TOP_UP_ORDER_EXTRA));
            }
            if (extras_.containsKey(PAYMENT_URL_EXTRA)) {
                // A key that is present but holds null makes the field null; containsKey only
                // guards against an absent key.
                paymentURL = extras_.getString(PAYMENT_URL_EXTRA);
            }
            if (extras_.containsKey(PAYMENT_FAILURE_ERROR_EXTRA)) {
                paymentFailureError = extras_.getString(PAYMENT_FAILURE_ERROR_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads all extras so a newly delivered intent overwrites the fields whose keys it
        // carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentMethodActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentMethodActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentMethodActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentMethodActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment wins over the platform fragment, and either beats the context,
            // so the result returns to the caller that built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public PaymentMethodActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public PaymentMethodActivity_.IntentBuilder_ movieNewOrder(MovieNewOrder movieNewOrder) {
            // Wrapped with Parceler so injectExtras_ can unwrap it from the same key.
            return super.extra("movieNewOrder", Parcels.wrap(movieNewOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ voucherNewOrder(VoucherNewOrder voucherNewOrder) {
            return super.extra("voucherNewOrder", Parcels.wrap(voucherNewOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ topUpNewOrder(TopUpNewOrder topUpNewOrder) {
            return super.extra("topUpNewOrder", Parcels.wrap(topUpNewOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ isVoucher(boolean isVoucher) {
            return super.extra("isVoucher", isVoucher);
        }

        public PaymentMethodActivity_.IntentBuilder_ event(Event event) {
            return super.extra("event", Parcels.wrap(event));
        }

        public PaymentMethodActivity_.IntentBuilder_ movieOrderTracks(ArrayList movieOrderTracks) {
            // Stored as a Serializable, matching getSerializable in injectExtras_; the list's
            // elements must be serializable for the intent to be marshalled.
            return super.extra("movieOrderTracks", movieOrderTracks);
        }

        public PaymentMethodActivity_.IntentBuilder_ movieOrder(MovieOrder movieOrder) {
            return super.extra("movieOrder", Parcels.wrap(movieOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ voucherOrder(VoucherOrder voucherOrder) {
            return super.extra("voucherOrder", Parcels.wrap(voucherOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ topUpOrder(TopUpOrder topUpOrder) {
            // Wrapped like the other order models, under the key read by TOP_UP_ORDER_EXTRA.
            return super.extra("topUpOrder", Parcels.wrap(topUpOrder));
        }

        public PaymentMethodActivity_.IntentBuilder_ paymentURL(String paymentURL) {
            // Plain string extra, read back with getString.
            return super.extra("paymentURL", paymentURL);
        }

        public PaymentMethodActivity_.IntentBuilder_ paymentFailureError(String paymentFailureError) {
            // Plain string extra, read back into paymentFailureError.
            return super.extra("paymentFailureError", paymentFailureError);
        }

    }

}
