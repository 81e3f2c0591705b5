/*
 * The activity subclass that is actually launched, wiring intent extras and views into the base
 * class. onCreate reads the extras into the base fields before the base onCreate runs. It then
 * sets the layout, which triggers onViewChanged: that binds the views, hooks the imgBack click to
 * back and finally calls afterViews. Models travel as Parceler-wrapped Parcelables under the key
 * names declared here. IntentBuilder_ writes the same keys and starts the screen from a context, a
 * platform fragment or a support fragment.
 */
package zalvotia.event.user.ui.moviebooking;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.models.MovieModels.MovieOrder;
import zalvotia.event.user.models.MovieModels.PaymentMethod;
import zalvotia.event.user.utils.SharePref_;

public final class MoviePaymentGatewayWebViewActivity_
    extends MoviePaymentGatewayWebViewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key must equal the literal string that the matching IntentBuilder_ setter writes;
     * isViewAccount has a key and a setter like the other extras.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String MOVIE_ORDER_TRACKS_EXTRA = "movieOrderTracks";
    public final static String IS_VOUCHER_EXTRA = "isVoucher";
    public final static String MERCHANT_EXTRA = "merchant";
    public final static String MOVIE_ORDER_EXTRA = "movieOrder";
    public final static String PAYMENT_METHOD_EXTRA = "paymentMethod";
    public final static String EVENT_LIVE_STREAM_EXTRA = "eventLiveStream";
    /**
     * Collects the listeners registered during init_ and calls them whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean storage keyed by class; getBean returns null for any class never passed to putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in so that init_'s registerOnViewChangedListener lands on it,
        // and the previous one is restored after super.onCreate so code outside this activity is
        // unaffected. init_ runs first, so the extras are already in the fields when the base
        // onCreate sees them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views and runs afterViews, so the payment page starts loading during
        // onCreate.
        setContentView(R.layout.activity_movie_payment_gateway_webview);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The preferences helper is created before the extras are injected and before the base
        // onCreate.
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so a second call would rebind the views and run
        // afterViews again, reloading the payment url.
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

    public static MoviePaymentGatewayWebViewActivity_.IntentBuilder_ intent(Context context) {
        return new MoviePaymentGatewayWebViewActivity_.IntentBuilder_(context);
    }

    public static MoviePaymentGatewayWebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MoviePaymentGatewayWebViewActivity_.IntentBuilder_(fragment);
    }

    public static MoviePaymentGatewayWebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MoviePaymentGatewayWebViewActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The unchecked cast holds as long as beans only enter through putBean, whose signature
        // ties the value's type to its key.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the layout; afterViews then uses
        // tvTitle, progressBar and webView without null checks.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        // If the layout has no imgBack, only system back can cancel the payment.
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MoviePaymentGatewayWebViewActivity_.this.back();
                }

            }
            );
        }
        // afterViews runs last, once every view field is assigned.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its default (false or null), and afterViews
        // then loads nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each containsKey check leaves a field at its default when its key is missing,
            // instead of overwriting it.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(MOVIE_ORDER_TRACKS_EXTRA)) {
                // The list comes back through getSerializable because the builder stores it as a
                // Serializable extra.
                movieOrderTracks = ((ArrayList) extras_.getSerializable(MOVIE_ORDER_TRACKS_EXTRA));
            }
            if (extras_.containsKey(IS_VOUCHER_EXTRA)) {
                isVoucher = extras_.getBoolean(IS_VOUCHER_EXTRA);
            }
            if (extras_.containsKey(MERCHANT_EXTRA)) {
                // Unwrap reverses the Parcels.wrap call made in the builder's merchant setter; the
                // same pairing holds for the other models.
                merchant = Parcels.unwrap(extras_.getParcelable(MERCHANT_EXTRA));
            }
            if (extras_.containsKey(MOVIE_ORDER_EXTRA)) {
                movieOrder = Parcels.unwrap(extras_.getParcelable(MOVIE_ORDER_EXTRA));
            }
            if (extras_.containsKey(PAYMENT_METHOD_EXTRA)) {
                paymentMethod = Parcels.unwrap(extras_.getParcelable(PAYMENT_METHOD_EXTRA));
            }
            if (extras_.containsKey(EVENT_LIVE_STREAM_EXTRA)) {
                eventLiveStream = Parcels.unwrap(extras_.getParcelable(EVENT_LIVE_STREAM_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields are refreshed from the new intent, but the views are not rebound and afterViews
        // does not rerun, so the loaded page stays the same.
        injectExtras_();
    }

    /**
     * Collects extras into an intent for this screen; each setter returns the builder so calls can
     * be chained before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MoviePaymentGatewayWebViewActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MoviePaymentGatewayWebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MoviePaymentGatewayWebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MoviePaymentGatewayWebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment takes priority, then a platform fragment, then an Activity context. A
         * plain context cannot receive a result, so it falls back to startActivity, and the
         * request code is lost. The support fragment branch does not pass lastOptions.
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
            // The returned starter is bound to the builder's context, whichever branch launched
            // the activity.
            return new PostActivityStarter(context);
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ movieOrderTracks(ArrayList movieOrderTracks) {
            // Passed as a Serializable extra, which injectExtras_ reads back with getSerializable.
            return super.extra("movieOrderTracks", movieOrderTracks);
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ isVoucher(boolean isVoucher) {
            return super.extra("isVoucher", isVoucher);
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ merchant(Merchant merchant) {
            // The model is wrapped with Parceler, so injectExtras_ must unwrap it from a
            // Parcelable; the other model setters follow the same pattern.
            return super.extra("merchant", Parcels.wrap(merchant));
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ movieOrder(MovieOrder movieOrder) {
            return super.extra("movieOrder", Parcels.wrap(movieOrder));
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ paymentMethod(PaymentMethod paymentMethod) {
            return super.extra("paymentMethod", Parcels.wrap(paymentMethod));
        }

        public MoviePaymentGatewayWebViewActivity_.IntentBuilder_ eventLiveStream(Event eventLiveStream) {
            return super.extra("eventLiveStream", Parcels.wrap(eventLiveStream));
        }

    }

}
