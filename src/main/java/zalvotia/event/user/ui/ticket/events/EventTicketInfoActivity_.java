/*
 * Extends the ticket-info screen with AndroidAnnotations wiring: it reads the launch extras into
 * fields, inflates the layout, finds the views, attaches the back handler and then runs
 * afterViews. In onCreate, this activity's own view-change notifier is installed while init_
 * registers the activity and reads the extras. Each setContentView overload then fires that
 * notifier, which calls onViewChanged. The nested IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads, so callers build the Intent through intent(...) and the screen receives the
 * ticket, its position and the flag.
 */
package zalvotia.event.user.ui.ticket.events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import zalvotia.event.user.models.EventTicket;
import zalvotia.event.user.utils.SharePref_;

public final class EventTicketInfoActivity_ extends EventTicketInfoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; each setContentView overload notifies it, which
     * leads to onViewChanged binding the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store keyed by class, holding one entry per class, so a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ goes to whichever notifier is current, so this
        // activity's notifier must be installed first and the previous one put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before super.onCreate, so the fields are already set when the
        // parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the views are bound and afterViews runs before
        // onCreate returns.
        setContentView(R.layout.activity_event_tickets_info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the caller's target type does not match the view with that id,
        // a ClassCastException is raised where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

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

    public static EventTicketInfoActivity_.IntentBuilder_ intent(Context context) {
        return new EventTicketInfoActivity_.IntentBuilder_(context);
    }

    public static EventTicketInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EventTicketInfoActivity_.IntentBuilder_(fragment);
    }

    public static EventTicketInfoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EventTicketInfoActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Yields null when nothing was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Any lookup returns null when the layout lacks that id; that field is then left null and no
     * exception is raised here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCodeNumber = hasViews.internalFindViewById(R.id.tvCodeNumber);
        tvTicketType = hasViews.internalFindViewById(R.id.tvTicketType);
        tvSeat = hasViews.internalFindViewById(R.id.tvSeat);
        tvOrderBy = hasViews.internalFindViewById(R.id.tvOrderBy);
        tvDate = hasViews.internalFindViewById(R.id.tvDate);
        tvPhone = hasViews.internalFindViewById(R.id.tvPhone);
        tvEmail = hasViews.internalFindViewById(R.id.tvEmail);
        rlQueueNumber = hasViews.internalFindViewById(R.id.rlQueueNumber);
        tvQueueNumber = hasViews.internalFindViewById(R.id.tvQueueNumber);
        rlOderStatus = hasViews.internalFindViewById(R.id.rlOderStatus);
        tvOrderStatus = hasViews.internalFindViewById(R.id.tvOrderStatus);
        {
            View view = hasViews.internalFindViewById(R.id.imgBack);
            // The back listener is attached only when imgBack exists in the inflated layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }

                }
                );
            }
        }
        // Called last, after every view field above has been assigned, so afterViews can use any
        // of them.
        afterViews();
    }

    /**
     * Only keys present in the bundle overwrite a field; absent keys, or no extras at all, leave
     * the current values untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(EVENT_TICKET_EXTRA)) {
                // The ticket arrives wrapped by Parceler, matching eventTicket(...) in the builder
                // below, and is unwrapped back to the model.
                eventTicket = Parcels.unwrap(extras_.getParcelable(EVENT_TICKET_EXTRA));
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent re-reads its extras into the fields, but the views are not rebound
        // and afterViews does not run again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EventTicketInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, EventTicketInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EventTicketInfoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), EventTicketInfoActivity_.class);
            this.fragmentSupport = fragmentSupport;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, then an Activity
         * context. A context that is not an Activity falls back to startActivity, so no result is
         * delivered for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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

        /**
         * The key literals in these setters equal the constants at the end of the class that
         * injectExtras_ reads.
         */
        public EventTicketInfoActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public EventTicketInfoActivity_.IntentBuilder_ eventTicket(EventTicket eventTicket) {
            return super.extra("eventTicket", Parcels.wrap(eventTicket));
        }

        public EventTicketInfoActivity_.IntentBuilder_ position(int position) {
            return super.extra("position", position);
        }

    }

    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";

    public final static String EVENT_TICKET_EXTRA = "eventTicket";

    public final static String POSITION_EXTRA = "position";

}
