/*
 * Wires ListVoucherFragment to the annotation runtime. In onCreate it creates the shared
 * preferences, reads the merchant argument and registers for view notification. After
 * onViewCreated it looks up the views, attaches the click listeners and runs afterViews.
 * onDestroyView drops the content view and every bound view, and FragmentBuilder_ creates
 * instances carrying the merchant argument.
 */
package zalvotia.event.user.ui.voucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.MovieModels.Merchant;
import zalvotia.event.user.utils.SharePref_;

public final class ListVoucherFragment_ extends ListVoucherFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final static String MERCHANT_ARG = "merchant";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ lands on it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView or after onDestroyView; onViewChanged stores whatever comes
     * back directly into the fields.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T)(contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply a view. Otherwise fragment_list_voucher is inflated without
        // being attached, and the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_list_voucher, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling these fields is what makes shownHideSkeleton a no-op once the view is gone.
        super.onDestroyView();
        contentView_ = null;
        voucherSkeleton = null;
        mSwipeRefreshLayout = null;
        mRecyclerView = null;
        tvHeaderTitle = null;
        tvHeaderName = null;
        btnSubmitVoucher = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so mSharePref and merchant are in place before any view work
        // begins.
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies this fragment's onViewChanged, which binds the views and then runs afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ListVoucherFragment_.FragmentBuilder_ builder() {
        return new ListVoucherFragment_.FragmentBuilder_();
    }

    /**
     * Looks the class up in a map kept per instance and returns null for a class that was never
     * put.
     */
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * A listener is attached only when its view exists in the layout. afterViews runs last, so
     * every field is bound before it is used.
     */
    public void onViewChanged(HasViews hasViews) {
        voucherSkeleton = ((ShimmerFrameLayout) hasViews.internalFindViewById(R.id.voucherSkeleton));
        mSwipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeListVoucher));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvListVoucher));
        tvHeaderTitle = ((TextView) hasViews.internalFindViewById(R.id.tvHeaderTitle));
        tvHeaderName = ((TextView) hasViews.internalFindViewById(R.id.tvHeaderName));
        btnSubmitVoucher = ((TextView) hasViews.internalFindViewById(R.id.btnSubmitVoucher));
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        View view_btnShowTime = hasViews.internalFindViewById(R.id.btnShowTime);
        if (btnSubmitVoucher!= null) {
            btnSubmitVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListVoucherFragment_.this.placeOrderVoucher();
                }
            });
        }
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListVoucherFragment_.this.backVoucherList();
                }
            });
        }
        if (view_btnShowTime != null) {
            view_btnShowTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListVoucherFragment_.this.openShowTime();
                }
            });
        }
        afterViews();
    }

    /**
     * merchant is overwritten only when the key is present. It travels as a Parceler wrapper under
     * the key merchant, the key that FragmentBuilder_.merchant writes.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("merchant")) {
                merchant = ((Merchant) Parcels.unwrap(args.getParcelable("merchant")));
            }
        }
    }

    /**
     * build sets the collected arguments on a new instance, where injectFragmentArguments_ finds
     * them during onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ListVoucherFragment_.FragmentBuilder_, ListVoucherFragment>
    {


        @Override
        public ListVoucherFragment build() {
            ListVoucherFragment_ fragment_ = new ListVoucherFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ListVoucherFragment_.FragmentBuilder_ merchant(Merchant merchant) {
            args.putParcelable("merchant", Parcels.wrap(merchant));
            return this;
        }

    }

}
