/*
 * Subclass of MovieTicketDetailActivity that sets up its fields before the parent's onCreate runs.
 * It creates the preferences helper, copies intent extras into orderID, movieOrderTracks and
 * isViewAccount, and registers itself for view-change notice. Each setContentView variant sends
 * that notice, which calls afterViews once a layout is set. The nested IntentBuilder_ writes the
 * same extra keys and starts the screen from a context, a platform fragment or an androidx
 * fragment. A class-keyed map backs getBean and putBean.
 */
package zalvotia.event.user.ui.ticket.movies;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import zalvotia.event.user.R;
import zalvotia.event.user.utils.SharePref_;

public final class MovieTicketDetailActivity_
    extends MovieTicketDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ORDER_ID_EXTRA = "orderID";
    public final static String MOVIE_ORDER_TRACKS_EXTRA = "movieOrderTracks";
    /**
     * This key fills the inherited isViewAccount field; MovieTicketDetailActivity itself declares
     * only orderID and movieOrderTracks.
     */
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that the registration in init_ lands on this
        // instance's notifier, and it is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mSharePref and the extras are in place before the
        // parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, then onViewChanged, then afterViews, so
        // the fragment is placed during onCreate.
        setContentView(R.layout.activity_empty_with_frame_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static MovieTicketDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new MovieTicketDetailActivity_ .IntentBuilder_(context);
    }

    public static MovieTicketDetailActivity_ .IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new MovieTicketDetailActivity_ .IntentBuilder_(supportFragment);
    }

    public static MovieTicketDetailActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new MovieTicketDetailActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Returns null for a class never stored; the cast is unchecked, so a mismatched bean fails
     * only where the caller uses it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Only keys present in the extras overwrite fields; with no extras bundle, each field keeps
     * its default (null or false). A movieOrderTracks value that is not an ArrayList makes the
     * cast throw ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isViewAccount")) {
                isViewAccount = extras_.getBoolean("isViewAccount");
            }
            if (extras_.containsKey("orderID")) {
                orderID = extras_.getString("orderID");
            }
            if (extras_.containsKey("movieOrderTracks")) {
                movieOrderTracks = ((ArrayList) extras_.getSerializable("movieOrderTracks"));
            }
        }
    }

    /**
     * Replacing the intent injects its extras again, but afterViews is not rerun, so a fragment
     * already placed keeps the old order ID.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Every setContentView call reaches this and reruns afterViews, which replaces the fragment
     * again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MovieTicketDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MovieTicketDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the launch context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), MovieTicketDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MovieTicketDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses a launcher in fixed order: androidx fragment, then platform fragment, then an
         * Activity context. Any other context falls back to plain startActivity, so no result is
         * delivered for requestCode. The androidx path passes no options bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

        public MovieTicketDetailActivity_ .IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra("isViewAccount", isViewAccount);
        }

        public MovieTicketDetailActivity_ .IntentBuilder_ orderID(String orderID) {
            return super.extra("orderID", orderID);
        }

        public MovieTicketDetailActivity_ .IntentBuilder_ movieOrderTracks(ArrayList movieOrderTracks) {
            return super.extra("movieOrderTracks", movieOrderTracks);
        }

    }

}
