/*
 * Final subclass that carries out the view, preference and click wiring declared on
 * EvenTicketFragment and is the class that actually gets instantiated. onCreate installs its own
 * view-change notifier, creates the SharePref_ and registers itself as a listener, then restores
 * the previous notifier. onCreateView inflates the fragment layout when the parent returns none,
 * which it always does here. onViewCreated fires the notifier, and onViewChanged binds each view,
 * hooks up the buy button and only then calls afterViews. onDestroyView clears the view fields
 * again, so code in the parent must null-check them in late callbacks.
 */
package zalvotia.event.user.ui.ticket.events;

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

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class EvenTicketFragment_
    extends EvenTicketFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private android.view.View contentView_;
    /**
     * Per-instance bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so this listener is
        // registered with this fragment's own notifier and not with whichever one was active
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null instead of throwing.
        android.view.View view = contentView_;
        if (view == null) {
            return null;
        }
        return((T) view.findViewById(id));
    }

    public static EvenTicketFragment_ .FragmentBuilder_ builder() {
        return new EvenTicketFragment_ .FragmentBuilder_();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's onCreateView returns null, so inflation always happens here, with
        // attachToRoot false because the fragment manager adds the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_ticket, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        rvTicketEvent = null;
        rlNoResult = null;
        skeleton = null;
        swipeRefresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view binding and afterViews run once for each created view
        // and again if the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvTicketEvent = hasViews.internalFindViewById(R.id.rvTicketEvent);
        rlNoResult = hasViews.internalFindViewById(R.id.rlNoResult);
        skeleton = hasViews.internalFindViewById(R.id.skeleton);
        swipeRefresh = hasViews.internalFindViewById(R.id.swipeRefresh);
        View view_btnBuyTicket = hasViews.internalFindViewById(R.id.btnBuyTicket);
        // The button is optional in the layout; without it no click handler is set.
        if (view_btnBuyTicket!= null) {
            view_btnBuyTicket.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    EvenTicketFragment_.this.buyTicket();
                }

            }
            );
        }
        // Called last so that the view fields used by initView and handleRefresh are already
        // bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EvenTicketFragment>
    {


        @Override
        public EvenTicketFragment build() {
            // Always creates this subclass, so the wiring above is in place, and hands it the
            // arguments gathered by the builder.
            EvenTicketFragment_ fragment_ = new EvenTicketFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
