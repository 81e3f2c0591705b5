/*
 * Extends MovieTicketFragment with its view setup. It creates SharePref_ in onCreate before the
 * parent runs and inflates fragment_movie_ticket when the parent's onCreateView returns null. It
 * then binds the list, empty panel, skeleton and refresh views plus the buy-ticket click, and
 * calls afterViews. Binding is driven by this instance's OnViewChangedNotifier, which onCreate
 * registers on and onViewCreated fires; the view fields are cleared again in onDestroyView.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class MovieTicketFragment_
    extends MovieTicketFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier while init_ runs makes the listener registration
        // there target it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those windows find
        // nothing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent always returns null here after saving its context, so this inflate is the
        // path that builds the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_movie_ticket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy go while the fragment itself lives
        // on; onViewChanged rebinds them.
        this.contentView_ = null;
        rvTicketMovie = null;
        rlNoResult = null;
        skeleton = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and then calls the parent's afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MovieTicketFragment_.FragmentBuilder_ builder() {
        return new MovieTicketFragment_.FragmentBuilder_();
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
        rvTicketMovie = ((RecyclerView) hasViews.internalFindViewById(R.id.rvTicketMovie));
        rlNoResult = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlNoResult));
        skeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skeleton));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefresh));
        View view_btnBuyTicket = hasViews.internalFindViewById(R.id.btnBuyTicket);
        // The buy-ticket handler is attached only when that view exists in the layout.
        if (view_btnBuyTicket!= null) {
            view_btnBuyTicket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MovieTicketFragment_.this.buyTicket();
                }

            });
        }
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MovieTicketFragment_.FragmentBuilder_, MovieTicketFragment>
    {


        @Override
        public MovieTicketFragment build() {
            MovieTicketFragment_ fragment_ = new MovieTicketFragment_();
            // This builder adds no argument setters of its own, and this fragment reads no
            // arguments back.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
