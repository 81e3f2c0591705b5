/*
 * Wires up TimeSectionFragment. It reads the movie and isFromMovieDetail arguments from the Bundle
 * in onCreate, inflates the layout when the parent's onCreateView returns null, binds every view
 * field and click handler once the view exists, then calls afterViews. onDestroyView sets every
 * view field to null, which the parent's null checks depend on when network callbacks arrive late.
 * Instances with arguments are created through FragmentBuilder_.
 */
package zalvotia.event.user.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Movie;
import zalvotia.event.user.utils.SharePref_;
import zalvotia.event.user.views.NonScrollListView;
import zalvotia.event.user.views.VoucherRecycleView;

public final class TimeSectionFragment_
        extends TimeSectionFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder and by injectFragmentArguments_.
     */
    public final static String MOVIE_ARG = "movie";
    public final static String IS_FROM_MOVIE_DETAIL_ARG = "isFromMovieDetail";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that the registration inside init_ attaches to it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the preferences and arguments are set before the rest of
        // the lifecycle.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before inflation and after onDestroyView, leaving the matching fields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent returns null after storing its context, so the layout is inflated here
        // without being attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_time_section_by_movie, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the views to null lets the parent's null checks detect a destroyed view.
        contentView_ = null;
        tvMovieName = null;
        tvMovieAge = null;
        tvMovieTime = null;
        btnBack = null;
        btnInfo = null;
        imgPoster = null;
        recycleViewListDay = null;
        tvLocation = null;
        rvCinemaVoucher = null;
        nonScrollTimeSectionByMovie = null;
        lnlLayoutNoResult = null;
        skeleton = null;
        scrollView = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and calls afterViews, so afterViews runs
        // each time the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Bean storage from the BeanHolder interface; getBean returns null for a class that was never
     * put.
     */
    @SuppressWarnings("unchecked")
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
        // Looks each view up by id; a view missing from the layout leaves its field null.
        tvMovieName = ((TextView) hasViews.internalFindViewById(R.id.tvMovieName));
        tvMovieAge = ((TextView) hasViews.internalFindViewById(R.id.tvMovieAge));
        tvMovieTime = ((TextView) hasViews.internalFindViewById(R.id.tvMovieTime));
        btnBack = ((ImageView) hasViews.internalFindViewById(R.id.btnBack));
        btnInfo = ((ImageView) hasViews.internalFindViewById(R.id.btnInfo));
        imgPoster = ((ImageView) hasViews.internalFindViewById(R.id.imgPoster));
        recycleViewListDay = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleViewListDay));
        tvLocation = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        rvCinemaVoucher = ((VoucherRecycleView) hasViews.internalFindViewById(R.id.movieVoucherList));
        nonScrollTimeSectionByMovie = ((NonScrollListView) hasViews.internalFindViewById(R.id.nonScrollTimeSectionByMovie));
        lnlLayoutNoResult = ((LinearLayout) hasViews.internalFindViewById(R.id.lnlLayoutNoResult));
        skeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skeleton));
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.scrollView));
        // Click handlers are attached only to views that exist, and each one delegates to the
        // parent's annotated method.
        if (btnBack!= null) {
            btnBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeSectionFragment_.this.clickCancel();
                }

            }
            );
        }
        if (btnInfo!= null) {
            btnInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeSectionFragment_.this.clickInfo();
                }

            }
            );
        }
        if (tvLocation!= null) {
            tvLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeSectionFragment_.this.clickLocation();
                }

            }
            );
        }
        // Called last, so that every view field is bound before afterViews reads it.
        afterViews();
    }

    /**
     * Only keys present in the Bundle overwrite the fields; the movie is unwrapped with Parceler.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(MOVIE_ARG)) {
                movie = ((Movie) Parcels.unwrap(args_.getParcelable(MOVIE_ARG)));
            }
            if (args_.containsKey(IS_FROM_MOVIE_DETAIL_ARG)) {
                isFromMovieDetail = args_.getBoolean(IS_FROM_MOVIE_DETAIL_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, TimeSectionFragment>
    {


        @Override
        public TimeSectionFragment build() {
            // Builds the subclass rather than the parent, so the binding above takes place.
            TimeSectionFragment_ fragment_ = new TimeSectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ movie(Movie movie) {
            // The movie is wrapped with Parceler, and injectFragmentArguments_ unwraps it.
            args.putParcelable(MOVIE_ARG, Parcels.wrap(movie));
            return this;
        }

        public FragmentBuilder_ isFromMovieDetail(boolean isFromMovieDetail) {
            args.putBoolean(IS_FROM_MOVIE_DETAIL_ARG, isFromMovieDetail);
            return this;
        }

    }

}
