/*
 * Extends MovieTicketDetailFragment with the lifecycle wiring it depends on. It reads the order ID
 * and the order-track list from the arguments Bundle and creates the SharePref_ instance. When the
 * parent returns no view, it inflates fragment_movie_ticket_detail, then binds each view field and
 * the back and info click handlers before calling afterViews. Control runs onCreate, which
 * registers this fragment on its own OnViewChangedNotifier, then onCreateView, then onViewCreated,
 * which fires the notifier so that onViewChanged does the binding. The nested builder packs
 * arguments into a Bundle under the same keys that injectFragmentArguments_ reads back, so the two
 * must stay in step.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class MovieTicketDetailFragment_
    extends MovieTicketDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; renaming the key on
     * only one side leaves the matching field unset.
     */
    public final static String ORDER_ID_ARG = "orderID";
    public final static String MOVIE_ORDER_TRACKS_ARG = "movieOrderTracks";
    /**
     * Root view returned by onCreateView; it is null before that call and after onDestroyView,
     * which makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store for BeanHolder; getBean returns null for any class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // OnViewChangedNotifier keeps a static current notifier; swapping ours in around init_
        // makes the registerOnViewChangedListener call there attach to this fragment's notifier,
        // and restoring the previous one afterwards leaves other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the argument fields are already set when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is the detail layout
        // inflated, unattached, against the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_movie_ticket_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing every bound view after teardown stops the fragment, which can outlive its view,
        // from holding the old hierarchy; onViewChanged rebinds them when a new view is created.
        super.onDestroyView();
        this.contentView_ = null;
        imgMovieTicketStatus = null;
        imgMovieTicketScanCode = null;
        tvMovieName = null;
        tvMovieAge = null;
        tvFeature = null;
        tvTotalPrice = null;
        tvPaymentMethod = null;
        tvCinemaName = null;
        tvCinemaRoom = null;
        tvTicketID = null;
        tvShowingTime = null;
        tvShowingDate = null;
        tvOrdersCode = null;
        tvBarCodeNumber = null;
        tvOrderDescription = null;
        imgHeaderBackground = null;
        ticketDetailSkeleton = null;
        cardTicketDetail = null;
        lnTicketNoteContainer = null;
        webViewMovieTicket = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set, so the lookups there find real
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MovieTicketDetailFragment_.FragmentBuilder_ builder() {
        return new MovieTicketDetailFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the current layout, and the field is
        // then left null.
        imgMovieTicketStatus = ((ImageView) hasViews.internalFindViewById(R.id.imgMovieTicketStatus));
        imgMovieTicketScanCode = ((ImageView) hasViews.internalFindViewById(R.id.imgMovieTicketScanCode));
        tvMovieName = ((TextView) hasViews.internalFindViewById(R.id.tvMovieName));
        tvMovieAge = ((TextView) hasViews.internalFindViewById(R.id.tvMovieAge));
        tvFeature = ((TextView) hasViews.internalFindViewById(R.id.tvFeature));
        tvTotalPrice = ((TextView) hasViews.internalFindViewById(R.id.tvTotalPrice));
        tvPaymentMethod = ((TextView) hasViews.internalFindViewById(R.id.tvPaymentMethod));
        tvCinemaName = ((TextView) hasViews.internalFindViewById(R.id.tvCinemaName));
        tvCinemaRoom = ((TextView) hasViews.internalFindViewById(R.id.tvCinemaRoom));
        tvTicketID = ((TextView) hasViews.internalFindViewById(R.id.tvTicketID));
        tvShowingTime = ((TextView) hasViews.internalFindViewById(R.id.tvShowingTime));
        tvShowingDate = ((TextView) hasViews.internalFindViewById(R.id.tvShowingDate));
        tvOrdersCode = ((TextView) hasViews.internalFindViewById(R.id.tvOrdersCode));
        tvBarCodeNumber = ((TextView) hasViews.internalFindViewById(R.id.tvBarCodeNumber));
        tvOrderDescription = ((TextView) hasViews.internalFindViewById(R.id.tvOrderDescription));
        imgHeaderBackground = ((ImageView) hasViews.internalFindViewById(R.id.imgHeaderBackground));
        ticketDetailSkeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.ticketDetailSkeleton));
        cardTicketDetail = ((CardView) hasViews.internalFindViewById(R.id.cardTicketDetail));
        lnTicketNoteContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lnTicketNoteContainer));
        webViewMovieTicket = ((WebView) hasViews.internalFindViewById(R.id.webViewMovieTicket));
        View view_ivGoBack = hasViews.internalFindViewById(R.id.ivGoBack);
        View view_ivInfo = hasViews.internalFindViewById(R.id.ivInfo);
        // Click handlers are attached only to views that exist in the layout; a missing ivGoBack
        // or ivInfo is silently skipped.
        if (view_ivGoBack!= null) {
            view_ivGoBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTicketDetailFragment_.this.onBackButtonPressed();
                }

            });
        }
        if (view_ivInfo!= null) {
            view_ivInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTicketDetailFragment_.this.onInfoButtonClick();
                }

            });
        }
        // Runs last so afterViews sees every field above already bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no Bundle, or with a key absent, the field keeps its previous value; a key that is
        // present with a null value does assign null.
        if (args_!= null) {
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderID = ((String) args_.getString(ORDER_ID_ARG));
            }
            if (args_.containsKey(MOVIE_ORDER_TRACKS_ARG)) {
                // Read back as a raw ArrayList through Serializable, matching what the builder's
                // movieOrderTracks setter stores.
                movieOrderTracks = ((ArrayList) args_.getSerializable(MOVIE_ORDER_TRACKS_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MovieTicketDetailFragment_.FragmentBuilder_, MovieTicketDetailFragment>
    {


        @Override
        public MovieTicketDetailFragment build() {
            MovieTicketDetailFragment_ fragment_ = new MovieTicketDetailFragment_();
            // The builder's accumulated Bundle becomes the arguments that injectFragmentArguments_
            // reads during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MovieTicketDetailFragment_.FragmentBuilder_ orderID(String orderID) {
            args.putString(ORDER_ID_ARG, orderID);
            return this;
        }

        public MovieTicketDetailFragment_.FragmentBuilder_ movieOrderTracks(ArrayList movieOrderTracks) {
            args.putSerializable(MOVIE_ORDER_TRACKS_ARG, movieOrderTracks);
            return this;
        }

    }

}
