/*
 * Hosts the ticket detail screen: it reads the launch extras into fields, inflates the container
 * layout, binds the pager, tab strip, bottom bar and radio group, and then runs afterViews.
 * onCreate calls init_, which creates the preferences object, registers this instance as the
 * view-change listener and copies the extras, all before the superclass onCreate. Each
 * setContentView overload then fires the notifier, which calls onViewChanged to bind views and run
 * afterViews. The nested IntentBuilder_ puts the same extras into an Intent and launches this
 * class from a Context, a platform fragment or an AndroidX fragment.
 */
package zalvotia.event.user.ui.ticket.events;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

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

public final class EventTicketDetailContainerActivity_ extends EventTicketDetailContainerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder methods write under these keys and injectExtras_ reads under the same keys.
     * Renaming only one side would leave the field at its default value.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String EVENT_TICKET_EXTRA = "eventTicket";
    public final static String IS_FROM_DEEP_LINK_EXTRA = "isFromDeepLink";
    /**
     * Owned by this instance and fired by every setContentView overload; onViewChanged is the only
     * listener registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class. getBean returns null for any class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registerOnViewChangedListener call
        // inside init_ attaches to onViewChangedNotifier_ rather than to whatever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mSharePref and the extras fields are already set if the
        // superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that listeners registered later are not added to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, so views are bound and afterViews runs at this
        // point, after every field from init_ is ready.
        setContentView(zalvotia.event.user.R.layout.activity_ticket_event_detail_container);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type must match the real view class, or the
        // assignment fails with ClassCastException.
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
        // Each overload notifies, so replacing the content view binds the fields again and calls
        // afterViews again.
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

    public static EventTicketDetailContainerActivity_.IntentBuilder_ intent(Context context) {
        return new EventTicketDetailContainerActivity_.IntentBuilder_(context);
    }

    public static EventTicketDetailContainerActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new EventTicketDetailContainerActivity_.IntentBuilder_(fragment);
    }

    public static EventTicketDetailContainerActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EventTicketDetailContainerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> key) {
        // Unchecked cast of the map value; a value stored under a different class than its real
        // type fails here.
        return ((T) beans_.get(key));
    }

    @Override
    public<T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; of these views only imgClose is null-checked before
        // use.
        viewPager = ((ViewPager) hasViews.internalFindViewById(zalvotia.event.user.R.id.viewPager));
        viewpagerTab = ((SmartTabLayout) hasViews.internalFindViewById(zalvotia.event.user.R.id.viewpagerTab));
        lnBottom = ((LinearLayout) hasViews.internalFindViewById(zalvotia.event.user.R.id.lnBottom));
        rbGroup = ((RadioGroup) hasViews.internalFindViewById(zalvotia.event.user.R.id.rbGroup));
        View _view_imgClose = hasViews.internalFindViewById(zalvotia.event.user.R.id.imgClose);
        if (_view_imgClose!= null) {
            _view_imgClose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so afterViews sees every bound view.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras at all, the Bundle is null and every field keeps its default value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key is copied only if present, so a later setIntent without a key leaves the
            // earlier value in place.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(EVENT_TICKET_EXTRA)) {
                // Parcels.unwrap reverses the Parcels.wrap in IntentBuilder_.eventTicket.
                eventTicket = ((EventTicket) Parcels.unwrap(extras_.getParcelable(EVENT_TICKET_EXTRA)));
            }
            if (extras_.containsKey(IS_FROM_DEEP_LINK_EXTRA)) {
                isFromDeepLink = extras_.getBoolean(IS_FROM_DEEP_LINK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new Intent, for example when the activity
        // receives a fresh launch.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EventTicketDetailContainerActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, which is null if the fragment is
            // not attached.
            super(fragment.getActivity(), EventTicketDetailContainerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EventTicketDetailContainerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment takes precedence, then the platform fragment, then an Activity
            // context, so the result goes back to the caller that built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the activity is
                        // started plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public EventTicketDetailContainerActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public EventTicketDetailContainerActivity_.IntentBuilder_ eventTicket(EventTicket eventTicket) {
            // The ticket is wrapped because the Bundle stores a Parcelable and EventTicket is
            // passed through Parcels.
            return super.extra(EVENT_TICKET_EXTRA, Parcels.wrap(eventTicket));
        }

        public EventTicketDetailContainerActivity_.IntentBuilder_ isFromDeepLink(boolean isFromDeepLink) {
            return super.extra(IS_FROM_DEEP_LINK_EXTRA, isFromDeepLink);
        }

    }

}
