/*
 * Extends LiveStreamActivity and fills its fields before its own logic runs. onCreate first
 * installs this activity's OnViewChangedNotifier, creates the SharePref_ helper and reads the
 * intent extras, then calls the base onCreate and restores the previous notifier. Setting the
 * layout afterwards fires onViewChanged, which looks up each view by id, wires the back button and
 * calls afterViews. setIntent reads the extras again so a new intent updates the same fields.
 * IntentBuilder_ builds the launching intent with typed extras and starts it from a Context, a
 * platform Fragment or an AndroidX Fragment.
 */
package zalvotia.event.user.ui.livestream;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import zalvotia.event.user.models.Event;
import zalvotia.event.user.player.VideoPlayerView_;
import zalvotia.event.user.utils.SharePref_;

public final class LiveStreamActivity_
        extends LiveStreamActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys: the IntentBuilder_ setters write under these keys and injectExtras_ reads them
     * back, so both sides must use the same strings.
     */
    public final static String EVENT_EXTRA = "event";
    public final static String URL_EXTRA = "url";
    public final static String IS_VIEW_ACCOUNT_EXTRA = "isViewAccount";
    public final static String TOP_UP_SUCCESS_EXTRA = "topUpSuccess";
    /**
     * This activity's own notifier; any listener registered while it is installed, during
     * onCreate, is called when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity registry behind getBean and putBean, keyed by class, so there is one bean per
     * class and a later put replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this activity's notifier and returns the one it replaced, so
        // registrations made in init_ and during the base onCreate land here. The old notifier is
        // put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mSharePref and the extra fields are already set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies after the layout is set, which calls
        // onViewChanged and so binds the views and runs afterViews.
        setContentView(R.layout.activity_live_stream);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mSharePref = new SharePref_(this);
        // Registers with whichever notifier is installed at this moment, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the new layout is attached, so the
        // lookups can find its views. A second call binds the fields again and runs afterViews
        // again.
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

    public static LiveStreamActivity_.IntentBuilder_ intent(Context context) {
        return new LiveStreamActivity_.IntentBuilder_(context);
    }

    public static LiveStreamActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new LiveStreamActivity_.IntentBuilder_(supportFragment);
    }

    public static LiveStreamActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new LiveStreamActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the layout lacks the id. A cast throws ClassCastException if
        // the view with that id has another type.
        mContentView = ((LivestreamContentView_) hasViews.internalFindViewById(R.id.commentLayout));
        tvCuuNumberViewers = ((TextView) hasViews.internalFindViewById(R.id.tvCuuNumberViewer));
        tvNumberReaction = ((TextView) hasViews.internalFindViewById(R.id.tvNumberHeart));
        layBadgeCount = ((FrameLayout) hasViews.internalFindViewById(R.id.layBadgeCount));
        activityRootView = ((ConstraintLayout) hasViews.internalFindViewById(R.id.activityRootView));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        playerView = (VideoPlayerView_) hasViews.internalFindViewById(R.id.videoPlayerView);
        mPlayerOverlayView = (PlayerOverlayView_) hasViews.internalFindViewById(R.id.playerOverlay);
        // No cast here; the field's declared type supplies T.
        tvGiftBadgeNumber = hasViews.internalFindViewById(R.id.tvGiftBadgeNumber);
        // back() is wired only when the layout contains imgBack.
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // Called last, so every field above is assigned before afterViews runs.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras() is null for an intent without extras; all four fields then keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each containsKey check keeps the field's existing value when that key is absent,
            // instead of overwriting it with false or null.
            if (extras_.containsKey(IS_VIEW_ACCOUNT_EXTRA)) {
                isViewAccount = extras_.getBoolean(IS_VIEW_ACCOUNT_EXTRA);
            }
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                // The extra was wrapped with Parcels.wrap in event(Event); unwrap turns it back
                // into an Event.
                event = Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA));
            }
            if (extras_.containsKey(TOP_UP_SUCCESS_EXTRA)) {
                topUpSuccess = extras_.getString(TOP_UP_SUCCESS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keys missing from the new intent leave their fields at the old values.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LiveStreamActivity_.IntentBuilder_>
    {

        /**
         * The constructor used sets at most one of these two fields; startForResult checks the
         * AndroidX one first.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LiveStreamActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LiveStreamActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LiveStreamActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is AndroidX fragment, then platform fragment, then an Activity
            // context, so the result goes back to the launcher. lastOptions is not passed on the
            // AndroidX path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode , lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the intent is started
                        // plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public LiveStreamActivity_.IntentBuilder_ isViewAccount(boolean isViewAccount) {
            return super.extra(IS_VIEW_ACCOUNT_EXTRA, isViewAccount);
        }

        public LiveStreamActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public LiveStreamActivity_.IntentBuilder_ event(Event event) {
            // Wrapping makes the Event storable as a Parcelable extra, which injectExtras_
            // unwraps.
            return super.extra(EVENT_EXTRA, Parcels.wrap(event));
        }

        public LiveStreamActivity_.IntentBuilder_ topUpSuccess(String topUpSuccess) {
            return super.extra(TOP_UP_SUCCESS_EXTRA, topUpSuccess);
        }

    }

}
