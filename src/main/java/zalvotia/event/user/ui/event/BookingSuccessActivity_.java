/*
 * Subclass that wires BookingSuccessActivity to its layout, view fields, click handlers and intent
 * extras, and offers a builder for starting it. onCreate reads preferences and extras before the
 * base onCreate runs. setContentView then notifies the registered listener, whose onViewChanged
 * binds every view field, attaches the two click listeners and finally calls afterViews. The extra
 * key constants tie the builder's Parcels-wrapped extras to injectExtras_, which unwraps them
 * under the same keys.
 */
package zalvotia.event.user.ui.event;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import zalvotia.event.user.models.Event;
import zalvotia.event.user.models.EventPayment;
import zalvotia.event.user.utils.SharePref_;

public final class BookingSuccessActivity_
        extends BookingSuccessActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String CURRENT_EVENT_EXTRA = "currentEvent";
    public static final String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public static final String ORDER_BOOKING_RESPONSE_EXTRA = "orderBookingResponse";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class's notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers onViewChanged and so afterViews; by then
        // init_ has already set the extras and mSharePref.
        setContentView(R.layout.activity_booking_success);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found under that id, or
        // the assignment throws ClassCastException.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // mSharePref is created before super.onCreate and before any view binding, because
        // afterViews formats dates with it.
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies the listener after the content is set, so every call
     * rebinds the views and runs afterViews again.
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

    public static BookingSuccessActivity_.IntentBuilder_ intent(Context context) {
        return new BookingSuccessActivity_.IntentBuilder_(context);
    }

    public static BookingSuccessActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BookingSuccessActivity_.IntentBuilder_(fragment);
    }

    public static BookingSuccessActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BookingSuccessActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null for a class that was never stored; putBean replaces any earlier bean stored for
     * the same class.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A field becomes null when the layout lacks its id, and click listeners are attached only to
     * views that were found. afterViews runs last, once every field is bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTitle = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        ivStatus = (ImageView) hasViews.internalFindViewById(R.id.ivStatus);
        txtTicketBookingSuccess = (TextView) hasViews.internalFindViewById(R.id.msg_ticketBookingSuccess);
        txtMessage = (TextView) hasViews.internalFindViewById(R.id.txtMessage);
        txtHopeEvent = (TextView) hasViews.internalFindViewById(R.id.txtHopeEvent);
        txtOrderNumber = (TextView) hasViews.internalFindViewById(R.id.txtOrderNumber);
        txtOrderDate = (TextView) hasViews.internalFindViewById(R.id.txtOrderDate);
        txtTicketType = (TextView) hasViews.internalFindViewById(R.id.txtTicketType);
        txtTotal = (TextView) hasViews.internalFindViewById(R.id.txtTotal);
        txtPaymentMethod = (TextView) hasViews.internalFindViewById(R.id.txtPaymentType);
        txtZalvoTiaStatus = (TextView) hasViews.internalFindViewById(R.id.txtZalvoTiaStatus);
        lnlZalvoTiaStatus = (LinearLayout) hasViews.internalFindViewById(R.id.lnlZalvoTiaStatus);
        lnlTotal = (LinearLayout) hasViews.internalFindViewById(R.id.lnlTotal);
        btnTicket = (Button) hasViews.internalFindViewById(R.id.btnTicket);
        View view_btnEvent = hasViews.internalFindViewById(R.id.btnEvent);
        View view_btnTicket = btnTicket;
        if (view_btnTicket != null) {
            view_btnTicket.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BookingSuccessActivity_.this.viewTicket();
                }

            });
        }
        if (view_btnEvent != null) {
            view_btnEvent.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BookingSuccessActivity_.this.viewEvent();
                }

            });
        }
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key missing from the extras leaves its field unchanged, so an absent order keeps
        // orderBookingResponse null.
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(ORDER_BOOKING_RESPONSE_EXTRA)) {
                orderBookingResponse = Parcels.unwrap(extras_.getParcelable(ORDER_BOOKING_RESPONSE_EXTRA));
            }
            if (extras_.containsKey(CURRENT_EVENT_EXTRA)) {
                currentEvent = Parcels.unwrap(extras_.getParcelable(CURRENT_EVENT_EXTRA));
            }
        }
    }

    /**
     * A new intent re-reads the extras into the fields but does not rerun afterViews, so the views
     * keep showing the earlier order until the content is set again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<BookingSuccessActivity_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BookingSuccessActivity_.class);
        }

        /**
         * The fragment constructors use the fragment's activity as context and keep the fragment,
         * so startForResult can start from it and results return to it.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BookingSuccessActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BookingSuccessActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Starting prefers the support fragment, then the platform fragment, then an Activity
         * context. A plain context gets startActivity, so requestCode is ignored and no result
         * comes back. The support-fragment path does not pass lastOptions.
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

        public BookingSuccessActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        /**
         * The order is wrapped with Parcels so that injectExtras_ can unwrap it under the same
         * key; the Event method below works the same way.
         */
        public BookingSuccessActivity_.IntentBuilder_ orderBookingResponse(EventPayment orderBookingResponse) {
            return super.extra(ORDER_BOOKING_RESPONSE_EXTRA, Parcels.wrap(orderBookingResponse));
        }

        public BookingSuccessActivity_.IntentBuilder_ currentEvent(Event currentEvent) {
            return super.extra(CURRENT_EVENT_EXTRA, Parcels.wrap(currentEvent));
        }

    }

}
