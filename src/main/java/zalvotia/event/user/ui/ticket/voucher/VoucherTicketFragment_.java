/*
 * Wires VoucherTicketFragment to its layout. It injects SharePref_ in onCreate and inflates
 * fragment_voucher_ticket. Once the view exists, it looks up the list, no-result, skeleton and
 * swipe views by id, hooks the buy button to buyTicket, and then calls afterViews. An
 * OnViewChangedNotifier links these steps: onCreate registers this instance with its own notifier,
 * and onViewCreated fires that notifier, which runs onViewChanged. onDestroyView nulls the bound
 * views so the base class's null checks skip late callbacks.
 */
package zalvotia.event.user.ui.ticket.voucher;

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

public final class VoucherTicketFragment_ extends VoucherTicketFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, runs init_
        // before super.onCreate so mSharePref is set first, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T_ extends View> T_ internalFindViewById(int id) {
        // Returns null until onCreateView has produced the content view, and again after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T_) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns null here, so the layout is inflated below; attachToRoot is false
        // because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_voucher_ticket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the view fields lets shownHideSkeleton and updateView skip responses that arrive
        // after the view is gone.
        this.contentView_ = null;
        rvTicketMovie = null;
        rlNoResult = null;
        skeleton = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built from getActivity(), which is available because the fragment is already attached
        // when onCreate runs.
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so views are bound and afterViews runs right after each view
        // creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Bean registry keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T_ extends Object> T_ getBean(Class<T_> beanClass) {
        return ((T_) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T_ extends Object> void putBean(Class<T_> beanClass, T_ bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is looked up under the id rvTicketVoucher. An id absent from the layout leaves
        // its field null, and the buy-button listener is set only when that view exists.
        rvTicketMovie = ((RecyclerView) hasViews.internalFindViewById(R.id.rvTicketVoucher));
        rlNoResult = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlNoResult));
        skeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.skeleton));
        swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefresh));
        View view_btnBuyTicket = hasViews.internalFindViewById(R.id.btnBuyTicket);
        if (view_btnBuyTicket!= null) {
            view_btnBuyTicket.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    buyTicket();
                }

            }
            );
        }
        // Runs last so that initView and the first load see the bound views; it repeats each time
        // the view is recreated.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, VoucherTicketFragment>
    {


        @Override
        public VoucherTicketFragment build() {
            // Builds the concrete subclass, so the bindings above apply, and carries over the
            // arguments collected by the builder.
            VoucherTicketFragment_ fragment_ = new VoucherTicketFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
