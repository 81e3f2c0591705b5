/*
 * Completes EventTicketDetailFragment: it reads the fragment arguments into the ticket and
 * position fields, inflates the ticket layout, binds the views, wires the detail tap and then
 * calls afterViews. onCreate registers this instance with its own notifier and reads the
 * arguments. onCreateView inflates, onViewCreated fires the notifier, and onViewChanged binds and
 * runs afterViews. onDestroyView clears the view references. FragmentBuilder_ packs the arguments
 * and returns a new instance.
 */
package zalvotia.event.user.ui.ticket.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import zalvotia.event.user.R;
import zalvotia.event.user.models.EventTicket;

public final class EventTicketDetailFragment_
    extends EventTicketDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String EVENT_TICKET_ARG = "eventTicket";
    public final static String POSITION_ARG = "position";
    /**
     * Root view from onCreateView; while it is null, internalFindViewById returns null and bound
     * fields end up null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers on it, then restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass stores mContext and returns null, so the fallback inflation always runs
        // here; attachToRoot is false because the fragment's container adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_event_ticket_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared when the view is destroyed, which is why changeTypeCode checks
        // imgBarCode and imgQRCode for null.
        super.onDestroyView();
        contentView_ = null;
        imgQRCode = null;
        imgBarCode = null;
        txtBarcode = null;
        txtTicketType = null;
        txtSeatInfo = null;
        txtQueueNumberTitle = null;
        txtQueueNumber = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read in onCreate, before any view exists, so afterViews can use
        // eventTicket and position.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here runs onViewChanged, so binding happens once the root view is
        // stored in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public<T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgQRCode = ((ImageView) hasViews.internalFindViewById(R.id.imgQRCode));
        imgBarCode = ((ImageView) hasViews.internalFindViewById(R.id.imgBarCode));
        txtBarcode = ((TextView) hasViews.internalFindViewById(R.id.txtBarcode));
        txtTicketType = ((TextView) hasViews.internalFindViewById(R.id.txtTicketType));
        txtSeatInfo = ((TextView) hasViews.internalFindViewById(R.id.txtSeatInfo));
        txtQueueNumberTitle = ((TextView) hasViews.internalFindViewById(R.id.txtQueueNumberTitle));
        txtQueueNumber = ((TextView) hasViews.internalFindViewById(R.id.txtQueueNumber));
        {
            // The tap listener is attached only if tvTicketDetail exists in the layout.
            View view = hasViews.internalFindViewById(R.id.tvTicketDetail);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        viewDetail();
                    }

                }
                );
            }
        }
        // Runs last, after every view is bound.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // With no arguments, eventTicket stays null and position stays 0.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(EVENT_TICKET_ARG)) {
                eventTicket = ((EventTicket) Parcels.unwrap(args.getParcelable(EVENT_TICKET_ARG)));
            }
            if (args.containsKey(POSITION_ARG)) {
                position = args.getInt(POSITION_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<EventTicketDetailFragment_.FragmentBuilder_, EventTicketDetailFragment>
    {


        @Override
        public EventTicketDetailFragment build() {
            EventTicketDetailFragment_ fragment_ = new EventTicketDetailFragment_();
            // The Bundle is attached before the fragment is returned, so onCreate finds it through
            // getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

        public EventTicketDetailFragment_.FragmentBuilder_ eventTicket(EventTicket eventTicket) {
            // Wrapped with Parcels.wrap; injectFragmentArguments_ reverses this with
            // Parcels.unwrap.
            args.putParcelable(EVENT_TICKET_ARG, Parcels.wrap(eventTicket));
            return this;
        }

        public EventTicketDetailFragment_.FragmentBuilder_ position(int position) {
            args.putInt(POSITION_ARG, position);
            return this;
        }

    }

}
