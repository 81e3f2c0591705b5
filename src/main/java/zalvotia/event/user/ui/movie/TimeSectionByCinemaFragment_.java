/*
 * Supplies TimeSectionByCinemaFragment with its views and its argument. It inflates
 * fragment_time_section_by_cinema, binds the six view fields and the back button, restores the
 * cinema argument, and then triggers afterViews. onCreate injects the arguments and mSharePref,
 * onViewCreated binds the views through its OnViewChangedNotifier, and onDestroyView clears the
 * bound references. FragmentBuilder_ creates instances with the cinema argument set.
 */
package zalvotia.event.user.ui.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Cinema;
import zalvotia.event.user.utils.SharePref_;

public final class TimeSectionByCinemaFragment_ extends TimeSectionByCinemaFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view, held between onCreateView and onDestroyView; outside that window it is null and
     * internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String CINEMA_ARG = "cinema";
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only around init_ and super.onCreate, so the
        // registration in init_ reaches it, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns null, so the layout is inflated here; attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_time_section_by_cinema, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views lets the base class's null checks skip updates from API
        // callbacks that finish after the view is gone.
        contentView_ = null;
        tvCinemaName = null;
        btnBack = null;
        recycleViewChooseDay = null;
        nonScrollShowingMovie = null;
        lnlLayoutNoResult = null;
        skeleton = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so cinema is set before any base class code runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and calls afterViews;
        // cinema must have been supplied as an argument by then.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCinemaName = hasViews.internalFindViewById(R.id.tvCinemaName);
        btnBack = hasViews.internalFindViewById(R.id.btnBack);
        recycleViewChooseDay = hasViews.internalFindViewById(R.id.recycleViewChooseDay);
        nonScrollShowingMovie = hasViews.internalFindViewById(R.id.nonScrollShowingMovie);
        lnlLayoutNoResult = hasViews.internalFindViewById(R.id.lnlLayoutNoResult);
        skeleton = hasViews.internalFindViewById(R.id.skeleton);
        if (btnBack!= null) {
            btnBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TimeSectionByCinemaFragment_.this.clickCancel();
                }

            });

        }
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            // Without the key, cinema keeps its previous value.
            if (args_.containsKey("cinema")) {
                cinema = Parcels.unwrap(args_.getParcelable("cinema"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TimeSectionByCinemaFragment>
    {


        @Override
        public TimeSectionByCinemaFragment build() {
            TimeSectionByCinemaFragment_ fragment_ = new TimeSectionByCinemaFragment_();
            // args holds whatever the setters put, such as cinema; because it is set as the
            // fragment's arguments, injectFragmentArguments_ finds the same cinema again when the
            // fragment is recreated.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ cinema(Cinema cinema) {
            // Wrapped with Parceler so injectFragmentArguments_ can unwrap it under the same
            // "cinema" key.
            args.putParcelable("cinema", Parcels.wrap(cinema));
            return this;
        }

    }

}
